/*
 * Creates today's check-in row for a habit in the local database, away from the caller's thread. A
 * single shared instance holds the habit, check-in and joined DAOs from the app database.
 * generateTodayCheckIn runs one RxJava chain on the I/O scheduler. Daily habits are gated by the
 * weekday flags in habit.info; weekly and monthly ones are gated by how many rows already exist
 * since the start of the current week or month. A row is inserted only when none exists yet for
 * the habit at today's midnight, and failures, including the quota stop, are only logged.
 */
package com.quavolin.service;

import android.content.Context;
import android.util.Log;

import com.quavolin.base.BaseApp;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

@SuppressWarnings("ALL")
public class HabitManager {

    private static final String TAG = "HabitManager";
    /**
     * volatile makes the instance written inside the synchronized block visible to threads that
     * pass the unlocked null check.
     */
    private static volatile HabitManager INSTANCE;

    /**
     * Double-checked locking builds one instance; the Context from the first call is kept and
     * later callers' contexts are ignored.
     */
    public static HabitManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (HabitManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HabitManager(context);
                }
            }
        }
        return INSTANCE;
    }

    private HabitDao mHabitDao;
    private CheckInDao mCheckInDao;
    private HabitWithCheckInDao mHabitWithCheckInDao;
    private Context mContext;

    private HabitManager(Context context) {
        mContext = context;
        // All three DAOs come from BaseApp's database, so that database has to be ready before the
        // first getInstance call.
        mHabitDao = BaseApp.getAppDataBase().habitDao();
        mCheckInDao = BaseApp.getAppDataBase().checkInDao();
        mHabitWithCheckInDao = BaseApp.getAppDataBase().habitWithCheckInDao();
    }

    /**
     * 生成自动生成今日打卡
     */
    public void generateTodayCheckIn(HabitEntity habit) {
        // Returns at once; the lookup and insert happen later on an I/O thread, so the row may not
        // exist yet when this method returns.
        Observable.just(habit).map(new Function<HabitEntity, HabitEntity>() {
            @Override
            public HabitEntity apply(HabitEntity habitEntity) throws Throwable {
                Log.d(TAG, "apply: 选择的习惯: " + habitEntity);
                // byDay is tested first, so a habit with byDay set takes the weekday path whatever
                // byWeek or byMonth hold.
                if (habitEntity.byDay) {
                    //得到星期
                    DateTime nowCalendar = DateTime.now();
                    // Joda numbers ISO days from 1 for Monday to 7 for Sunday, so at most one
                    // clause below can match, and only if that day's flag is set; on a Tuesday
                    // with only monSelected true, nothing is created.
                    int dayOfWeek = nowCalendar.getDayOfWeek();
                    boolean execute = false;
                    if ((dayOfWeek == DateTimeConstants.MONDAY && habitEntity.info.monSelected)
                            || (dayOfWeek == DateTimeConstants.TUESDAY && habitEntity.info.tueSelected)
                            || (dayOfWeek == DateTimeConstants.WEDNESDAY && habitEntity.info.wedSelected)
                            || (dayOfWeek == DateTimeConstants.THURSDAY && habitEntity.info.thuSelected)
                            || (dayOfWeek == DateTimeConstants.FRIDAY && habitEntity.info.friSelected)
                            || (dayOfWeek == DateTimeConstants.SATURDAY && habitEntity.info.satSelected)
                            || (dayOfWeek == DateTimeConstants.SUNDAY && habitEntity.info.sunSelected)) {
                        execute = true;
                    }
                    if (execute) {
                        // 创建自己的日期
                        DateTime createTime = nowCalendar.withMillisOfDay(0);
                        List<CheckInEntity> list = mCheckInDao.queryByHabit(createTime.getMillis(), habitEntity.uid);
                        Log.d(TAG, "apply: " + list);
                        // A second call on the same day finds the first row and inserts nothing.
                        if (list.size() == 0) {
                            CheckInEntity checkIn = new CheckInEntity();
                            checkIn.createTime = createTime.getMillis();
                            checkIn.name = habitEntity.name;
                            checkIn.habitId = habitEntity.uid;
                            // A new row starts with no checks done, and totalCnt is copied from
                            // the habit's loop; icon, period flags and pop setting are also copied
                            // onto the row.
                            checkIn.checkCnt = 0;
                            checkIn.totalCnt = habitEntity.loop;
                            checkIn.iconRes = habitEntity.iconRes;
                            checkIn.checkRes = habitEntity.checkRes;
                            checkIn.byDay = habitEntity.byDay;
                            checkIn.byWeek = habitEntity.byWeek;
                            checkIn.byMonth = habitEntity.byMonth;
                            checkIn.checkPop = habitEntity.popAfterCheck;
                            mCheckInDao.insert(checkIn);
                        }
                    }
                } else {
                    // Starting from midnight keeps the week or month start derived below at
                    // midnight too.
                    DateTime calendar = DateTime.now().withMillisOfDay(0);
                    // 今日零点, 用于后面创建今日数据
                    DateTime today = calendar;
                    int tarDay = 0;
                    if (habitEntity.byWeek) {
                        tarDay = habitEntity.byWeekPeriod;
                        // withDayOfWeek(MONDAY) steps back to this week's Monday, still at midnight. On
                        // a Wednesday this is two days earlier.
                        calendar = calendar.withDayOfWeek(DateTimeConstants.MONDAY);
                        Log.d(TAG, "apply: 周起始时间: " + calendar);
                        //拿当前自己的数据库.
                        List<CheckInEntity> list = mCheckInDao.queryWeekOrMonthData(calendar.getMillis(), habitEntity.uid);
                        Log.d(TAG, habitEntity.name +
                                "  每周总天数: " + habitEntity.byWeekPeriod +
                                " 已打卡天数: " + list.size());
                        // When the number of rows found since the week start reaches byWeekPeriod,
                        // the throw ends the chain in onError, so no row is inserted for today.
                        if (list.size() >= tarDay) {
                            throw new IllegalStateException("本周已打卡满, 不再生成今日打卡数据!");
                        }
                    } else {

                        // Any habit with neither byDay nor byWeek set lands here and is counted
                        // per month, whatever byMonth holds.
                        tarDay = habitEntity.byMonthPeriod;
                        // Day 1 of this month at midnight; on the 15th with byMonthPeriod 10 and 9
                        // rows found since the 1st, 9 < 10 so creation goes on.
                        calendar = calendar.withDayOfMonth(1);
                        Log.d(TAG, "apply: 月起始时间: " + calendar);
                        List<CheckInEntity> list = mCheckInDao.queryWeekOrMonthData(calendar.getMillis(), habitEntity.uid);
                        Log.d(TAG, habitEntity.name + " 每月总天数: " + habitEntity.byMonthPeriod
                                + " 已打卡天数: " + list.size());
                        // Same rule for the month: a row count reaching byMonthPeriod stops
                        // creation through onError. Only the log records this outcome.
                        if (list.size() >= tarDay) {
                            throw new IllegalStateException("本月已打卡满, 不再生成今日打卡数据!");
                        }
                    }
                    // 创建今日数据
                    DateTime createTime = today.withMillisOfDay(0);
                    List<CheckInEntity> list = mCheckInDao.queryByHabit(createTime.getMillis(), habitEntity.uid);
                    if (list.size() == 0) {
                        CheckInEntity checkIn = new CheckInEntity();
                        checkIn.createTime = createTime.getMillis();
                        checkIn.name = habitEntity.name;
                        checkIn.habitId = habitEntity.uid;
                        checkIn.checkCnt = 0;
                        checkIn.totalCnt = habitEntity.loop;
                        checkIn.iconRes = habitEntity.iconRes;
                        checkIn.checkRes = habitEntity.checkRes;
                        checkIn.byDay = habitEntity.byDay;
                        checkIn.byWeek = habitEntity.byWeek;
                        checkIn.byMonth = habitEntity.byMonth;
                        checkIn.checkPop = habitEntity.popAfterCheck;
                        mCheckInDao.insert(checkIn);
                    }
                }
                // The returned habit only reaches onNext, which ignores it.
                return habitEntity;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        new Observer<HabitEntity>() {
                            // The Disposable is dropped, so a caller has no handle to cancel a
                            // pending run.
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(HabitEntity habitEntity) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.d(TAG, "onError: " + e.getLocalizedMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        }
                );
    }
}
