/*
 * Turns the repository's RxJava streams into LiveData for the habit list screen. Each getter, and
 * delete, subscribes to a fresh repository Observable and returns a LiveData created in the
 * constructor. That LiveData is set on the main thread when the value arrives, and callers observe
 * what is returned. Errors are only logged, so a failed query leaves the LiveData at its previous
 * value.
 */
package com.quavolin.pages.myHabitList;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class MyHabitListVM extends BaseViewModel {
    private static final String TAG = "MyCheckInListVM";

    private MyHabitListRepository mRepository;

    /**
     * Each LiveData is created once and returned by every call, so repeated calls keep the same
     * holder and only its value changes.
     */
    private MutableLiveData<List<HabitWithCheckIns>> mCurrentData;
    private MutableLiveData<List<HabitWithCheckIns>> mDoneData;

    private MutableLiveData<Integer> mDeleteData;

    public MyHabitListVM() {
        mCurrentData = new MutableLiveData<>();
        mDoneData = new MutableLiveData<>();

        mDeleteData = new MutableLiveData<>();

        mRepository = new MyHabitListRepository();
    }

    public LiveData<List<HabitWithCheckIns>> getCurrentData() {
        // setValue is correct here without postValue because the repository delivers results on
        // the main thread.
        mRepository.getCurrentHabit().subscribe(new Observer<List<HabitWithCheckIns>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<HabitWithCheckIns> currentHabits) {
                Log.d(TAG, "onNext: 获取当前习惯: " + currentHabits);
                mCurrentData.setValue(currentHabits);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failure only writes a log line; mCurrentData keeps its last value, so the list
                // on screen does not change.
                Log.d(TAG, "onError: 获取当前习惯失败: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        return mCurrentData;
    }

    public LiveData<List<HabitWithCheckIns>> getDoneData() {
        mRepository.getDoneHabit().subscribe(new Observer<List<HabitWithCheckIns>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<HabitWithCheckIns> doneHabits) {
                Log.d(TAG, "onNext: 获取已完成习惯: " + doneHabits);
                // Replaces the done list; any observer attached to mDoneData receives it on the
                // main thread.
                mDoneData.setValue(doneHabits);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.d(TAG, "onError: 获取已完成习惯失败: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        return mDoneData;
    }

    /**
     * Returns mDeleteData at once, before the delete has run. Its value later becomes the row
     * count the repository reports, for example 1 for one removed habit.
     */
    public LiveData<Integer> delete(HabitEntity habitEntity) {
        mRepository.delete(habitEntity).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Integer rows) {
                mDeleteData.setValue(rows);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed delete only logs, so mDeleteData keeps any earlier count and the screen
                // gets no new value.
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        return mDeleteData;
    }
}
