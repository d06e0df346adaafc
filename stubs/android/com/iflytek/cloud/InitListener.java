// Stand-in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no public registry serves: only the
// members the app calls. No speech engine is present, so every request answers error 20999.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
