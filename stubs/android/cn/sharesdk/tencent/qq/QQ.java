// Stand-in for MobTech ShareSDK's QQ platform class, which no Maven registry serves: only NAME,
// the platform name OnekeyShare.addHiddenPlatform takes.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
