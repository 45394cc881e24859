/*
 * Fills one row per completed check-in, with habit icon and name, check time, an optional note and
 * an optional mood.
 */
package com.quavolin.pages.mainDiary.adapter;

import com.quavolin.R;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.utils.habit.MoodManager;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds one completed check-in per row of item_main_diary: habit, check time, note and mood.
 */
public class MainDiaryAdapter extends BaseQuickAdapter<CheckInEntity, BaseViewHolder> {

    public MainDiaryAdapter() {
        super(R.layout.item_main_diary);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInEntity item) {
        helper.setImageResource(R.id.iv_imd_icon, item.iconRes);
        helper.setText(R.id.tv_imd_name, item.name);
        // checkTime is formatted with TimeUtils.millis2String as hours and minutes only; the date
        // is not shown.
        helper.setText(R.id.tv_imd_time, TimeUtils.millis2String(item.checkTime, "HH:mm"));
        helper.setText(R.id.tv_imd_diary, item.diary);
        // Only a null diary hides the note; an empty string still keeps the view visible.
        helper.setGone(R.id.tv_imd_diary, item.diary == null);
        // moodIconRes 0 means no mood was chosen.
        helper.setGone(R.id.ll_imd_mood, item.moodIconRes == 0);
        if (item.moodIconRes != 0) {
            helper.setImageResource(R.id.iv_imd_mood, item.moodIconRes);
            // The mood icon and its label are set only when a mood was chosen, so a recycled row
            // keeps stale values in the hidden block.
            helper.setText(R.id.tv_imd_mood, MoodManager.INSTANCE.parseMood(item.moodIconRes));
        }
    }
}
