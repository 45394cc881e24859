/*
 * Picks habit background icons in turn and maps an icon resource to its matching color.
 * generateIconRes reads the last-used index from SPManager, moves it forward, saves it back and
 * returns that icon. convertIconToColor turns the chosen icon id into a color value, so the icon
 * and the color stay paired through the twelve parallel resources.
 */
package com.quavolin.utils.habit;

import android.util.Log;

import com.quavolin.R;
import com.quavolin.sp.SPManager;
import com.blankj.utilcode.util.ColorUtils;

import java.util.Arrays;

/**
 * The enum with its single INSTANCE constant acts as a process-wide singleton. The index it
 * rotates lives in SPManager, not in this object, so the order survives restarts.
 */
public enum HabitColorManager {

    INSTANCE;

    /**
     * The position in this array is the index stored in SPManager. Reordering or inserting entries
     * shifts which icon each saved index points to.
     */
    public int[] habitColoredIcons = new int[]{ /*习惯的背景色icon，按顺序轮流使用*/
            R.mipmap.ic_habit_color_0,
            R.mipmap.ic_habit_color_1,
            R.mipmap.ic_habit_color_2,
            R.mipmap.ic_habit_color_3,
            R.mipmap.ic_habit_color_4,
            R.mipmap.ic_habit_color_5,
            R.mipmap.ic_habit_color_6,
            R.mipmap.ic_habit_color_7,
            R.mipmap.ic_habit_color_8,
            R.mipmap.ic_habit_color_9,
            R.mipmap.ic_habit_color_10,
            R.mipmap.ic_habit_color_11
    };

    public int generateIconRes() {
        // The saved index must lie within the array bounds. Any other value makes the array access
        // below fail, because nothing here clamps it.
        int lastIndex = SPManager.INSTANCE.getLastColorIndex();
        //用于标识下一个背景色icon的index，到末尾后从1重新开始
        int nextIndex = lastIndex == (habitColoredIcons.length - 1) ? 1 : lastIndex + 1;
        // The new index is saved before the icon is returned, so each call moves the shared
        // rotation forward even if the caller discards the result.
        SPManager.INSTANCE.setLastColorIndex(nextIndex);

        Log.d("res", "generateIconRes: " + Arrays.toString(habitColoredIcons));
        // Example with 12 icons: a stored 11 wraps to 1 and a stored 5 gives 6. Index 0 comes back
        // only if the stored value was -1.
        return habitColoredIcons[nextIndex];
    }

    /**
     * 将使用的iconRes转换为颜色值
     */
    public int convertIconToColor(int iconRes) {
        // Each icon case maps to the color with the same number, so the two resource sets must
        // stay in the same order.
        int color;
        switch (iconRes) {
            case R.mipmap.ic_habit_color_0:
                color = ColorUtils.getColor(R.color.habit_color_0);
                break;
            case R.mipmap.ic_habit_color_1:
                color = ColorUtils.getColor(R.color.habit_color_1);
                break;
            case R.mipmap.ic_habit_color_2:
                color = ColorUtils.getColor(R.color.habit_color_2);
                break;
            case R.mipmap.ic_habit_color_3:
                color = ColorUtils.getColor(R.color.habit_color_3);
                break;
            case R.mipmap.ic_habit_color_4:
                color = ColorUtils.getColor(R.color.habit_color_4);
                break;
            case R.mipmap.ic_habit_color_5:
                color = ColorUtils.getColor(R.color.habit_color_5);
                break;
            case R.mipmap.ic_habit_color_6:
                color = ColorUtils.getColor(R.color.habit_color_6);
                break;
            case R.mipmap.ic_habit_color_7:
                color = ColorUtils.getColor(R.color.habit_color_7);
                break;
            case R.mipmap.ic_habit_color_8:
                color = ColorUtils.getColor(R.color.habit_color_8);
                break;
            case R.mipmap.ic_habit_color_9:
                color = ColorUtils.getColor(R.color.habit_color_9);
                break;
            case R.mipmap.ic_habit_color_10:
                color = ColorUtils.getColor(R.color.habit_color_10);
                break;
            case R.mipmap.ic_habit_color_11:
                color = ColorUtils.getColor(R.color.habit_color_11);
                break;
            // Any id not in the list, including 0 or a mood icon, falls back to the first habit
            // color rather than failing.
            default:
                color = ColorUtils.getColor(R.color.habit_color_0);
                break;
        }
        return color;
    }


}
