// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves:
// only the members the app calls. See SpeechRecognizer for how the stand-in "hears" words.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
