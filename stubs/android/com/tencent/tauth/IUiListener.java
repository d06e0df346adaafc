// Stand-in for Tencent's QQ open SDK (open_sdk_*.jar, com.tencent.tauth), which no Maven registry
// serves: only the members the app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
