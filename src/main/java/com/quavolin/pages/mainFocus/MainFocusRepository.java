/*
 * Saves finished focus sessions through the FocusResultDao from the app database, doing the insert
 * on the io scheduler and delivering the new uid on the main thread.
 */
package com.quavolin.pages.mainFocus;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.FocusResultDao;
import com.quavolin.orm.entity.FocusResultEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Saves finished focus sessions on the io scheduler and reports on the main thread.
 */
public class MainFocusRepository extends BaseRepository {
    private static final String TAG = "MainFocusRepository";

    private FocusResultDao mFocusResultDao;

    public MainFocusRepository() {
        // The DAO is fetched once, when the repository is built.
        mFocusResultDao = BaseApp.getAppDataBase().focusResultDao();
    }

    /**
     * Emits the new row's uid once.
     */
    public Observable<Long> insert(FocusResultEntity entity) {
        return Observable.create((ObservableOnSubscribe<Long>) emitter -> {
                    // Runs on an io thread because of subscribeOn; the returned uid is then
                    // delivered on the main thread by observeOn.
                    emitter.onNext(mFocusResultDao.insert(entity));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
