/*
 * Shows this week's focus statistics: a seven-bar chart of minutes per day, totals for sessions
 * and minutes, and two rings comparing daytime and night-time sessions. initData creates
 * FocusStatisticsVM, and observeData subscribes to two LiveData streams; each one starts its own
 * background query of this week's records. When the per-day map arrives, initChart fills the chart
 * and reads the totals from the view model. When the day share arrives, initDonutProgress turns it
 * into two percentages.
 */
package com.quavolin.pages.focusStatistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.widgets.BarChart;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * <p>说明: 该Activity展示专注的统计信息 </p><br>
 */
public class FocusStatisticsActivity extends BaseActivity implements CustomAdapt {
    private static final String TAG = "FocusStatisticsActivity";

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, FocusStatisticsActivity.class);
        context.startActivity(intent);
    }

    private BarChart mChart;
    private TextView mTvCnts;
    private TextView mTvMinutes;
    private DonutProgress mDpNight;
    private DonutProgress mDpDay;
    private TextView mTvNight;
    private TextView mTvDay;
    private FocusStatisticsVM mViewModel;
    private ImageView mIvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true).init();
    }

    /**
     * 初始化各视图
     */
    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_afs_back);
        mChart = findViewById(R.id.chart_fsd);
        mTvCnts = findViewById(R.id.tv_fsd_cnts);
        mTvMinutes = findViewById(R.id.tv_fsd_minutes);
        mDpNight = findViewById(R.id.dp_fsd_night);
        mDpDay = findViewById(R.id.dp_fsd_day);
        mTvNight = findViewById(R.id.tv_fsd_night_per);
        mTvDay = findViewById(R.id.tv_fsd_day_per);

        //饼状图
        mDpDay.setTextSize(0);
        // Both rings get the same styling and start at 0 degrees. With the zero text size set just
        // above, neither ring shows a label of its own; the percentages go to mTvNight and mTvDay
        // instead.
        mDpDay.setFinishedStrokeColor(ColorUtils.getColor(R.color.donut_finished_color));
        mDpDay.setUnfinishedStrokeColor(ColorUtils.getColor(R.color.donut_unfinished_color));
        mDpDay.setStartingDegree(0);
        mDpDay.setFinishedStrokeWidth(15);
        mDpDay.setUnfinishedStrokeWidth(15);
        mDpNight.setTextSize(0);
        mDpNight.setFinishedStrokeColor(ColorUtils.getColor(R.color.donut_finished_color));
        mDpNight.setUnfinishedStrokeColor(ColorUtils.getColor(R.color.donut_unfinished_color));
        mDpNight.setStartingDegree(0);
        mDpNight.setFinishedStrokeWidth(15);
        mDpNight.setUnfinishedStrokeWidth(15);

        initClicks();
    }

    /**
     * The back icon's touch area grows by 40 dp, converted to pixels for the current density. Its
     * click is debounced, so a quick double tap fires once.
     */
    private void initClicks() {
        //返回按钮
        ClickUtils.expandClickArea(mIvBack, SizeUtils.dp2px(40f));
        ClickUtils.applySingleDebouncing(mIvBack, v -> {
            finish();
        });
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // NewInstanceFactory calls the no-argument constructor directly instead of going through a
        // ViewModelStore. As a result, each call to initData gets a fresh view model and starts
        // fresh queries.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(FocusStatisticsVM.class);
        //设置监听器
        observeData();

    }

    private void observeData() {
        // readWeeklyData stores the raw weekly list in the view model before it posts this map. So
        // when this observer runs, weeklyCnts and weeklyMinutes, which initChart calls, already
        // have data to read.
        mViewModel.readWeeklyData().observe(this, mapData -> {
            Log.d(TAG, "observeData: " + mapData);
            initChart(mapData);
        });
        mViewModel.workAtDayPer().observe(this, perData -> {
            Log.d(TAG, "observeData: workAtDayPer: " + perData);
            // perData is the daytime share in [0, 1]. For 2 day sessions out of 3 it is about
            // 0.667, which gives 66.67 for day and 33.33 for night as percentages.
            initDonutProgress((1 - perData) * 100, perData * 100);
        });
    }

    /**
     * 初始化统计图
     *
     * @param nightPerData 夜间专注占比（百分数）
     * @param dayPerData   白天专注占比（百分数）
     */
    private void initDonutProgress(float nightPerData, float dayPerData) {
        // Each share is rounded on its own, so 66.67 becomes 67 and 33.33 becomes 33. The labels
        // and the ring progress use the same rounded values.
        int day = Math.round(dayPerData);
        int night = Math.round(nightPerData);

        //夜间占比
        mTvNight.setText(night + "%");
        //白天占比
        mTvDay.setText(day + "%");

        mDpNight.setDonut_progress(String.valueOf(night));
        mDpDay.setDonut_progress(String.valueOf(day));
    }

    /**
     * 初始化图表
     *
     * @param mapData 一周内每一天的专注分钟数Map集合
     */
    private void initChart(Map<Integer, Integer> mapData) {
        //一周时长数据
        BarChart.ChartItem data0 = new BarChart.ChartItem(0, mapData.get(Calendar.SUNDAY));
        // Chart positions 0 to 6 run Sunday to Saturday, matching Calendar.SUNDAY (1) through
        // Calendar.SATURDAY (7). readWeeklyData fills all seven keys, with 0 for days without
        // sessions, so each lookup finds a value.
        BarChart.ChartItem data1 = new BarChart.ChartItem(1, mapData.get(Calendar.MONDAY));
        BarChart.ChartItem data2 = new BarChart.ChartItem(2, mapData.get(Calendar.TUESDAY));
        BarChart.ChartItem data3 = new BarChart.ChartItem(3, mapData.get(Calendar.WEDNESDAY));
        BarChart.ChartItem data4 = new BarChart.ChartItem(4, mapData.get(Calendar.THURSDAY));
        BarChart.ChartItem data5 = new BarChart.ChartItem(5, mapData.get(Calendar.FRIDAY));
        BarChart.ChartItem data6 = new BarChart.ChartItem(6, mapData.get(Calendar.SATURDAY));

        ArrayList<BarChart.ChartItem> list = new ArrayList<>(7);
        Collections.addAll(list, data0, data1, data2, data3, data4, data5, data6);

        mChart.setData(list);
        //为0时显示“无数据”提示
        if (mViewModel.weeklyMinutes() == 0) {
            mChart.setShowEmptyDataHint(true);
        } else {
            mChart.setShowEmptyDataHint(false);
        }
        //本周次数
        mTvCnts.setText(String.valueOf(mViewModel.weeklyCnts()));
        //本周时长/分钟
        mTvMinutes.setText(String.valueOf(mViewModel.weeklyMinutes()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_statistics;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    /**
     * Scaled to a 375 dp design width, the same as the result page.
     */
    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
