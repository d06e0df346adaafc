// Stand-in for MobTech ShareSDK (cn.sharesdk), which no public registry serves: only the members the
// app calls.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
