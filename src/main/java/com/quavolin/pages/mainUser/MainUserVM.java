/*
 * Supplies the user tab with three counts as LiveData. Each getter subscribes to the matching
 * MainUserRepository query, writes the delivered Integer into its own MutableLiveData, and returns
 * that same field. Calling a getter again starts a new query, and the result updates the LiveData
 * object that was already returned.
 */
package com.quavolin.pages.mainUser;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public class MainUserVM extends BaseViewModel {

    private static final String TAG = "MainUserVM";

    /**
     * Each LiveData starts with no value, so an observer receives nothing until the first query
     * delivers its count.
     */
    private MutableLiveData<Integer> mCurrentHabitData = new MutableLiveData<>();
    private MutableLiveData<Integer> mAllCheckInData = new MutableLiveData<>();
    private MutableLiveData<Integer> mDiaryData = new MutableLiveData<>();

    /**
     * The repository is created together with the view model, which is when its DAOs are taken
     * from the app database.
     */
    private MainUserRepository mRepository = new MainUserRepository();

    public LiveData<Integer> getCurrentHabits() {
        // The subscription is made right away, so the query starts on this call, before the caller
        // can attach an observer. The observer still gets the value, because LiveData hands its
        // latest value to a newly active observer.
        mRepository.queryCurrentHabit().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer count) {
                Log.d(TAG, "onNext: 当前习惯: " + count);
                // setValue is only allowed on the main thread. This holds because the repository
                // applies observeOn(mainThread) before delivering.
                mCurrentHabitData.setValue(count);
            }

            @Override
            public void onError(Throwable e) {
                // A failed query is only logged, and the LiveData keeps whatever value it had
                // before, or no value at all.
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        // The same LiveData instance is returned on every call, so repeated calls refresh one
        // object rather than creating new ones.
        return mCurrentHabitData;
    }

    public LiveData<Integer> getAllCheckIn() {
        mRepository.queryAllCheckIn().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer count) {
                Log.d(TAG, "onNext: 累计打卡" + count);
                mAllCheckInData.setValue(count);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        return mAllCheckInData;
    }

    public LiveData<Integer> getAllDiary() {
        mRepository.queryCheckInWithDiary().subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer count) {
                mDiaryData.setValue(count);
                Log.d(TAG, "onNext: 心情日记: " + count);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onComplete() {

            }
        });
        return mDiaryData;
    }

}
