// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common). Central serves that AAR, but its classes
// fail bytecode verification under Robolectric ("Expecting a stackmap frame"), so this plain
// stand-in takes its place: only the members the app calls. There is no Umeng service to hand out a
// device id (UMID), so getUMIDString answers umid, which a test may set.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static volatile String umid = "umid-stand-in";

    public static String getUMIDString(Context context) {
        return umid;
    }
}
