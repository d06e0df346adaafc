// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no public registry serves: only the
// members the app calls. No speech engine is present, so every request answers error 20999.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    static final int NO_ENGINE = 20999;

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(NO_ENGINE);
        return new SpeechRecognizer();
    }

    public boolean setParameter(String key, String value) {
        return false;
    }

    public int buildGrammar(String grammarType, String grammarContent, GrammarListener listener) {
        return NO_ENGINE;
    }

    public int startListening(RecognizerListener listener) {
        return NO_ENGINE;
    }
}
