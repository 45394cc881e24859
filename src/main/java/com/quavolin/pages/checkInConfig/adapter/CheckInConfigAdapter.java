// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.checkInConfig.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavolin.orm.entity.HabitEntity;

public class CheckInConfigAdapter extends BaseQuickAdapter<HabitEntity, BaseViewHolder> {
    public CheckInConfigAdapter() { super(android.R.layout.simple_list_item_1); }
    @Override protected void convert(BaseViewHolder holder, HabitEntity item) { }
    public interface CheckChangeListener { void onCheckChange(HabitEntity entity); }
    public void regCheckChangeListener(CheckChangeListener listener) { }
}
