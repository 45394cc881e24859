package com.quavolin.sp;

import com.blankj.utilcode.util.SPUtils;

/**
 * Single enum value used as a process-wide singleton over the app's default SharedPreferences.
 * SharedPreferences are thread safe, so these may be called from io threads.
 */
public enum SPManager {

    INSTANCE;

    private static final String KEY_LAST_LAUNCH_TIME = "last_launch_time";
    private static final String KEY_LAST_CHECK_IN_GENERATE_TIME = "last_check_in_generate_time";
    private static final String KEY_LAST_COLOR_INDEX = "last_color_index";
    private static final String KEY_ADD_HABIT_MANUALLY = "add_habit_manually";
    private static final String KEY_CHECK_NOTICE_SOUND = "check_notice_sound";
    private static final String KEY_LOCATION_PERMISSION_DENIED = "location_permission_denied";
    public static final String KEY_FETCH_AD_TIME = "fetch_ad_time";

    /**
     * -1 means no launch has been stored yet.
     */
    public long getLastLaunchTime() {
        return SPUtils.getInstance().getLong(KEY_LAST_LAUNCH_TIME, -1L);
    }

    public void setLastLaunchTime(long time) {
        SPUtils.getInstance().put(KEY_LAST_LAUNCH_TIME, time);
    }

    public long getLastCheckInGenerateTime() {
        return SPUtils.getInstance().getLong(KEY_LAST_CHECK_IN_GENERATE_TIME, 0L);
    }

    public void setLastCheckInGenerateTime(long time) {
        SPUtils.getInstance().put(KEY_LAST_CHECK_IN_GENERATE_TIME, time);
    }

    public int getLastColorIndex() {
        return SPUtils.getInstance().getInt(KEY_LAST_COLOR_INDEX, 0);
    }

    public void setLastColorIndex(int index) {
        SPUtils.getInstance().put(KEY_LAST_COLOR_INDEX, index);
    }

    public boolean getAddHabitManually() {
        return SPUtils.getInstance().getBoolean(KEY_ADD_HABIT_MANUALLY, false);
    }

    public void setAddHabitManually(boolean added) {
        SPUtils.getInstance().put(KEY_ADD_HABIT_MANUALLY, added);
    }

    public boolean getCheckNoticeSound() {
        return SPUtils.getInstance().getBoolean(KEY_CHECK_NOTICE_SOUND, true);
    }

    public void setCheckNoticeSound(boolean on) {
        SPUtils.getInstance().put(KEY_CHECK_NOTICE_SOUND, on);
    }

    public boolean getLocationPermissionDenied() {
        return SPUtils.getInstance().getBoolean(KEY_LOCATION_PERMISSION_DENIED, false);
    }

    public void setLocationPermissionDenied(boolean denied) {
        SPUtils.getInstance().put(KEY_LOCATION_PERMISSION_DENIED, denied);
    }

    public void setFetchADTime(int time) {
        SPUtils.getInstance().put(KEY_FETCH_AD_TIME, time);
    }
}
