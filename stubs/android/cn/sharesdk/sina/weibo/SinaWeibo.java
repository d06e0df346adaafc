// Stand-in for MobTech ShareSDK (cn.sharesdk), which no public registry serves: only the members the
// app calls.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
