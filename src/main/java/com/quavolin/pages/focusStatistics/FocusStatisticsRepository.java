/*
 * Wraps access to the focus-result table in RxJava Observables so the queries run on the io
 * scheduler rather than the caller's thread. Each subscription runs its query once and emits the
 * resulting list. readAll also moves delivery to the main thread, while readWeekly leaves the
 * observeOn choice to the caller.
 */
package com.quavolin.pages.focusStatistics;

import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.FocusResultDao;
import com.quavolin.orm.entity.FocusResultEntity;
import com.quavolin.utils.DateTimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class FocusStatisticsRepository extends BaseRepository {
    private static final String TAG = "FocusStatisticsRepo";

    /**
     * Obtained once from the app-wide database in the constructor, and used by both queries.
     */
    private FocusResultDao mFocusResultDao;

    public FocusStatisticsRepository() {
        mFocusResultDao = BaseApp.getAppDataBase().focusResultDao();
    }

    /**
     * 读取全部专注数据
     *
     * @return FocusResultEntity List
     */
    public Observable<List<FocusResultEntity>> readAll() {
        return Observable.create(new ObservableOnSubscribe<List<FocusResultEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FocusResultEntity>> emitter) throws Throwable {
                List<FocusResultEntity> resultData = mFocusResultDao.readAll();
                emitter.onNext(resultData);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 读取本周专注数据
     *
     * @return FocusResultEntity List
     */
    public Observable<List<FocusResultEntity>> readWeekly() {
        return Observable.create(new ObservableOnSubscribe<List<FocusResultEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<FocusResultEntity>> emitter) throws Throwable {
                // The current week's start in milliseconds is computed at subscribe time, so each
                // new subscription uses the week that is current at that moment.
                List<FocusResultEntity> datas = mFocusResultDao.readWeeklyData(DateTimeUtils.millisOfThisWeekStart());
                emitter.onNext(datas);
            }
        }).subscribeOn(Schedulers.io());
    }
}
