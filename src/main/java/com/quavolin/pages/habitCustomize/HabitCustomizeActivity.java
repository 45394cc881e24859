/*
 * Builds the screen where the user defines a custom habit: it sets up the icon grid, the name,
 * period, repeat-count and end-date fields, checks them, builds a HabitEntity and saves it through
 * HabitCustomizeVM. onCreate runs initViews before initData, so the adapter exists by the time the
 * view model's icon list arrives and is pushed into it. Icon clicks mark one icon as selected in
 * the adapter and tell the view model. The save button runs validateForms and then createHabit.
 * createHabit waits for the new row id, creates today's check-in, and after a short timer opens
 * MainActivity and closes this screen.
 */
package com.quavolin.pages.habitCustomize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitCustomize.adapter.HabitCustomizeAdapter;
import com.quavolin.pages.main.MainActivity;
import com.quavolin.service.HabitManager;
import com.quavolin.utils.habit.HabitColorManager;
import com.quavolin.widgets.CustomHabitPeriodView;
import com.quavolin.widgets.dialog.CalendarDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class HabitCustomizeActivity extends BaseActivity {

    private static final String TAG = "HabitCustomizeActivity";
    /**
     * Set only in initData, which onCreate calls after initViews. The icon click handler and the
     * save path read it, and both can fire only after the screen is built.
     */
    private HabitCustomizeVM mViewModel;

    /**
     * Launches this screen without extras, since every value is entered on the screen itself.
     */
    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, HabitCustomizeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: initData subscribes to icon data and calls mRvIconAdapter.setList, so
        // the adapter built in initViews must already exist.
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The status-bar setup runs on every resume, not just on create, so the dark status-bar
        // font and window fitting are applied again each time the screen comes to the front.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_habit_customize;
    }

    private ImageView mIvBack;
    private TextView mTvTitle;

    private RelativeLayout mRlIconSection;
    private TextView mTvIconTitle, mTvIconEnTitle;
    private RecyclerView mRvIcons;
    private HabitCustomizeAdapter mRvIconAdapter;

    private RelativeLayout mRlNameSection;
    private TextView mTvNameTitle, mTvNameEnTitle;
    private EditText mEtName;

    private RelativeLayout mRlPeriodSection;
    private TextView mTvPeriodTitle, mTvPeriodEnTitle;
    private CustomHabitPeriodView mCustomHabitPeriodView;

    private RelativeLayout mRlLoopSection;
    private TextView mTvLoopTitle, mTvLoopEnTitle;
    private EditText mEtDayRepeat;

    private RelativeLayout mRlEndDateSection;
    private TextView mTvEndTimeTitle, mTvEndTimeEnTitle;
    private RelativeLayout mRlEndDate;
    TextView mTvEndDate;
    /**
     * Package-private, like mTvEndDate. initData gives it a default, the calendar dialog replaces
     * it, and createHabit turns it into expireTime, so it is never left unset when the user saves.
     */
    DateTime mEndDateTime;

    private TextView mTvSave;


    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_header_back);
        mTvTitle = findViewById(R.id.tv_header_title);

        mRvIcons = findViewById(R.id.rv_ahc);

        mRlEndDate = findViewById(R.id.layout_ahc_end_date);
        mTvEndDate = findViewById(R.id.tv_vhce_date);

        mTvSave = findViewById(R.id.tv_ahc_save);

        mEtName = findViewById(R.id.et_ahc_name);
        mEtDayRepeat = findViewById(R.id.et_vhcl);
        mCustomHabitPeriodView = findViewById(R.id.chpv_ahc);

        // 图标
        mRlIconSection = findViewById(R.id.layout_ahc_icons);
        // Every section reuses the same title and subtitle ids. Each lookup is scoped to its own
        // section container, because a search on the whole activity would find the first section's
        // views every time.
        mTvIconTitle = mRlIconSection.findViewById(R.id.tv_vst_title);
        mTvIconEnTitle = mRlIconSection.findViewById(R.id.tv_vst_entitle);

        // 名称
        mRlNameSection = findViewById(R.id.layout_ahc_name);
        mTvNameTitle = mRlNameSection.findViewById(R.id.tv_vst_title);
        mTvNameEnTitle = mRlNameSection.findViewById(R.id.tv_vst_entitle);

        mRlPeriodSection = findViewById(R.id.layout_ahc_period);
        mTvPeriodTitle = mRlPeriodSection.findViewById(R.id.tv_vst_title);
        mTvPeriodEnTitle = mRlPeriodSection.findViewById(R.id.tv_vst_entitle);

        mRlLoopSection = findViewById(R.id.layout_ahc_loop);
        mTvLoopTitle = mRlLoopSection.findViewById(R.id.tv_vst_title);
        mTvLoopEnTitle = mRlLoopSection.findViewById(R.id.tv_vst_entitle);

        mRlEndDateSection = findViewById(R.id.layout_ahc_end);
        mTvEndTimeTitle = mRlEndDateSection.findViewById(R.id.tv_vst_title);
        mTvEndTimeEnTitle = mRlEndDateSection.findViewById(R.id.tv_vst_entitle);

        mTvTitle.setText("自定义习惯");

        mTvIconTitle.setText("图标");
        mTvIconEnTitle.setText("Icon");
        mTvNameTitle.setText("名称");
        mTvNameEnTitle.setText("Title");
        mTvPeriodTitle.setText("周期");
        mTvPeriodEnTitle.setText("Cycle");
        mTvLoopTitle.setText("重复");
        mTvLoopEnTitle.setText("Loop");
        mTvEndTimeTitle.setText("结束日期");
        mTvEndTimeEnTitle.setText("End Date");


        // With a span count of 2 and horizontal orientation, the grid has two rows and scrolls
        // sideways. Items fill each column top then bottom before moving right.
        mRvIcons.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false));
        mRvIconAdapter = new HabitCustomizeAdapter();
        mRvIconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(
                    final BaseQuickAdapter<?, ?> adapter,
                    final View view, final int position) {
                // Single selection: the clicked item is found through the adapter's data, every
                // item is compared to it with equals, and only the match is marked selected and
                // passed to the view model.
                HabitCustomizeAdapter.HabitIconVO clickedIcon = (HabitCustomizeAdapter.HabitIconVO) adapter.getData()
                        .get(position);
                for (HabitCustomizeAdapter.HabitIconVO icon : mRvIconAdapter.getData()) {
                    if (icon.equals(clickedIcon)) {
                        icon.setSelected(true);
                        mViewModel.selectIcon(icon);
                    } else {
                        icon.setSelected(false);
                    }
                }

                // The whole list is refreshed because both the old and the new selected item
                // changed.
                mRvIconAdapter.notifyDataSetChanged();
            }
        });
        mRvIcons.setAdapter(mRvIconAdapter);

        initClicks();
    }

    private void initClicks() {
        // The debouncing also covers the back button, so a quick double tap cannot call finish
        // twice.
        ClickUtils.applySingleDebouncing(mIvBack, v -> {
            finish();
        });

        ClickUtils.applySingleDebouncing(mRlEndDate, v -> {
            CalendarDialog.newInstance(new CalendarDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(final DateTime date) {
                            mEndDateTime = date;
                            Log.d(TAG, "onDateSelected: " + date.toString());
                            // The date is shown as year-month-day with no zero padding, so month 3
                            // and day 5 appear as "-3-5".
                            mTvEndDate.setText(date.getYear() + "-" + date.getMonthOfYear() + "-" + date.getDayOfMonth());
                        }
                    })
                    .show(getSupportFragmentManager(), "calendar");
        });

        ClickUtils.applySingleDebouncing(mTvSave, v -> {
            // createHabit is reached only when every check in validateForms passes. That is what
            // makes its Integer.parseInt and field reads safe to do without guards.
            if (validateForms()) {
                createHabit();
            }
        });
    }

    private void createHabit() {
        // This text was checked by validateForms to be non-empty and, once parsed, between 1 and
        // 15.
        String loop = mEtDayRepeat.getText()
                .toString();

        final int selectedPeriod = mCustomHabitPeriodView.getSelectedPeriod();
        // A daily habit has no days-per-week/month count; its hidden field is not read.
        final int repeatCnt = selectedPeriod == 0 ? 0 : mCustomHabitPeriodView.getRepeatCnt();
        final HabitEntity.WeekDaySelectedInfo selectedWeek = mCustomHabitPeriodView.getSelectedWeek();
        HabitEntity entity = new HabitEntity();
        entity.name = mEtName.getText()
                .toString();
        // Uses whichever icon is currently marked selected. The icon list arrives with its first
        // entry already selected, so a default exists even if the user never taps the grid.
        entity.iconRes = mRvIconAdapter.getSelected().iconRes;
        entity.isCustomize = true;
        entity.loop = Integer.parseInt(loop);
        entity.expireTime = mEndDateTime.getMillis();
        entity.createTime = System.currentTimeMillis();
        entity.info = selectedWeek;

        // The period index maps to exactly one flag: 0 is daily, 1 is weekly, 2 is monthly.
        entity.byDay = selectedPeriod == 0;
        entity.byWeek = selectedPeriod == 1;
        entity.byMonth = selectedPeriod == 2;
        // The same count goes into both the weekly and the monthly field, and the by* flags decide
        // which one applies. A daily habit stores 0 in both.
        entity.byWeekPeriod = repeatCnt;
        entity.byMonthPeriod = repeatCnt;

        entity.checkRes = HabitColorManager.INSTANCE.generateIconRes();
        entity.selected = true;
        entity.popAfterCheck = true;

        // The callback receives the id of the inserted row. uid is set before generateTodayCheckIn
        // so the check-in is tied to the saved habit.
        mViewModel.insertEntity(entity).observe(this, id -> {
            entity.uid = id;
            ToastUtils.showLong("保存成功!");
            HabitManager.getInstance(Utils.getApp())
                    .generateTodayCheckIn(entity);

            // After 250 ms on the main thread, this records the analytics event, opens
            // MainActivity and finishes this screen. The empty callbacks ignore errors and
            // completion.
            Observable.timer(250, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(final Disposable d) {
                        }

                        @Override
                        public void onNext(final Long aLong) {
                            umFunc("tianjiazidingyixiguan", "tianjiazidingyixiguan");
                            MainActivity.actionStart(HabitCustomizeActivity.this);
                            HabitCustomizeActivity.this.finish();
                        }

                        @Override
                        public void onError(final Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        });

        // This runs right after the insert is requested, before the callback, so the logged entity
        // does not yet carry its uid.
        Log.d(TAG, "createHabit: " + entity.toString());
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops: name, then the
     * loop count is present, then the days-per-week or days-per-month count when the period is 1
     * or 2, then the loop range.
     */
    private boolean validateForms() {
        if (TextUtils.isEmpty(mEtName.getText()
                .toString())) {
            ToastUtils.showLong("请给习惯取一个名字");
            mEtName.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(mEtDayRepeat.getText()
                .toString())) {
            ToastUtils.showLong("请输入每天重复次数");
            mEtDayRepeat.requestFocus();
            return false;
        }

        final int selectedPeriod = mCustomHabitPeriodView.getSelectedPeriod();

        if ((selectedPeriod == 1) || (selectedPeriod == 2)) {
            if (!mCustomHabitPeriodView.isRepeatCntValid()) {
                ToastUtils.showLong("请输入每周/每月天数");
                return false;
            }
        }


        String repeat = mEtDayRepeat.getText()
                .toString();
        int repeatInt = Integer.parseInt(repeat);
        // The range includes both ends: "0" and "16" are rejected, while "1" and "15" pass.
        if (repeatInt < 1 || repeatInt > 15) {
            ToastUtils.showLong("重复次数支持1-15次每天");
            return false;
        }

        return true;
    }

    @Override
    protected void initData() {
        // NewInstanceFactory builds the view model directly rather than getting it from the
        // activity's ViewModelStore, so every onCreate gets a fresh instance.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(HabitCustomizeVM.class);

        subscribeIconData();

        // 默认一个结束时间
        mEndDateTime = new DateTime(2077, 12, 31, 0, 0);
    }

    private void subscribeIconData() {
        mViewModel.getIconData()
                .observe(this, habitIconVOS -> {
                    // setList replaces the adapter's whole data set with the emitted icons.
                    mRvIconAdapter.setList(habitIconVOS);
                });
    }
}
