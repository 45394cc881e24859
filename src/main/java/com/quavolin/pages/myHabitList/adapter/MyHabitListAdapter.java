package com.quavolin.pages.myHabitList.adapter;

import android.text.TextUtils;

import com.quavolin.R;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One row per habit of item_my_habit_list: icon, name, period, and its check-in and diary counts.
 */
public class MyHabitListAdapter extends BaseQuickAdapter<HabitWithCheckIns, BaseViewHolder> {

    public MyHabitListAdapter() {
        super(R.layout.item_my_habit_list);
    }

    /**
     * Runs for every bound row, recycled ones included, so each view is set on every call; a habit
     * with no check-ins shows 0 and 0.
     */
    @Override
    protected void convert(BaseViewHolder helper, HabitWithCheckIns item) {
        HabitEntity habit = item.habitEntity;
        helper.setImageResource(R.id.iv_imhl_icon, habit.iconRes);
        helper.setText(R.id.tv_imhl_name, habit.name);
        // byDay is checked before byWeek, so a habit with both flags shows as daily; one with
        // neither shows the monthly text.
        if (habit.byDay) {
            helper.setText(R.id.tv_imhl_period, "每天");
        } else if (habit.byWeek) {
            helper.setText(R.id.tv_imhl_period, "每周");
        } else {
            helper.setText(R.id.tv_imhl_period, "每月");
        }

        // Counted as the repository's queryRowsByHabitId/queryDiariesByHabitId would: every row, and
        // the rows with a non-empty diary.
        int diaries = 0;
        for (CheckInEntity checkIn : item.checkInEntities) {
            if (!TextUtils.isEmpty(checkIn.diary)) {
                diaries++;
            }
        }
        // Both counts come from the same list, so the diary count never exceeds the check-in
        // count.
        helper.setText(R.id.tv_imhl_counts, "打卡" + item.checkInEntities.size() + "次  日记" + diaries + "篇");
    }
}
