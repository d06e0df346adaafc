// Stand-in for MobTech ShareSDK (cn.sharesdk), which no public registry serves: only the members the
// app calls.
package cn.sharesdk.tencent.qzone;

public class QZone {
    public static final String NAME = "QZone";
}
