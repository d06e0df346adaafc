// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves:
// only the members the app calls.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
