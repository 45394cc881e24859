/*
 * Lets the user build a custom repeat period for a habit from three tabs: by day, by week or by
 * month. The by-day tab shows a horizontal row of seven weekday toggles, and the week and month
 * tabs show a count field instead. init inflates the layout, fills the adapter with seven weekday
 * items that all start selected, and wires the tab clicks. It then clicks the by-day tab itself,
 * so mSelectedPeriod starts at 0 with the weekday row visible. Callers read the result through
 * getSelectedPeriod and getSelectedWeek, and for week or month they call isRepeatCntValid before
 * getRepeatCnt.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.orm.entity.HabitEntity;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 重复周期自定义布局
 */
public class CustomHabitPeriodView extends RelativeLayout {
    private static final String TAG = "CustomHabitPeriodView";

    private RelativeLayout mRlDayCnt;
    private TextView mTvLeft;
    private TextView mTvRight;
    private EditText mEditText;
    private RecyclerView mRecyclerView;
    private TextView mTvByDay;
    private TextView mTvByWeek;
    private TextView mTvByMonth;

    private RvAdapter mAdapter;

    /**
     * Period code shown by the tabs: 0 by day, 1 by week, 2 by month. Only the three tab click
     * handlers assign it.
     */
    private int mSelectedPeriod;
    /**
     * Holds the last value parsed by getRepeatCnt.
     */
    private int mRepeatCnt;

    public CustomHabitPeriodView(Context context) {
        super(context);
        init(context);
    }

    public CustomHabitPeriodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomHabitPeriodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CustomHabitPeriodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this RelativeLayout,
        // which is why the findViewById calls below work on this view.
        LayoutInflater.from(context).inflate(R.layout.view_custom_habit_period, this, true);

        mRlDayCnt = findViewById(R.id.rl_vchp_day_cnt);
        mTvLeft = findViewById(R.id.tv_vchp_left);
        mTvRight = findViewById(R.id.tv_vchp_right);
        mEditText = findViewById(R.id.et_vchp);
        mRecyclerView = findViewById(R.id.rv_vchp);
        mTvByDay = findViewById(R.id.tv_vchp_byday);
        mTvByWeek = findViewById(R.id.tv_vchp_byweek);
        mTvByMonth = findViewById(R.id.tv_vchp_bymonth);

        // Horizontal orientation keeps the seven weekday items in one row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new RvAdapter();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Each tap flips the selected flag of the tapped item in place, and a toast
                // appears only when an item is deselected. notifyItemChanged rebinds just that
                // position, so convert redraws its colors.
                WeekVO week = (WeekVO) adapter.getData().get(position);
                if (week.isSelected()) {
                    week.setSelected(false);
                    ToastUtils.showShort("取消选择: " + week.getWeekName());
                } else {
                    week.setSelected(true);
                }
                adapter.notifyItemChanged(position);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Indexes 1 to 7 run Monday to Sunday, and all start selected. getSelectedWeek reads list
        // positions 0 to 6 in this same order, so the order here must not change.
        WeekVO vo1 = new WeekVO(1, "周一", true);
        WeekVO vo2 = new WeekVO(2, "周二", true);
        WeekVO vo3 = new WeekVO(3, "周三", true);
        WeekVO vo4 = new WeekVO(4, "周四", true);
        WeekVO vo5 = new WeekVO(5, "周五", true);
        WeekVO vo6 = new WeekVO(6, "周六", true);
        WeekVO vo7 = new WeekVO(7, "周日", true);

        List<WeekVO> voList = new ArrayList<>();
        Collections.addAll(voList, vo1, vo2, vo3, vo4, vo5, vo6, vo7);
        mAdapter.setList(voList);

        // Each tab handler sets the background and text color of all three tabs, so the final look
        // depends only on the last tab tapped. By day shows the weekday row and hides the count
        // row.
        mTvByDay.setOnClickListener((ev) -> {
            Log.d(TAG, "init: byday");
            mTvByDay.setBackgroundResource(R.drawable.bg_edittext_grey);
            mTvByWeek.setBackgroundResource(R.drawable.bg_edittext);
            mTvByMonth.setBackgroundResource(R.drawable.bg_edittext);
            mTvByDay.setTextColor(ColorUtils.getColor(R.color.black));
            mTvByWeek.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mTvByMonth.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mRecyclerView.setVisibility(VISIBLE);
            mRlDayCnt.setVisibility(GONE);
            mSelectedPeriod = 0;
        });

