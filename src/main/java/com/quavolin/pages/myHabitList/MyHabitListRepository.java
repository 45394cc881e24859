/*
 * Runs the habit list's database work off the main thread. Each public method wraps DAO calls in
 * an RxJava Observable that subscribes on the io scheduler and delivers on the Android main
 * thread. The three DAOs are taken from the shared app database when the repository is built.
 * Current and done habits are both queried against the start of today, and delete removes the
 * habit before logically deleting its check-ins.
 */
package com.quavolin.pages.myHabitList;

import android.util.Log;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class MyHabitListRepository extends BaseRepository {
    private static final String TAG = "MyCheckInListRepository";

    // 测试
    public void test() {
        // Logs the check-in row count and the diary count for habit id 15 on the io scheduler, and
        // emits nothing downstream.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> emitter) throws Throwable {
                int rows = mCheckInDao.queryRowsByHabitId(15L);
                int diaries = mCheckInDao.queryDiariesByHabitId(15L);
                Log.d(TAG, "subscribe: rows: " + rows + " diaries: " + diaries);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Each repository instance fetches its DAOs once from the shared app database.
     */
    private HabitWithCheckInDao mHabitWithCheckInDao = BaseApp.getAppDataBase().habitWithCheckInDao();
    private HabitDao mHabitDao = BaseApp.getAppDataBase().habitDao();
    private CheckInDao mCheckInDao = BaseApp.getAppDataBase().checkInDao();

    public static class MyHabitBO {
        HabitEntity habitEntity;
        int checkCnts;
        int diarys;
    }

    /**
     * 获取当前打卡习惯, 即要打卡的
     */
    public Observable<List<HabitWithCheckIns>> getCurrentHabit() {
        return Observable.create(new ObservableOnSubscribe<List<HabitWithCheckIns>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<HabitWithCheckIns>> emitter) throws Throwable {
                // withMillisOfDay(0) truncates the current time to midnight in the default time
                // zone, so every query made during one day passes the same cutoff. For example,
                // 15:30 becomes 00:00 of that date.
                final List<HabitWithCheckIns> currentData = mHabitWithCheckInDao.getCurrentData(DateTime.now().withMillisOfDay(0).getMillis());
                // Emits a single list and does not signal completion.
                emitter.onNext(currentData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取已完成习惯
     */
    public Observable<List<HabitWithCheckIns>> getDoneHabit() {
        return Observable.create(new ObservableOnSubscribe<List<HabitWithCheckIns>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<HabitWithCheckIns>> emitter) throws Throwable {
                // Uses the same midnight cutoff as getCurrentHabit, so the current and done lists
                // are split at the same moment.
                final List<HabitWithCheckIns> doneData = mHabitWithCheckInDao.getDoneData(DateTime.now().withMillisOfDay(0).getMillis());
                emitter.onNext(doneData);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除习惯
     *
     * @return 受影响行数
     */
    public Observable<Integer> delete(HabitEntity habitEntity) {

        // Both steps run in order on one io thread: the habit row is deleted first, then its
        // check-ins are logically deleted using the habit's uid.
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) throws Throwable {
                // 删除习惯
                final int rows = mHabitWithCheckInDao.delete(habitEntity);
                // 逻辑删除打卡
                mCheckInDao.logicDeleteByHabitId(habitEntity.uid);

                // The count sent downstream comes from the habit delete alone; the check-in step's
                // result is not reported.
                emitter.onNext(rows);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
