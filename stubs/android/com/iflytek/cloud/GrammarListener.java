// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves:
// only the members the app calls.
package com.iflytek.cloud;

public interface GrammarListener {
    void onBuildFinish(String grammarId, SpeechError error);
}
