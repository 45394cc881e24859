/*
 * Gives the check-in screen database access through DAOs that the constructor fetches once from
 * the app database. Each method returns an Observable that runs its DAO call on an io thread when
 * subscribed and delivers the result on the main thread. Each emits a single value and never calls
 * onComplete, so subscribers see only onNext or onError.
 */
package com.quavolin.pages.mainCheckIn;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class MainCheckInRepository extends BaseRepository {
  private static final String TAG = "MainCheckRepository";
  private CheckInDao mCheckInDao;
  private HabitDao mHabitDao;
  private HabitWithCheckInDao mHabitWithCheckInDao;

  public MainCheckInRepository() {
    mCheckInDao = BaseApp.getAppDataBase().checkInDao();
    mHabitDao = BaseApp.getAppDataBase().habitDao();
    mHabitWithCheckInDao = BaseApp.getAppDataBase().habitWithCheckInDao();
  }

  public Observable<List<CheckInEntity>> queryToday() {
    return Observable.create(new ObservableOnSubscribe<List<CheckInEntity>>() {
      @Override
      public void subscribe(ObservableEmitter<List<CheckInEntity>> emitter) throws Throwable {
        // Today's midnight in the default time zone. Any moment of a given day maps to the same
        // start-of-day millis, which is the key passed to queryByDate.
        DateTime today = DateTime.now().withMillisOfDay(0);
        List<CheckInEntity> ret = mCheckInDao.queryByDate(today.getMillis());
        emitter.onNext(ret);
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<Integer> update(CheckInEntity update) {
    return Observable
        .create(new ObservableOnSubscribe<Integer>() {
          @Override
          public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
            // Emits whatever the DAO's update call returns for this entity, once per subscription.
            emitter.onNext(mCheckInDao.update(update));
          }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  public Observable<HabitEntity> queryHabitById(long id) {
    return Observable
      .create(new ObservableOnSubscribe<HabitEntity>() {
        @Override
        public void subscribe(ObservableEmitter<HabitEntity> emitter) throws Throwable {
          // RxJava 3 rejects a null onNext, so if the DAO returns null for an unknown id, the
          // subscriber gets onError with a NullPointerException instead of a value.
          emitter.onNext(mHabitDao.queryById(id));
        }
      })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread());
  }
}
