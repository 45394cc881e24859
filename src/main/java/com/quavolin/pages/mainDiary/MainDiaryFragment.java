/*
 * Shows a month calendar of check-in entries with the selected day's entries listed below, and
 * lets the user edit or delete an entry by long-pressing it. Data comes through LiveData returned
 * by MainDiaryVM. A month query feeds MonthDataObserver, which asks the view model for calendar
 * scheme marks that CalendarSchemeObserver puts on the calendar. A day query feeds
 * DayDataObserver, which fills the adapter or shows an empty view. Update and delete results
 * reload the selected day, and a check-in posted on the activity-scoped MainSharedVM reselects
 * today.
 */
package com.quavolin.pages.mainDiary;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseFragment;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.pages.main.MainSharedVM;
import com.quavolin.pages.mainDiary.adapter.MainDiaryAdapter;
import com.quavolin.utils.datetime.MyTimeUtils;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.quavolin.widgets.dialog.DiaryDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.joda.time.DateTime;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

public class MainDiaryFragment extends BaseFragment implements CustomAdapt {

    private static final String TAG = "MainDiaryFragment";
    private CalendarView mCalendarView;
    private TextView mTvMonth;
    private TextView mTvToday;
    private ImageView mIvPrevMonth;
    private ImageView mIvNextMonth;
    private TextView mTvDate;
    private TextView mTvWeek;
    private RecyclerView mRecyclerView;
    /**
     * Created directly by the factory in initData, so each view creation makes a fresh instance
     * that is not held in a ViewModelStore.
     */
    private MainDiaryVM mViewModel;
    /*---------------------其他相关--------------------------*/
    private CalendarSchemeObserver mSchemeObserver;
    /**
     * The observer objects are built once in initData and reused for every query of their kind;
     * each reaches the fragment only through a WeakReference.
     */
    private DayDataObserver mDayDataObserver;
    private UpdateDataObserver mUpdateDataObserver;
    private DeleteObserver mDeleteObserver;
    private MainDiaryAdapter mAdapter;
    /**
     * Taken from the activity's ViewModelProvider, so any fragment asking that activity for
     * MainSharedVM gets this same instance.
     */
    private MainSharedVM mSharedVM;
    /**
     * Wraps the list; its background is a drawable when the day has entries and transparent when
     * it is empty.
     */
    private RelativeLayout mRlRvContainer;

