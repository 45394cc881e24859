/*
 * Binds each check-in entry to one list row: its icon, a title with a progress count for
 * multi-check habits, a label for how often it repeats, and a check mark that appears only when
 * the entry is fully checked. The adapter's base class calls convert once for each visible row.
 */
package com.quavolin.pages.mainCheckIn.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.orm.entity.CheckInEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class MainCheckInAdapter extends BaseQuickAdapter<CheckInEntity, BaseViewHolder> {

    public MainCheckInAdapter() {
        this(R.layout.item_main_checkin);
    }

    public MainCheckInAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInEntity item) {

        ImageView ivIcon = helper.getView(R.id.iv_imc_icon);
        TextView tvTitle = helper.getView(R.id.tv_imc_title);
        ImageView ivCheck = helper.getView(R.id.iv_imc_check);
        TextView tvPeriod = helper.getView(R.id.tv_imc_period);
        RelativeLayout rlContainer = helper.getView(R.id.rl_imc_container);

        ivIcon.setImageResource(item.iconRes);
        // The count appears only when more than one check is required; for example, name "Read"
        // with checkCnt 1 and totalCnt 3 shows "Read(1/3)", while totalCnt 1 shows just "Read".
        if (item.totalCnt > 1) {
            tvTitle.setText(item.name + "(" + item.checkCnt + "/" + item.totalCnt + ")");
        } else {
            tvTitle.setText(item.name);
        }

        // byDay is checked first, so it wins if both flags are set; when neither is set, the row
        // falls back to the monthly label.
        if (item.byDay) {
            tvPeriod.setText("每天");
        } else if (item.byWeek) {
            tvPeriod.setText("每周");
        } else {
            tvPeriod.setText("每月");
        }


        // The entry's own checked icon is used only on an exact match; with checkCnt 2 of totalCnt
        // 3 the row keeps the shared unchecked image.
        if (item.checkCnt == item.totalCnt) {
            ivCheck.setImageResource(item.checkRes);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_main_checkin_uncheck);
        }
    }
}
