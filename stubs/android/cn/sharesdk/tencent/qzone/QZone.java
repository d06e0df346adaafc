// Stand-in for MobTech ShareSDK's QQ空间 platform class, which no Maven registry serves: only NAME,
// the platform name OnekeyShare.addHiddenPlatform takes.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
