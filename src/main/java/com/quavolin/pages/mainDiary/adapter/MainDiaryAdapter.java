// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.mainDiary.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavolin.orm.entity.CheckInEntity;

public class MainDiaryAdapter extends BaseQuickAdapter<CheckInEntity, BaseViewHolder> {
    public MainDiaryAdapter() { super(android.R.layout.simple_list_item_1); }
    @Override protected void convert(BaseViewHolder holder, CheckInEntity item) { }
}
