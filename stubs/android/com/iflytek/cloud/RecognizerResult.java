// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no public registry serves: only the
// members the app calls. No speech engine is present, so every request answers error 20999.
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
