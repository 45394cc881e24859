/*
 * Runs check-in database work for the diary page away from the main thread. Each method wraps one
 * CheckInDao call in an Observable that runs on the RxJava io scheduler and delivers its result on
 * the Android main thread. The queries return entry lists for a time span or for one day. update
 * reports the DAO's count as a long, and delete also calls the app-wide view model's
 * generateTodayCheckIn before emitting.
 */
package com.quavolin.pages.mainDiary;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.entity.CheckInEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MainDiaryRepository extends BaseRepository {
    private static final String TAG = "MainDiaryRepository";
    /**
     * Fetched once from the app database in the constructor and used by every method.
     */
    private CheckInDao mCheckInDao;

    public MainDiaryRepository() {
        mCheckInDao = BaseApp.getAppDataBase().checkInDao();
    }

    /**
     * The DAO query runs only when something subscribes, because Observable.create defers its work
     * until subscription.
     */
    public Observable<List<CheckInEntity>> getDataByTimeSpan(long startTS, long endTS) {
        return Observable.create(new ObservableOnSubscribe<List<CheckInEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CheckInEntity>> emitter) throws Throwable {
                // If the DAO call throws, Observable.create routes the exception to the
                // subscriber's onError.
                emitter.onNext(mCheckInDao.queryByTimeSpan(startTS, endTS));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按天获取打卡数据
     */
    public Observable<List<CheckInEntity>> getCheckedByDate(long ts) {
        return Observable.create(new ObservableOnSubscribe<List<CheckInEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CheckInEntity>> emitter) throws Throwable {
                emitter.onNext(mCheckInDao.queryCheckedByDate(ts));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 更新打卡数据
     */
    public Observable<Long> update(CheckInEntity entity) {
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Throwable {
                // The DAO's int result is widened to long to fit the Observable<Long> type.
                emitter.onNext((long) mCheckInDao.update(entity));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 删除打卡数据
     */
    public Observable<Integer> delete(CheckInEntity entity) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                int res = mCheckInDao.delete(entity);
                // Called on the io thread after the delete and before the count is emitted, so
                // subscribers see the result only after generateTodayCheckIn has returned.
                BaseApp.getAppViewModel().generateTodayCheckIn();
                emitter.onNext(res);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
