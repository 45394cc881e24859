/*
 * Exposes the habit list and the result of habit updates to the UI as LiveData, backed by one
 * HabitListRepository. Each getData or updateEntity call starts a fresh repository subscription
 * and returns the same LiveData instance, which receives the new value when that subscription
 * emits. Errors are only logged, so after a failure the LiveData keeps whatever value it held
 * before.
 */
package com.quavolin.pages.habitList;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitList.adapter.HabitListAdapter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class HabitListVM extends BaseViewModel {
    private static final String TAG = "HabiListVM";

    private HabitListRepository mRepository;

    private MutableLiveData<List<HabitListAdapter.HabitListVO>> mData;
    private MutableLiveData<Integer> mUpdateAffectRows;

    public HabitListVM() {
        mRepository = new HabitListRepository();
        mData = new MutableLiveData<>();
        mUpdateAffectRows = new MutableLiveData<>();
    }

    /**
     * Each call reloads the whole list, including the built-in lookups and inserts in the
     * repository. Observers already attached to the returned LiveData also receive the new list.
     */
    public LiveData<List<HabitListAdapter.HabitListVO>> getData() {
        mRepository.readData()
                .subscribe(new Observer<List<HabitListAdapter.HabitListVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HabitListAdapter.HabitListVO> habitListVOS) {
                        Log.d(TAG, "onNext: " + habitListVOS);
                        // postValue is needed because readData delivers on an IO thread, where
                        // setValue would throw.
                        mData.postValue(habitListVOS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return mData;
    }

    public LiveData<Integer> updateEntity(HabitEntity entity) {
        // The caller's entity is changed in place before the write, so the row written by update
        // has selected set.
        entity.selected = true;

        mRepository.update(entity)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer rows) {
                        Log.d(TAG, "onNext: " + rows);
                        // setValue works here because update observes on the main thread; the
                        // value is the count the DAO update returned.
                        mUpdateAffectRows.setValue(rows);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        return mUpdateAffectRows;
    }
}
