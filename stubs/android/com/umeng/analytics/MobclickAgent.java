// Stand-in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common). Central serves that AAR, but
// its classes fail bytecode verification under Robolectric ("Expecting a stackmap frame"), so this
// plain stand-in takes its place: only the members the app calls, and it sends no statistics.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
