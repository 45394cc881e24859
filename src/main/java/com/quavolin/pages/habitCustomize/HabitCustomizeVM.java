/*
 * Holds the state behind the habit customization screen: the icon list loaded from the repository,
 * the icon the user picked, and the row id of a newly inserted habit. getIconData and insertEntity
 * each subscribe to a repository stream and copy its emissions into a LiveData field, then return
 * that same field, so every caller observes one shared stream that each call refills. Failures are
 * only logged and leave the LiveData value unchanged. selectIcon stores a plain reference that
 * getSelectedIcon hands back, and it stays null until set.
 */
package com.quavolin.pages.habitCustomize;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitCustomize.adapter.HabitCustomizeAdapter;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class HabitCustomizeVM extends BaseViewModel {

    private static final String TAG = "HabitCustomizeVM";

    private HabitCustomizeRepository mRepository;

    /**
     * 所有的icon数据
     */
    private MutableLiveData<List<HabitCustomizeAdapter.HabitIconVO>> mIconsData;

    /**
     * 插入的数据
     */
    private MutableLiveData<Long> mInsertedData;

    private HabitCustomizeAdapter.HabitIconVO mSelectedIcon;

    /**
     * Both LiveData fields exist from construction, so the getters never return null, but they
     * hold no value until the first emission.
     */
    public HabitCustomizeVM() {
        mRepository = new HabitCustomizeRepository();
        mIconsData = new MutableLiveData<>();
        mInsertedData = new MutableLiveData<>();
    }

    /**
     * Each call starts a new subscription, but the returned object is always mIconsData, so
     * observers registered earlier also receive the reloaded list.
     */
    public LiveData<List<HabitCustomizeAdapter.HabitIconVO>> getIconData() {
        mRepository.getIcons()
                .subscribe(new Observer<List<HabitCustomizeAdapter.HabitIconVO>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<HabitCustomizeAdapter.HabitIconVO> habitIconVOS) {
                        // LiveData's setValue must run on the main thread, so this relies on the
                        // repository stream emitting there.
                        mIconsData.setValue(habitIconVOS);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure observers get nothing, so the screen keeps whatever list it
                        // showed before.
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mIconsData;
    }

    public void selectIcon(HabitCustomizeAdapter.HabitIconVO icon) {
        mSelectedIcon = icon;
    }

    public HabitCustomizeAdapter.HabitIconVO getSelectedIcon() {
        return mSelectedIcon;
    }

    public LiveData<Long> insertEntity(HabitEntity entity) {
        mRepository.insertHabit(entity)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Long rowId) {
                        Log.d(TAG, "onNext: 插入成功 id: " + rowId);
                        // Observers of the returned LiveData receive the new row id here, before
                        // query runs.
                        mInsertedData.setValue(rowId);
                        mRepository.query();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No value is set on failure, so an observer waiting for an id is never
                        // notified.
                        Log.d(TAG, "插入失败: onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // A new observer first receives the current value, so after an earlier insert it sees that
        // earlier id before the new one arrives.
        return mInsertedData;
    }
}
