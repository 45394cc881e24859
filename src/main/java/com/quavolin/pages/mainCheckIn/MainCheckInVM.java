/*
 * Loads today's check-in entries and applies check-in edits, exposing results to the UI through
 * LiveData holders that this view model creates once and reuses. Each public method subscribes to
 * a query or update stream from MainCheckInRepository and copies what it emits into the matching
 * holder. updateCheckInEntity chains a row update, a habit lookup and a wrapping step, so an
 * observer learns both the saved entry and whether its habit has the popAfterCheck flag set. Calls
 * do not depend on each other's order.
 */
package com.quavolin.pages.mainCheckIn;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.CheckInEntity;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class MainCheckInVM extends BaseViewModel {

    /**
     * Holds the latest list of today's entries; every call to getTodayCheckList returns this same
     * instance and only replaces its value.
     */
    private MutableLiveData<List<CheckInEntity>> mCheckInListData = new MutableLiveData<>();
    private MutableLiveData<CheckInEntity> mUpdateData = new MutableLiveData<>();
    /**
     * Receives a result only after an update that changed exactly one row; a failed or no-op
     * update leaves the previous value in place.
     */
    private MutableLiveData<CheckInEntityWrapperBO> mUpdateWrapperData = new MutableLiveData<>();
    private MainCheckInRepository mRepository = new MainCheckInRepository();
    private static final String TAG = "MainCheckInVM";

    /**
     * Starts a fresh query each time it is called and returns the shared holder at once, so
     * observers see the list only when the query emits.
     */
    public LiveData<List<CheckInEntity>> getTodayCheckList() {

        mRepository.queryToday()
                .subscribe(new Observer<List<CheckInEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<CheckInEntity> list) {
                        mCheckInListData.setValue(list);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return mCheckInListData;
    }


    /**
     * The chain runs in this order: update the row; drop the result unless exactly one row changed
     * (an update reporting 0 rows emits nothing); look up the habit by the entity's habitId; wrap
     * the entity with that habit's popAfterCheck. Errors are only logged, and the holder is
     * returned before any of this finishes.
     */
    public LiveData<CheckInEntityWrapperBO> updateCheckInEntity(CheckInEntity entity) {
        mRepository.update(entity)
                .filter(rows -> rows == 1)
                .flatMap(rows -> mRepository.queryHabitById(entity.habitId))
                .subscribeOn(Schedulers.io())
                .map(habitEntity -> new CheckInEntityWrapperBO(entity, habitEntity.popAfterCheck))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<CheckInEntityWrapperBO>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CheckInEntityWrapperBO entityWrapperBO) {
                        mUpdateWrapperData.setValue(entityWrapperBO);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mUpdateWrapperData;
    }

    /**
     * Saves the entity without telling the UI; the only visible effect is a log line with the
     * affected row count.
     */
    public void update(CheckInEntity entity) {
        mRepository.update(entity)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Integer rows) {
                        Log.d(TAG, "onNext: 更新 影响rows: " + rows + " entity: " + entity);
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
     * Pairs a check-in entry with its habit's popAfterCheck flag so one LiveData value can carry
     * both.
     */
    public static class CheckInEntityWrapperBO {
        boolean popAfterCheck;
        CheckInEntity checkInEntity;

        public CheckInEntityWrapperBO(CheckInEntity checkInEntity, boolean popAfterCheck) {
            this.checkInEntity = checkInEntity;
            this.popAfterCheck = popAfterCheck;
        }

        public CheckInEntity getCheckInEntity() {
            return checkInEntity;
        }

        public boolean isPopAfterCheck() {
            return popAfterCheck;
        }
    }
}
