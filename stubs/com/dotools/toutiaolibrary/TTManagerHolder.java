// Stand-in for the private ad library com.dotools.toutiaolibrary (not served): the ad SDK set-up,
// which has no ad service to set up here.
package com.dotools.toutiaolibrary;

import android.content.Context;

public class TTManagerHolder {
    public static void doInit(Context context, String appId, boolean a, boolean b, boolean c) {
    }
}
