// Stand-in for the private ad library com.dotools.toutiaolibrary (not served): the ad SDK set-up,
// which here only remembers that it was called.
package com.dotools.toutiaolibrary;

import android.content.Context;

public class TTManagerHolder {
    private static boolean sInit;

    public static void doInit(Context context, String appId, boolean a, boolean b, boolean c) {
        sInit = true;
    }

    public static boolean isInit() {
        return sInit;
    }
}
