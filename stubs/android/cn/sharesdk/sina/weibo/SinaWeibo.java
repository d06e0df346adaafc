// Stand-in for MobTech ShareSDK's 新浪微博 platform class, which no Maven registry serves: only NAME,
// the platform name OnekeyShare.addHiddenPlatform takes.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
