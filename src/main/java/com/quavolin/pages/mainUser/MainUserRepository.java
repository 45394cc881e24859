/*
 * Counts database rows for the user tab. There are three counts: all check-ins, habits not yet
 * expired at the current time, and check-ins that carry diary data. Each method returns a cold
 * Observable that runs its DAO query only when subscribed, does the query on the RxJava io
 * scheduler, turns the list into its size, and delivers that single Integer on the Android main
 * thread.
 */
package com.quavolin.pages.mainUser;

import android.util.Log;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class MainUserRepository extends BaseRepository {

    private static final String TAG = "MainUserRepository";

    private CheckInDao mCheckInDao;
    private HabitDao mHabitDao;

    public MainUserRepository() {
        // Both DAOs come from the app-wide database held by BaseApp. The constructor must run
        // after that database exists.
        mCheckInDao = BaseApp.getAppDataBase().checkInDao();
        mHabitDao = BaseApp.getAppDataBase().habitDao();
    }

    public Observable<Integer> queryAllCheckIn() {
        return Observable.create((ObservableOnSubscribe<List<CheckInEntity>>) emitter -> {
                    emitter.onNext(mCheckInDao.queryAllCheckIn());
                })
                .subscribeOn(Schedulers.io())
                .map(List::size)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> queryCurrentHabit() {
        return Observable.create((ObservableOnSubscribe<List<HabitEntity>>) emitter -> {
                    // The cutoff time is read when each subscription runs, not when the Observable
                    // is built. This way every resume compares against the current moment.
                    emitter.onNext(mHabitDao.queryNotExpired(DateTime.now().getMillis()));
                })
                .subscribeOn(Schedulers.io())
                .map(List::size)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> queryCheckInWithDiary() {
        return Observable.create((ObservableOnSubscribe<List<CheckInEntity>>) emitter -> {
                    final List<CheckInEntity> withDiaryData = mCheckInDao.queryWithDiaryData();
                    // The whole entity list is logged before counting, so the log grows with the
                    // number of diary entries.
                    Log.d(TAG, "subscribe: 有日记数据: " + withDiaryData);
                    emitter.onNext(withDiaryData);
                })
                .subscribeOn(Schedulers.io())
                .map(List::size)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
