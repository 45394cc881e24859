/*
 * Reads and seeds the countdown-day entries kept in the app database's FancyDaysDao. getFancyDays
 * runs its DAO query on the io scheduler and delivers the result on the main thread, which lets
 * view models put it straight into LiveData. initDefaultData builds a fixed set of named target
 * days and inserts them one at a time on the io scheduler without reporting completion, so callers
 * that want to read the new rows must wait on their own. The two methods share only the DAO.
 */
package com.quavolin.pages.mainDays;

import android.util.Log;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.FancyDaysDao;
import com.quavolin.orm.entity.FancyDaysEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class MainDaysRepository extends BaseRepository {
    /**
     * The DAO is taken from the application's database when the repository is constructed.
     */
    private FancyDaysDao mFancyDaysDao = BaseApp.getAppDataBase().fancyDaysDao();
    private static final String TAG = "MainDaysRepository";


    /**
     * Each subscription runs queryNotExpired with the current time in milliseconds, so what counts
     * as expired is decided at subscribe time.
     */
    public Observable<List<FancyDaysEntity>> getFancyDays() {
        return Observable.create(new ObservableOnSubscribe<List<FancyDaysEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<FancyDaysEntity>> emitter) throws Throwable {
                        // Only one list is emitted and the emitter never completes, so subscribers
                        // receive a single onNext and no onComplete.
                        emitter.onNext(mFancyDaysDao.queryNotExpired(System.currentTimeMillis()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds four entries with fixed titles and target days and inserts them; calling this again
     * inserts them again, so the caller decides when it runs.
     */
    public void initDefaultData() {
        // 春节
        DateTime springFestivalDate = new DateTime(2022, 2, 1, 0, 0);

        FancyDaysEntity springFestival = new FancyDaysEntity();
        springFestival.title = "距离春节";
        // addTime records when the entry was created, and expireTime is the target day at midnight
        // in the device's default time zone, as Joda's DateTime constructor resolves it.
        springFestival.addTime = System.currentTimeMillis();
        springFestival.expireTime = springFestivalDate.getMillis();

        DateTime zhongkaoDate = new DateTime(2021, 7, 17, 0, 0);
        FancyDaysEntity zhongkao = new FancyDaysEntity();
        zhongkao.title = "距离中考";
        zhongkao.addTime = System.currentTimeMillis();
        zhongkao.expireTime = zhongkaoDate.getMillis();

        DateTime gaokaoDate = new DateTime(2021, 6, 7, 0, 0);
        FancyDaysEntity gaokao = new FancyDaysEntity();
        gaokao.title = "距离高考";
        gaokao.addTime = System.currentTimeMillis();
        gaokao.expireTime = gaokaoDate.getMillis();

        DateTime summerHolidayDate = new DateTime(2021, 7, 12, 0, 0);
        FancyDaysEntity summerHoliday = new FancyDaysEntity();
        summerHoliday.title = "距离暑假";
        summerHoliday.addTime = System.currentTimeMillis();
        summerHoliday.expireTime = summerHolidayDate.getMillis();

        List<FancyDaysEntity> defaultListData = new ArrayList<>();
        Collections.addAll(defaultListData, springFestival, zhongkao, gaokao, summerHoliday);
        // Each entry is inserted in its own onNext on the io scheduler; this method returns before
        // the inserts finish, and errors are only logged.
        Observable.fromIterable(defaultListData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<FancyDaysEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull FancyDaysEntity fancyDaysEntity) {
                        Log.d(TAG, "onNext: " + fancyDaysEntity);
                        mFancyDaysDao.insert(fancyDaysEntity);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
