/*
 * Reads and writes app-wide flags and timestamps in one private preferences file. Most values have
 * a getter and a setter, each keyed by a private constant. Every call looks up the
 * SharedPreferences again through utilcode's Application, so Utils must already hold the
 * Application before the first use. Writes go through apply, which updates the in-memory value at
 * once and saves to disk in the background.
 */
package com.quavolin.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Single enum value used as a process-wide singleton over the "sp_manager" SharedPreferences.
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
    private static final String KEY_FETCH_AD_TIME = "fetch_ad_time";

    /**
     * Android caches the SharedPreferences per file name within the process, so this repeated
     * lookup returns the same object each time.
     */
    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("sp_manager", Context.MODE_PRIVATE);
    }

    /**
     * -1 means no launch has been stored yet.
     */
    public long getLastLaunchTime() {
        return prefs().getLong(KEY_LAST_LAUNCH_TIME, -1L);
    }

    public void setLastLaunchTime(long time) {
        prefs().edit().putLong(KEY_LAST_LAUNCH_TIME, time).apply();
    }

    public long getLastCheckInGenerateTime() {
        // Stays 0 until the first generation. AppStartTest detects a finished generation when this
        // value rises above its earlier reading.
        return prefs().getLong(KEY_LAST_CHECK_IN_GENERATE_TIME, 0L);
    }

    public void setLastCheckInGenerateTime(long time) {
        prefs().edit().putLong(KEY_LAST_CHECK_IN_GENERATE_TIME, time).apply();
    }

    public int getLastColorIndex() {
        // Returns the first color index, 0, when nothing is stored.
        return prefs().getInt(KEY_LAST_COLOR_INDEX, 0);
    }

    public void setLastColorIndex(int index) {
        prefs().edit().putInt(KEY_LAST_COLOR_INDEX, index).apply();
    }

    public boolean getAddHabitManually() {
        return prefs().getBoolean(KEY_ADD_HABIT_MANUALLY, false);
    }

    public void setAddHabitManually(boolean added) {
        prefs().edit().putBoolean(KEY_ADD_HABIT_MANUALLY, added).apply();
    }

    public boolean getCheckNoticeSound() {
        // Sound is on by default, and only an explicitly stored false turns it off.
        return prefs().getBoolean(KEY_CHECK_NOTICE_SOUND, true);
    }

    public void setCheckNoticeSound(boolean on) {
        prefs().edit().putBoolean(KEY_CHECK_NOTICE_SOUND, on).apply();
    }

    public boolean getLocationPermissionDenied() {
        return prefs().getBoolean(KEY_LOCATION_PERMISSION_DENIED, false);
    }

    public void setLocationPermissionDenied(boolean denied) {
        prefs().edit().putBoolean(KEY_LOCATION_PERMISSION_DENIED, denied).apply();
    }

    public void setFetchADTime(int time) {
        prefs().edit().putInt(KEY_FETCH_AD_TIME, time).apply();
    }
}
