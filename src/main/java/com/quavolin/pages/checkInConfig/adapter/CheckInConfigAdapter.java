package com.quavolin.pages.checkInConfig.adapter;

import androidx.appcompat.widget.SwitchCompat;

import com.quavolin.R;
import com.quavolin.orm.entity.HabitEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * One row per habit of item_checkin_config: icon, name and a switch bound to popAfterCheck.
 */
public class CheckInConfigAdapter extends BaseQuickAdapter<HabitEntity, BaseViewHolder> {

    private CheckChangeListener mListener;

    public CheckInConfigAdapter() {
        super(R.layout.item_checkin_config);
    }

    public void regCheckChangeListener(CheckChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HabitEntity item) {
        helper.setImageResource(R.id.iv_icc_icon, item.iconRes);
        helper.setText(R.id.tv_icc_name, item.name);
        SwitchCompat switchCompat = helper.getView(R.id.sw_icc);
        // The recycled row's listener is removed first, so setting the state of the new item does
        // not report a change for it.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(item.popAfterCheck);
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            item.popAfterCheck = isChecked;
            if (mListener != null) {
                mListener.onCheckChange(item);
            }
        });
    }

    public interface CheckChangeListener {
        void onCheckChange(HabitEntity entity);
    }
}
