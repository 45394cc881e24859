/*
 * View model that turns CheckInConfigRepository's Observables into LiveData for the activity. Each
 * public method subscribes to a fresh repository Observable and returns the same long-lived
 * MutableLiveData field, whose value is set on the main thread in onNext. Errors are only logged,
 * so observers simply receive nothing when a query or update fails.
 */
package com.quavolin.pages.checkInConfig;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.HabitEntity;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CheckInConfigVM extends BaseViewModel {
    private static final String TAG = "CheckInVM";

    private MutableLiveData<List<HabitEntity>> mHabitListData = new MutableLiveData<>();
    private MutableLiveData<Integer> mUpdateData = new MutableLiveData<>();

    private CheckInConfigRepository mRepository = new CheckInConfigRepository();

    public CheckInConfigVM() {
    }

    /**
     * Each call starts a new query. The returned LiveData is shared, so any observer attached
     * earlier also receives the new list.
     */
    public LiveData<List<HabitEntity>> getHabitList() {
        mRepository.getHabitList().subscribe(new Observer<List<HabitEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<HabitEntity> habitEntities) {
                Log.d(TAG, "onNext: " + habitEntities);
                // setValue must run on the main thread, which the repository's
                // observeOn(mainThread) provides.
                mHabitListData.setValue(habitEntities);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        return mHabitListData;
    }

    /**
     * Every call returns the same mUpdateData. Its value is the most recent row count, and a newly
     * attached observer receives that current value straight away.
     */
    public LiveData<Integer> update(HabitEntity entity) {
        mRepository.update(entity).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer rows) {
                Log.d(TAG, "onNext: 更新影响row: " + rows);
                // The value is an Integer: the number of rows that the DAO update reported.
                mUpdateData.setValue(rows);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        return mUpdateData;
    }
}
