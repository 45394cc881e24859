/*
 * Binds HabitIconVO items into the item_habit_customize layout for a quick-adapter list. Each bind
 * loads the icon image with Glide and swaps the background drawable according to the item's
 * selected flag. The adapter remembers the last bound item whose flag was set, so getSelected
 * reflects what has been rendered rather than what was tapped. It stays null until such an item is
 * bound and is not cleared when that flag is later turned off. HabitIconVO is a mutable holder
 * compared by both its flag and its resource id.
 */
package com.quavolin.pages.habitCustomize.adapter;

import android.widget.ImageView;

import com.quavolin.R;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

public class HabitCustomizeAdapter extends BaseQuickAdapter<HabitCustomizeAdapter.HabitIconVO,
        BaseViewHolder> {

    private HabitIconVO mSelected;

    public HabitCustomizeAdapter() {
        this(R.layout.item_habit_customize);
    }

    public HabitCustomizeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HabitIconVO item) {
        ImageView ivIcon = baseViewHolder.getView(R.id.iv_ihl_icon);
        ImageView ivSelect = baseViewHolder.getView(R.id.iv_ihl_select);
        ImageView ivBg = baseViewHolder.getView(R.id.iv_ihl_bg);

        // Loading through the application context ties the request to the app rather than to this
        // list's activity lifecycle.
        Glide.with(Utils.getApp()).load(item.getIconRes()).into(ivIcon);

        if (item.isSelected()) {
            ivBg.setImageResource(R.drawable.bg_item_habit_list_selected);
            // Binding happens lazily as rows appear, so with several flagged items the one bound
            // last wins.
            mSelected = item;
        } else {
            ivBg.setImageResource(R.drawable.bg_item_habit_list_unselected);
        }
    }

    public HabitIconVO getSelected() {
        return mSelected;
    }

    public static class HabitIconVO {
        public boolean isSelected;
        public int iconRes;

        public HabitIconVO() {

        }

        public HabitIconVO(boolean isSelected, int iconRes) {
            this.isSelected = isSelected;
            this.iconRes = iconRes;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public int getIconRes() {
            return iconRes;
        }

        /**
         * Two items with the same icon but different flags are unequal, and flipping isSelected
         * changes both equality and the hash, so an item should not be mutated while it sits in a
         * hash-based collection.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HabitIconVO)) return false;
            HabitIconVO that = (HabitIconVO) o;
            return isSelected() == that.isSelected() &&
                    getIconRes() == that.getIconRes();
        }

        @Override
        public int hashCode() {
            return Objects.hash(isSelected(), getIconRes());
        }
    }
}
