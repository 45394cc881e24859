/*
 * Supplies data to the custom-habit screen: the built-in list of selectable habit icons, insertion
 * of a new HabitEntity, and a query that loads habits with their check-ins. getIcons and
 * insertHabit both do their work on the RxJava io scheduler and deliver results on the Android
 * main thread, so callers can update views straight from them. The DAO is looked up once in the
 * constructor and reused by insertHabit. query is self-contained: it subscribes on its own and
 * only logs the result.
 */
package com.quavolin.pages.habitCustomize;

import android.util.Log;

import com.quavolin.R;
import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;
import com.quavolin.pages.habitCustomize.adapter.HabitCustomizeAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HabitCustomizeRepository extends BaseRepository {

    private static final String TAG = "HabitCustomizeRepositor";
    /**
     * Obtained once from the app database in the constructor. Every insertHabit call goes through
     * this instance.
     */
    private HabitDao mHabitDao;

    public HabitCustomizeRepository() {
        mHabitDao = BaseApp.getAppDataBase()
                .habitDao();
    }

    /**
     * Each subscription builds a new icon list on an io thread and emits it once on the main
     * thread. Every subscriber gets its own list objects, so changing the selection in one does
     * not affect another.
     */
    public Observable<List<HabitCustomizeAdapter.HabitIconVO>> getIcons() {
        return Observable.create(new ObservableOnSubscribe<List<HabitCustomizeAdapter.HabitIconVO>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<HabitCustomizeAdapter.HabitIconVO>> emitter) throws Throwable {
                        emitter.onNext(new IconsProvider().provide());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Nothing happens until someone subscribes. The entity is wrapped with just, and the map step
     * calls the DAO on the io scheduler. The Long emitted on the main thread is whatever the DAO
     * insert returns, and the activity stores it as the entity's uid.
     */
    public Observable<Long> insertHabit(HabitEntity habitEntity) {
        return Observable
                .just(habitEntity)
                .map(new Function<HabitEntity, Long>() {
                    @Override
                    public Long apply(final HabitEntity habitEntity) throws Throwable {
                        // Any exception from the DAO becomes an onError signal on the main thread
                        // instead of a Long.
                        return mHabitDao.insert(habitEntity);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Subscribes immediately and returns nothing to the caller. The list of habits with their
     * check-ins is read from a separate DAO and used only for a debug log line.
     */
    public void query() {
        Observable.create(new ObservableOnSubscribe<List<HabitWithCheckIns>>() {
                    @Override
                    public void subscribe(final ObservableEmitter<List<HabitWithCheckIns>> emitter) throws Throwable {
                        emitter.onNext(BaseApp.getAppDataBase()
                                .habitWithCheckInDao()
                                .getHabitWithCheckIns());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<HabitWithCheckIns>>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                    }

                    @Override
                    public void onNext(final List<HabitWithCheckIns> habitWithCheckIns) {
                        Log.d(TAG, "onNext: " + habitWithCheckIns);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        Log.d(TAG, "onError: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A stateless factory for the fixed icon list. It is static, so it holds no reference to the
     * repository and is created fresh on each getIcons subscription.
     */
    private static class IconsProvider {

        public List<HabitCustomizeAdapter.HabitIconVO> provide() {
            List<HabitCustomizeAdapter.HabitIconVO> list = new ArrayList<>();
            // Only this first entry starts out selected. That gives the activity a default icon
            // when the user saves without tapping the grid, and the click handler keeps at most
            // one entry selected afterwards.
            list.add(new HabitCustomizeAdapter.HabitIconVO(true, R.mipmap.ic_habit_buweic));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_cexinlv));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_chishucai));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_chishuiguo));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_chiyao));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_chizaocan));

            // The order of additions is the order shown in the grid. In the two-row horizontal
            // layout, consecutive entries fill one column top then bottom before moving to the
            // next column.
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_daifanhe));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_dalanqiu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_dawangqiu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_duyibenshu));

            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_fangsong));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_faxie));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_gangling));

            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_guangchaoshi));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_heniunai));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_heshui));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_huazhuang));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jiankangyinshi));

            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jianshenjihua));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jiaoshui));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jieyan));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jitiwei));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jitizhong));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_jizhang));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_kanjiaocheng));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_kanziliao));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_kongzhiqingxu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_lianjirou));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_lianxipengyou));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_lifa));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_liulanxinwen));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_meiridaka));

            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_meitianpaibian));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_meitianshounengliang));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_paobu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_pingpangqiu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_qixing));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_ranshaokaluli));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_shouyoujian));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_shuaya));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_tijian));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_tingyinyue));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_weimaoliugou));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_wushui));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xiawucha));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xieriji));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xishou));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xiuxi));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xiyifu));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_xizao));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_yaling));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_yueguimi));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_yuepengyou));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_yujia));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_zaoqi));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_zaoshui));
            list.add(new HabitCustomizeAdapter.HabitIconVO(false, R.mipmap.ic_habit_zuojihua));
            // A new mutable ArrayList is returned each time. The adapter's setList takes it as its
            // data, and the click handler later changes selection flags on these same objects.
            return list;
        }
    }

}
