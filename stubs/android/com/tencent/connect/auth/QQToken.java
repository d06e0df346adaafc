// Stand-in for Tencent's QQ open SDK (open_sdk_*.jar, com.tencent.connect.auth), which no Maven
// registry serves: the token Tencent.getQQToken() hands to UserInfo.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private String openId;
    private String accessToken;
    private String expiresIn;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