    /**
     * The arguments Bundle is empty, and nothing in this class reads it back.
     */
    public static MainDiaryFragment newInstance() {
        Bundle args = new Bundle();
        MainDiaryFragment fragment = new MainDiaryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root goes into the inherited mRoot field. Views are looked up before initData
        // because initData attaches listeners to them.
        mRoot = inflater.inflate(R.layout.fragment_main_diary, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Reloads month data on every resume, so marks added while the fragment was paused appear.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateYearMonth();
    }

    @Override
    public void initViews(View rootView) {
        mCalendarView = rootView.findViewById(R.id.calendar_view);
        mTvMonth = rootView.findViewById(R.id.tv_fmd_date);
        mTvToday = rootView.findViewById(R.id.tv_fmd_today);
        mIvPrevMonth = rootView.findViewById(R.id.iv_fmd_left);
        mIvNextMonth = rootView.findViewById(R.id.iv_fmd_right);
        mTvDate = rootView.findViewById(R.id.tv_fmd_date1);
        mTvWeek = rootView.findViewById(R.id.tv_fmd_week);
        mRecyclerView = rootView.findViewById(R.id.rv_fmd);
        mRlRvContainer = rootView.findViewById(R.id.rl_fmd_rv_container);
        initClicks();
    }

    /**
     * Each handler is registered with a debounce of 0 ms; the arrows page the calendar by one
     * month and the today label scrolls back to the current date.
     */
    private void initClicks() {
        ClickUtils.applySingleDebouncing(mIvPrevMonth, 0L, (View v) -> mCalendarView.scrollToPre(true));
        ClickUtils.applySingleDebouncing(mIvNextMonth, 0L, (View v) -> mCalendarView.scrollToNext(true));
        ClickUtils.applySingleDebouncing(mTvToday, 0L, (View v) -> {
            mCalendarView.scrollToCurrent(true);
        });
        // Each of the three controls gets its touch area widened by 40 dp, converted to pixels for
        // the screen density.
        int targetHitArea = SizeUtils.dp2px(40);
        ClickUtils.expandClickArea(mIvPrevMonth, targetHitArea);
        ClickUtils.expandClickArea(mIvNextMonth, targetHitArea);
        ClickUtils.expandClickArea(mTvToday, targetHitArea);
    }

    @Override
    protected void initData() {
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(MainDiaryVM.class);
        // Scoped to the activity, unlike mViewModel, so check-in events posted there from other
        // screens reach this fragment.
        mSharedVM = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(MainSharedVM.class);
        /*------------------------------*/
        mMonthDataObserver = new MonthDataObserver(this);
        mSchemeObserver = new CalendarSchemeObserver(this);
        mDayDataObserver = new DayDataObserver(this);
        mUpdateDataObserver = new UpdateDataObserver(this);
        mDeleteObserver = new DeleteObserver(this);

        /*--------日历view相关--------*/
        mCalendarView.scrollToCurrent(true);
        // On each page change the header text is set and that month's entries are queried, so the
        // calendar marks follow the visible month; umFunc records the year and month under an
        // event tag.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.d(TAG, "onMonthChange: " + year + " " + month);
                mTvMonth.setText(year + "年" + month + "月");
                //查询新一个月的打卡数据
                //此时year和month实际可替代 calendar.getYear() 和 calendar.getMonth()
                subscribeMonthData(year, month);
                umFunc("xuanzeyuefen", year + " " + month);
            }
        });

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                Log.d(TAG, "onCalendarSelect: " + calendar.toString() + " isClick: " + isClick);
                // Joda months are 1-based like the calendar's, and zero hours, minutes and seconds
                // give midnight at the start of the day in the default time zone, e.g. month 3,
                // day 7 gives 00:00:00 of that day; this millisecond value is the key for the day
                // query.
                DateTime dateTime = new DateTime(calendar.getYear(), calendar.getMonth(), calendar.getDay(),
                        0,
                        0,
                        0);

                subscribeDayData(dateTime.getMillis());
                String date = TimeUtils.millis2String(dateTime.getMillis(), "MM月dd日");
                // getDayOfWeek is Joda's ISO number, 1 for Monday up to 7 for Sunday, and it is
                // passed to getWeekZH for the weekday label.
                mTvWeek.setText(MyTimeUtils.INSTANCE.getWeekZH(dateTime.getDayOfWeek()));
                mTvDate.setText(date);
                umFunc("xuanzeriqi", date);
            }

            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }
        });
        /*-----------RecyclerView------------*/
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new MainDiaryAdapter();
        // Long-pressing an entry opens the edit or delete popup for that entry; returning false
        // leaves the long-press unconsumed.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CheckInEntity entity = (CheckInEntity) adapter.getData().get(position);
                showEditOrDeleteDialog(entity);
                return false;
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        //默认选中今天
        mTvToday.performClick();
        subscribeCheckIn();
    }

    /**
     * An entry with neither diary text nor a mood icon gets a popup with only a delete button; any
     * other entry also gets an edit button. Both popups sit at the bottom, and the true flag on
     * each withClick closes the popup after its handler runs.
     */
    private void showEditOrDeleteDialog(CheckInEntity entity) {
        if (TextUtils.isEmpty(entity.diary) && entity.moodIconRes == 0) {
            QuickPopupBuilder.with(getActivity())
                    .contentView(R.layout.dialog_delete)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.BOTTOM)
                            .withClick(R.id.btn_ded_delete, v -> {
                                Log.d(TAG, "showEditOrDeleteDialog: delete");
                                showDeleteConfirmDialog(entity);
                            }, true)
                            .withClick(R.id.iv_ded_close_delegate, v -> {
                                //取消
                            }, true)
                    ).show();
        } else {
            QuickPopupBuilder.with(getActivity())
                    .contentView(R.layout.dialog_edit_delete)
                    .config(new QuickPopupConfig()
                            .gravity(Gravity.BOTTOM)
                            .withClick(R.id.btn_ded_delete, v -> {
                                Log.d(TAG, "showEditOrDeleteDialog: delete");
                                showDeleteConfirmDialog(entity);
                            }, true)
                            .withClick(R.id.btn_ded_edit, v -> {
                                Log.d(TAG, "showEditOrDeleteDialog: edit");
                                showEditDialog(entity);
                            }, true)
                            .withClick(R.id.iv_ded_close_delegate, v -> {
                                //取消
                            }, true)
                    ).show();
        }
    }

    private void showDeleteConfirmDialog(CheckInEntity entity) {
        // Deletion happens only through the positive button, and both buttons dismiss the dialog;
        // it is shown through the activity's fragment manager under the tag "delete".
        CancelCheckInDialog.newInstance("删除打卡", "确认删除?", "删除后将不可恢复", new CancelCheckInDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(CancelCheckInDialog dialog) {
                umFunc("shanchuriji", "shanchuriji");
                deleteDiary(entity);
                dialog.dismiss();
            }

            @Override
            public void onClickNegative(CancelCheckInDialog dialog) {
                dialog.dismiss();
            }
        }).show(getActivity().getSupportFragmentManager(), "delete");
    }

    private void showEditDialog(CheckInEntity entity) {
        // DiaryDialog hands back the edited entity, which is saved; the selected day then reloads
        // through UpdateDataObserver.
        new DiaryDialog(getActivity(), entity, new DiaryDialog.UpdateListener() {
            @Override
            public void onUpdate(CheckInEntity entity) {
                umFunc("bianjiriji", "bianjiriji");
                Log.d(TAG, "onUpdate: 收到更新diary: " + entity.diary);
                updateDiary(entity);
            }
        }).showPopupWindow();
    }


    /**
     * The LiveData returned for this update is observed with the shared mUpdateDataObserver, and
     * the fragment is the lifecycle owner, so the result is delivered only while the fragment is
     * at least started.
     */
    private void updateDiary(CheckInEntity entity) {
        mViewModel.update(entity).observe(this, mUpdateDataObserver);
    }

    private void deleteDiary(CheckInEntity entity) {
        mViewModel.delete(entity).observe(this, mDeleteObserver);
    }

    /**
     * The calendar view's getCurYear and getCurMonth supply both the header text and the month
     * query.
     */
    private void updateYearMonth() {
        int curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        mTvMonth.setText(curYear + "年" + curMonth + "月");
        Log.d(TAG, "updateYearMonth: " + curYear + " " + curMonth);
        subscribeMonthData(curYear, curMonth);
    }

    /**
     * First step of the month chain: the returned list goes to MonthDataObserver, which turns it
     * into scheme marks.
     */
    private void subscribeMonthData(int year, int month) {
        mViewModel.getDataByMonth(year, month).observe(this, mMonthDataObserver);
    }

    /**
     * Assigned in initData together with the other observers.
     */
    private MonthDataObserver mMonthDataObserver;

    private static class MonthDataObserver implements Observer<List<CheckInEntity>> {
        private WeakReference<MainDiaryFragment> mReference;

        public MonthDataObserver(MainDiaryFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(List<CheckInEntity> checkInEntities) {
            Log.d(TAG, "onChanged: " + checkInEntities);
            // Second step of the chain: the month's entries go to generateCalendarScheme, and the
            // resulting map is observed by the fragment's CalendarSchemeObserver.
            mReference.get().mViewModel.generateCalendarScheme(checkInEntities).observe(mReference.get(), mReference.get().mSchemeObserver);
        }
    }

    private static class CalendarSchemeObserver implements Observer<Map<String, Calendar>> {
        private WeakReference<MainDiaryFragment> mReference;

        public CalendarSchemeObserver(MainDiaryFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Map<String, Calendar> calendarMap) {
            Log.d(TAG, "onChanged: " + calendarMap);
            // The map keyed by string is passed to setSchemeDate, which drives the marks drawn on
            // calendar days.
            mReference.get().mCalendarView.setSchemeDate(calendarMap);
        }
    }

    /**
     * Loads one day's entries, keyed by that day's midnight in milliseconds as built in
     * onCalendarSelect and in the update and delete observers.
     */
    private void subscribeDayData(long time) {
        mViewModel.getDataByDate(time).observe(this, mDayDataObserver);
    }

    private static class DayDataObserver implements Observer<List<CheckInEntity>> {
        private WeakReference<MainDiaryFragment> mReference;

        public DayDataObserver(MainDiaryFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(List<CheckInEntity> list) {
            Log.d(TAG, "onChanged: 按天数据: " + list);
            // An empty day clears the list and shows the empty layout; otherwise the list replaces
            // the adapter data and the container gets its drawable background.
            if (list.isEmpty()) {
                //适配器空布局
                mReference.get().setEmptyView();
            } else {
                mReference.get().mRlRvContainer.setBackgroundResource(R.drawable.bg_btn_diary_dialog);
                mReference.get().mAdapter.setNewInstance(list);
            }
        }
    }

    private void setEmptyView() {
        // Clearing the data first lets the adapter show the empty layout that the next line sets.
        mAdapter.setNewInstance(null);
        mAdapter.setEmptyView(R.layout.empty_view_rv_diary);
        mRlRvContainer.setBackgroundColor(ColorUtils.getColor(R.color.transparent));
    }

    /*----------DIARY相关--------------*/

    /**
     * 更新diary的返回值观察者
     */
    private static class UpdateDataObserver implements Observer<Long> {
        private WeakReference<MainDiaryFragment> mReference;

        public UpdateDataObserver(MainDiaryFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Long aLong) {
            ToastUtils.showShort("更新成功!");
            //加载当日打卡数据
            Calendar selectedCalendar = mReference.get().mCalendarView.getSelectedCalendar();
            // Rebuilds the selected day's midnight the same way onCalendarSelect does, so the
            // reload matches the list on screen.
            DateTime dateTime = new DateTime(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay(),
                    0,
                    0,
                    0);

            mReference.get().subscribeDayData(dateTime.getMillis());

        }
    }

    /**
     * 删除diary返回值
     */
    private static class DeleteObserver implements Observer<Integer> {
        private WeakReference<MainDiaryFragment> mReference;

        public DeleteObserver(MainDiaryFragment fragment) {
            mReference = new WeakReference<>(fragment);
        }

        @Override
        public void onChanged(Integer data) {
            ToastUtils.showShort("删除成功!");
            //加载当日打卡数据
            Calendar selectedCalendar = mReference.get().mCalendarView.getSelectedCalendar();
            // Same midnight rebuild as in UpdateDataObserver; it reloads the list after the row is
            // deleted.
            DateTime dateTime = new DateTime(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay(),
                    0,
                    0,
                    0);
            mReference.get().subscribeDayData(dateTime.getMillis());
        }
    }

    /**
     * 当主页打卡后，更新数据
     */
    private void subscribeCheckIn() {
        // Each check-in posted on the shared view model clicks the today label, the same path used
        // to select today when the view is first built.
        mSharedVM.subscribeCheckIn().observe(this, new Observer<CheckInEntity>() {
            @Override
            public void onChanged(CheckInEntity entity) {
                Log.d(TAG, "subscribeCheckIn: ");
                mTvToday.performClick();
            }
        });
    }

    @Override
    public float getSizeInDp() {
        // Through AutoSize's CustomAdapt, this fragment's layouts are scaled so that the screen
        // width counts as 375 dp.
        return 375f;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public void initImmersionBar() {

    }
}
