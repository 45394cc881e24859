/*
 * Wraps DAOs from the app's Room database in RxJava Observables for the check-in config screen.
 * Each Observable runs its body on the io scheduler when it is subscribed to and delivers the
 * result on the Android main thread. Callers can therefore set LiveData values or touch views
 * directly in onNext.
 */
package com.quavolin.pages.checkInConfig;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.entity.HabitEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class CheckInConfigRepository extends BaseRepository {
    private static final String TAG = "CheckInConfigRepository";

    private HabitDao mHabitDao = BaseApp.getAppDataBase().habitDao();
    private HabitWithCheckInDao mHabitWithCheckInDao = BaseApp.getAppDataBase().habitWithCheckInDao();

    /**
     * The query runs again on every subscription and uses DateTime.now() in epoch milliseconds at
     * that moment as its cutoff. The Observable emits one list and never calls onComplete.
     */
    public Observable<List<HabitEntity>> getHabitList() {
        return Observable.create(new ObservableOnSubscribe<List<HabitEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitEntity>> emitter) throws Throwable {
                emitter.onNext(mHabitDao.queryNotExpired(DateTime.now().getMillis()));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * If the DAO call throws, Observable.create routes the exception to the subscriber's onError
     * instead of crashing the io thread.
     */
    public Observable<Integer> update(HabitEntity entity) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                int rows = mHabitDao.update(entity);
                emitter.onNext(rows);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
