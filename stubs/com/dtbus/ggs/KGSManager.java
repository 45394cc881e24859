// Stand-in for the private switch library com.dtbus.ggs (not served): fetches no remote switches,
// so every switch stays off.
package com.dtbus.ggs;

import android.content.Context;

public class KGSManager {
    public KGSManager(Context context, String packageName, String channel, int versionCode) {
    }

    public void initSwitchState() {
    }
}
