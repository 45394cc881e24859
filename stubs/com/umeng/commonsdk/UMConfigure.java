// Stand-in for Umeng's com.umeng.umsdk:common. The served aar's classes (class version 51) lack the
// stack map frames a desktop JVM verifies, so they cannot load under Robolectric; this keeps the
// configuration calls and reports nothing.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
        Log.d("UMConfigure", "preInit: " + channel);
    }

    /**
     * This stub only logs the channel, while Umeng's init starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.d("UMConfigure", "init: " + channel);
    }

    public static void setProcessEvent(boolean enable) {
    }

    public static void setLogEnabled(boolean enable) {
    }
}
