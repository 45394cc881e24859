/*
 * Sends custom analytics events through the Umeng MobclickAgent and reads the Umeng channel from
 * the app manifest's meta-data. getInstance stores the application context that funcNum and
 * pagesNum pass to each event. Constants holds the event ids and the action words sent as
 * parameter values.
 */
package com.quavolin.utils.um;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>info: 自定义事件统计添加</p>
 */
public class UMUtils {
    private static HashMap<String, String> map = new HashMap<>();
    private static Context context;
    private static UMUtils um;

    /**
     * The instance is created once, but every call replaces the stored context with the caller's
     * application context, so no screen is kept.
     */
    public synchronized static UMUtils getInstance(Context ctx) {
        map.clear();
        context = ctx.getApplicationContext();
        if (null == um) {
            um = new UMUtils();
        }

        return um;
    }

    public void funcNum(Map<String,String> params){
        // This is an instance method, and getInstance has run before any instance exists, so the
        // stored context is set by then.
        MobclickAgent.onEvent(context, Constants.FUNCTION_NUM, params);
    }

    public void pagesNum(Map<String,String> params){
        MobclickAgent.onEvent(context, Constants.PAGES_NUM, params);
    }

    /**
     * Returns "" when the entry is missing, has another type, or the lookup throws. A null
     * metaData bundle ends up there too, because its exception is caught.
     */
    public static String getUmengChannel(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Object object = appInfo.metaData.get("UMENG_CHANNEL");
            // A numeric manifest value is stored as an Integer, so it is read with getInt and
            // turned into text.
            if (object instanceof Integer) {
                return String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
            }
            if (object instanceof String) {
                return appInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * FUNCTION_NUM and PAGES_NUM are event ids. The Chinese words mean enter, click, open and
     * close, and are meant as values inside the params map.
     */
    public static class Constants {
        public static final String FUNCTION_NUM = "function_num";
        public static final String PAGES_NUM = "pages_num";

        public static final String ENTER = "进入";
        public static final String CLICK = "点击";
        public static final String OPEN = "开启";
        public static final String CLOSE = "关闭";
    }
}
