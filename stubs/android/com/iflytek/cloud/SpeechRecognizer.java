// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves:
// only the members the app calls. There is no microphone and no cloud engine: startListening
// "hears" the words a test (or the host) put in nextText and hands them to the listener at once,
// as a cloud grammar result in the SDK's JSON form {"ws":[{"cw":[{"w":"..."}]}]}. With no words
// set it answers the SDK's error 20007 (no speech detected).
package com.iflytek.cloud;

import android.content.Context;
import java.util.HashMap;
import org.json.JSONObject;

public class SpeechRecognizer {
    /** The words the next startListening recognizes; taken (set back to null) by that call. */
    public static volatile String nextText;

    private final HashMap<String, String> parameters = new HashMap<>();
    private int grammarCount;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) listener.onInit(0);
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Accepts any grammar and reports a new grammar id to the listener before returning 0. */
    public int buildGrammar(String grammarType, String grammarContent, GrammarListener listener) {
        if (grammarContent == null || grammarContent.isEmpty()) return 20009;
        listener.onBuildFinish("grammar" + (++grammarCount), null);
        return 0;
    }

    public int startListening(RecognizerListener listener) {
        String text = nextText;
        nextText = null;
        listener.onBeginOfSpeech();
        listener.onEndOfSpeech();
        if (text == null || text.isEmpty()) {
            listener.onError(new SpeechError(20007, "未检测到语音"));
        } else {
            String json = "{\"sn\":1,\"ls\":true,\"bg\":0,\"ed\":0,\"ws\":[{\"bg\":0,\"cw\":[{\"w\":"
                    + JSONObject.quote(text) + ",\"sc\":100}]}]}";
            listener.onResult(new RecognizerResult(json), true);
        }
        return 0;
    }
}
