// Stand-in for Tencent's QQ open SDK (open_sdk_*.jar, com.tencent.connect), which no Maven registry
// serves: only the members the app calls. No network: getUserInfo answers the listener at once
// with result (onComplete) when a test sets it, else onError. A QQ user-info reply is a JSONObject
// with nickname and figureurl_qq_2.
package com.tencent.connect;

import android.content.Context;
import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    /** What the next getUserInfo answers with onComplete; null answers onError. */
    public static volatile Object result;

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (result != null) listener.onComplete(result);
        else listener.onError(new UiError(-1, "no QQ user info in the stand-in", null));
    }
}
