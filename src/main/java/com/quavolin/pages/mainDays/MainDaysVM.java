/*
 * Supplies the countdown-days list to MainDaysFragment through one shared LiveData, seeding
 * default entries the first time the query comes back empty. initDefaultData queries, counts the
 * rows, and hands the count to handleDefaultData. That method seeds the data if the count is zero
 * and then, after a fixed delay, calls getFancyDaysList, which queries again and posts the list.
 * getFancyDaysList can also be called alone to refresh without seeding.
 */
package com.quavolin.pages.mainDays;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.FancyDaysEntity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MainDaysVM extends BaseViewModel {
    private MainDaysRepository mRepository = new MainDaysRepository();
    /**
     * The fragment observes this single holder; getFancyDaysList replaces its value each time a
     * query emits.
     */
    private MutableLiveData<List<FancyDaysEntity>> mFancyDaysData = new MutableLiveData<>();
    private static final String TAG = "MainDaysVM";

    /**
     * The repository already moves delivery to the main thread, which allows setValue here without
     * posting.
     */
    public void getFancyDaysList() {
        mRepository.getFancyDays()
                .subscribe(new Observer<List<FancyDaysEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<FancyDaysEntity> fancyDaysEntities) {
                        Log.d(TAG, "onNext: "+fancyDaysEntities);
                        mFancyDaysData.setValue(fancyDaysEntities);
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

    /**
     * Returns the same holder on every call, so observing it before any query has run shows
     * nothing until the first list arrives.
     */
    public MutableLiveData<List<FancyDaysEntity>> subscribeFancyDaysList() {
        return mFancyDaysData;
    }

    /**
     * Only the size of the query result is passed on; for example, 3 stored entries give 3, and
     * the defaults are skipped. Errors here are dropped without a log.
     */
    public void initDefaultData() {
        mRepository.getFancyDays()
                .map(new Function<List<FancyDaysEntity>, Integer>() {
                    @Override
                    public Integer apply(@NonNull List<FancyDaysEntity> fancyDaysEntities) throws Throwable {
                        return fancyDaysEntities.size();
                    }
                })
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer count) {
                        handleDefaultData(count);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The reload happens whatever the count is: a count of 0 starts the asynchronous inserts and
     * then re-queries 200 ms later, while a count of 4 skips the inserts and still re-queries
     * after 200 ms.
     */
    private void handleDefaultData(int queryCount) {
        Observable.just(queryCount)
                .map(new Function<Integer, Unit>() {
                    @Override
                    public Unit apply(@NonNull Integer count) throws Throwable {
                        if (count == 0) {
                            // The inserts run on the io scheduler and are not awaited; the delay
                            // below gives them time before the list is read again.
                            mRepository.initDefaultData();
                        }
                        return Unit.INSTANCE;
                    }
                })
                .delay(200, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Unit unit) {
                        // Runs on RxJava's default timer scheduler after the delay;
                        // getFancyDaysList queries again and delivers its list on the main thread.
                        getFancyDaysList();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
