// Stand-in for Tencent's QQ open SDK (open_sdk_*.jar, com.tencent.tauth), which no Maven registry
// serves: only the members the app calls. No QQ app and no network: login answers the listener at
// once with onCancel(), or with loginResult (onComplete) / loginError (onError) when a test sets
// one. A QQ login reply is a JSONObject with openid, access_token and expires_in.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** What the next login answers: loginResult if set, else loginError if set, else cancel. */
    public static volatile Object loginResult;
    public static volatile UiError loginError;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (loginResult != null) listener.onComplete(loginResult);
        else if (loginError != null) listener.onError(loginError);
        else listener.onCancel();
        return 0;
    }

    public void logout(Context context) {
        token.setOpenId(null);
    }

    /** The stand-in answers in login itself, so an activity result has nothing left to pass on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return token;
    }
}
