// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves:
// only the members the app calls.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