        // By week hides the weekday row, shows the count row with the weekly label on its left,
        // and sets the period to 1.
        mTvByWeek.setOnClickListener((ev) -> {
            Log.d(TAG, "init: byweek");
            mTvByDay.setBackgroundResource(R.drawable.bg_edittext);
            mTvByWeek.setBackgroundResource(R.drawable.bg_edittext_grey);
            mTvByMonth.setBackgroundResource(R.drawable.bg_edittext);
            mTvByDay.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mTvByWeek.setTextColor(ColorUtils.getColor(R.color.black));
            mTvByMonth.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mRecyclerView.setVisibility(GONE);
            mRlDayCnt.setVisibility(VISIBLE);
            mTvLeft.setText("每周");
            mSelectedPeriod = 1;
        });

        // Same as by week, but with the monthly label and period 2.
        mTvByMonth.setOnClickListener((ev) -> {
            Log.d(TAG, "init: bymonth");
            mTvByDay.setBackgroundResource(R.drawable.bg_edittext);
            mTvByWeek.setBackgroundResource(R.drawable.bg_edittext);
            mTvByMonth.setBackgroundResource(R.drawable.bg_edittext_grey);
            mTvByDay.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mTvByWeek.setTextColor(ColorUtils.getColor(R.color.text_color_grey));
            mTvByMonth.setTextColor(ColorUtils.getColor(R.color.black));
            mRecyclerView.setVisibility(GONE);
            mRlDayCnt.setVisibility(VISIBLE);
            mTvLeft.setText("每月");
            mSelectedPeriod = 2;
        });

        // 默认选中按日
        mTvByDay.performClick();
    }

    /**
     * 返回选择的周期类型
     * @return 周期为每日、每周、每月，依次返回：0，1，2
     */
    public int getSelectedPeriod() {
        return mSelectedPeriod;
    }

    /**
     * 返回重复周期输入的数字
     */
    public int getRepeatCnt() {
        // Integer.parseInt throws NumberFormatException on any text that is not an integer,
        // including empty text. isRepeatCntValid tests only for empty text.
        mRepeatCnt = Integer.parseInt(mEditText.getText().toString());
        return mRepeatCnt;
    }

    /**
     * 判断重复周期数字是否输入
     */
    public boolean isRepeatCntValid() {
        // Returns true as soon as the field holds any text at all; it does not check that the text
        // parses as a number.
        return !TextUtils.isEmpty(mEditText.getText().toString());
    }

    /**
     * 返回周几被选中的封装数据
     */
    public HabitEntity.WeekDaySelectedInfo getSelectedWeek() {
        // Maps adapter positions 0 to 6 onto the Monday to Sunday flags, relying on the list order
        // set in init. The flags are read whatever period is selected, so under by week or by
        // month they still carry the last weekday toggles.
        HabitEntity.WeekDaySelectedInfo info = new HabitEntity.WeekDaySelectedInfo();
        List<WeekVO> voList = mAdapter.getData();
        info.monSelected = voList.get(0).isSelected();
        info.tueSelected = voList.get(1).isSelected();
        info.wedSelected = voList.get(2).isSelected();
        info.thuSelected = voList.get(3).isSelected();
        info.friSelected = voList.get(4).isSelected();
        info.satSelected = voList.get(5).isSelected();
        info.sunSelected = voList.get(6).isSelected();
        return info;
    }

    /**
     * One weekday row item. The adapter holds these same objects, and the click listener changes
     * selected on them, so getSelectedWeek sees every toggle without any copying step.
     */
    public static class WeekVO {
        public int index;
        public String weekName;
        public boolean selected;

        public WeekVO(int index, String weekName, boolean selected) {
            this.index = index;
            this.weekName = weekName;
            this.selected = selected;
        }

        public String getWeekName() {
            return weekName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setWeekName(String weekName) {
            this.weekName = weekName;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Binds each WeekVO to the item layout. convert runs on every bind and on every
     * notifyItemChanged, so an item's look always follows its current selected flag.
     */
    private static class RvAdapter extends BaseQuickAdapter<WeekVO, BaseViewHolder> {
        public RvAdapter() {
            this(R.layout.item_custom_habit_period);
        }

        public RvAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, WeekVO vo) {
            RelativeLayout rl = holder.getView(R.id.rl_ichp_period);
            TextView tvWeek = holder.getView(R.id.tv_ichp_week);
            tvWeek.setText(vo.getWeekName());

            // A selected item gets the selected background and black text; an unselected item gets
            // the unselected background and a fixed grey text color.
            if (vo.isSelected()) {
                rl.setBackgroundResource(R.drawable.bg_item_custom_habit_period_selected);
                tvWeek.setTextColor(ColorUtils.getColor(R.color.black));
            } else {
                rl.setBackgroundResource(R.drawable.bg_item_custom_habit_period_unselected);
                tvWeek.setTextColor(Color.parseColor("#9D9D9D"));
            }
        }
    }
}
