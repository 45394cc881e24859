// Stand-in for Umeng analytics (see UMConfigure): events are logged, not sent.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {
    public enum PageMode {AUTO}

    public static void setPageCollectionMode(PageMode mode) {
    }

    /**
     * This stub only logs the event, while Umeng queues it for upload.
     */
    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Log.d("MobclickAgent", eventId + " " + params);
    }
}
