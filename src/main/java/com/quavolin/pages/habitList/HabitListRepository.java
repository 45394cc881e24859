/*
 * Builds the habit picker list as one flat list of rows: each of six sections is a header row
 * followed by its habit rows, in the fixed order common, study, health, sport, life, custom. The
 * five built-in sections come from hard-coded name and icon pairs passed through create. create
 * looks each habit up in the habit table and inserts it when absent, so reading the list also
 * seeds the database. The custom section comes from the database alone. readData zips the six
 * one-shot sources into one merged list on an IO thread, and update writes one edited habit back
 * and reports the affected row count on the main thread.
 */
package com.quavolin.pages.habitList;

import android.util.Log;

import com.quavolin.R;
import com.quavolin.base.BaseApp;
import com.quavolin.base.BaseRepository;
import com.quavolin.enums.habit.HabitCategory;
import com.quavolin.orm.dao.CheckInDao;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.dao.HabitWithCheckInDao;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitList.adapter.HabitListAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Function6;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

public class HabitListRepository extends BaseRepository {
    private static final String TAG = "HabitListRepository";
    /**
     * The DAO handles are taken from the shared application database when the repository is
     * constructed, so that database must be available before any repository is created.
     */
    private HabitDao mHabitDao = BaseApp.getAppDataBase().habitDao();
    private CheckInDao mCheckInDao = BaseApp.getAppDataBase().checkInDao();
    private HabitWithCheckInDao mHabitWithCheckInDao = BaseApp.getAppDataBase().habitWithCheckInDao();

    public HabitListRepository() {
    }

    /**
     * zip waits for one list from each source and combines them by position, so section order is
     * fixed however the sources finish; each source emits a single list, so the result is a single
     * merged list. Example: with no custom habits it holds 63 rows, which are 29 + 5 + 9 + 8 + 6
     * built-in habits plus six headers, and each stored custom habit adds one row.
     */
    public Observable<List<HabitListAdapter.HabitListVO>> readData() {
        // subscribeOn(io) makes the built-in sources run their create calls, and with them the DAO
        // queries and inserts, on an IO thread. observeOn(io) also delivers the merged list there,
        // so subscribers must hand it to the UI thread themselves.
        return Observable.zip(
                readCommonData(),
                readStudyData(),
                readHealthData(),
                readSportData(),
                readLifeData(),
                readCustomData(),
                new Function6<List<HabitListAdapter.HabitListVO>, List<HabitListAdapter.HabitListVO>, List<HabitListAdapter.HabitListVO>,
                        List<HabitListAdapter.HabitListVO>, List<HabitListAdapter.HabitListVO>, List<HabitListAdapter.HabitListVO>,
                        List<HabitListAdapter.HabitListVO>>() {
                    @Override
                    public List<HabitListAdapter.HabitListVO> apply(List<HabitListAdapter.HabitListVO> common,
                                                                    List<HabitListAdapter.HabitListVO> study,
                                                                    List<HabitListAdapter.HabitListVO> health,
                                                                    List<HabitListAdapter.HabitListVO> sport,
                                                                    List<HabitListAdapter.HabitListVO> life,
                                                                    List<HabitListAdapter.HabitListVO> custom) throws Throwable {
                        Log.d(TAG, "apply: " + common);
                        // Adding the lists in parameter order is what puts common first and custom
                        // last on screen.
                        List<HabitListAdapter.HabitListVO> merged = new ArrayList<>();
                        merged.addAll(common);
                        merged.addAll(study);
                        merged.addAll(health);
                        merged.addAll(sport);
                        merged.addAll(life);
                        merged.addAll(custom);
                        return merged;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    private Observable<List<HabitListAdapter.HabitListVO>> readCommonData() {

        return Observable.create(new ObservableOnSubscribe<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitListAdapter.HabitListVO>> emitter) throws Throwable {
                // The list is built when the source is subscribed, not when readCommonData is
                // called, so the database work inside create runs on the subscribing thread.
                List<HabitListAdapter.HabitListVO> data = new ArrayList<>();
                // The first row has a null entity and the true flag and carries the category's
                // name and English name; the habit rows from create carry an entity, the false
                // flag and null names.
                Collections.addAll(data,
                        //这里的默认数据存数据库
                        new HabitListAdapter.HabitListVO(null, true, HabitCategory.COMMON.getName(), HabitCategory.COMMON.getEnName()),
                        create("吃蔬菜", R.mipmap.ic_habit_chishucai),
                        create("吃水果", R.mipmap.ic_habit_chishuiguo),
                        create("吃早餐", R.mipmap.ic_habit_chizaocan),
                        create("带饭盒", R.mipmap.ic_habit_daifanhe),
                        create("读一本书", R.mipmap.ic_habit_duyibenshu),
                        create("发泄", R.mipmap.ic_habit_faxie),
                        create("放松", R.mipmap.ic_habit_fangsong),
                        create("逛超市", R.mipmap.ic_habit_guangchaoshi),
                        create("喝牛奶", R.mipmap.ic_habit_heniunai),
                        create("喝水", R.mipmap.ic_habit_heshui),
                        create("化妆", R.mipmap.ic_habit_huazhuang),
                        create("记账", R.mipmap.ic_habit_jizhang),
                        create("浇水", R.mipmap.ic_habit_jiaoshui),
                        create("控制情绪", R.mipmap.ic_habit_kongzhiqingxu),
                        create("每天排便", R.mipmap.ic_habit_meitianpaibian),
                        create("每天收能量", R.mipmap.ic_habit_meitianshounengliang),
                        create("燃烧卡路里", R.mipmap.ic_habit_ranshaokaluli),
                        create("刷牙", R.mipmap.ic_habit_shuaya),
                        create("听音乐", R.mipmap.ic_habit_tingyinyue),
                        create("喂猫遛狗", R.mipmap.ic_habit_weimaoliugou),
                        create("午睡", R.mipmap.ic_habit_wushui),
                        create("洗衣服", R.mipmap.ic_habit_xiyifu),
                        create("洗澡", R.mipmap.ic_habit_xizao),
                        create("写日记", R.mipmap.ic_habit_xieriji),
                        create("瑜伽", R.mipmap.ic_habit_yujia),
                        create("约闺蜜", R.mipmap.ic_habit_yueguimi),
                        create("约朋友", R.mipmap.ic_habit_yuepengyou),
                        create("早起", R.mipmap.ic_habit_zaoqi),
                        create("早睡", R.mipmap.ic_habit_zaoshui));
                // One onNext is all zip needs from this source to contribute its section.
                emitter.onNext(data);
            }
        });
    }

    private Observable<List<HabitListAdapter.HabitListVO>> readStudyData() {

        return Observable.create(new ObservableOnSubscribe<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitListAdapter.HabitListVO>> emitter) throws Throwable {
                List<HabitListAdapter.HabitListVO> data = new ArrayList<>();
                // Same header-then-habits shape as the common section, with five study habits.
                Collections.addAll(data,
                        new HabitListAdapter.HabitListVO(null, true, HabitCategory.STUDY.getName(), HabitCategory.STUDY.getEnName()),
                        create("看教程", R.mipmap.ic_habit_kanjiaocheng),
                        create("看资料", R.mipmap.ic_habit_kanziliao),
                        create("浏览新闻", R.mipmap.ic_habit_liulanxinwen),
                        create("收邮件", R.mipmap.ic_habit_shouyoujian),
                        create("做计划", R.mipmap.ic_habit_zuojihua));
                emitter.onNext(data);
            }
        });

    }

    private Observable<List<HabitListAdapter.HabitListVO>> readHealthData() {
        return Observable.create(new ObservableOnSubscribe<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitListAdapter.HabitListVO>> emitter) throws Throwable {
                List<HabitListAdapter.HabitListVO> data = new ArrayList<>();
                // The habits are built one by one here and then added after the header in the
                // listed order.
                HabitListAdapter.HabitListVO category = new HabitListAdapter.HabitListVO(null, true, HabitCategory.HEALTH.getName(), HabitCategory.HEALTH.getEnName());
                HabitListAdapter.HabitListVO habit1 = create("测心率", R.mipmap.ic_habit_cexinlv);
                HabitListAdapter.HabitListVO habit2 = create("吃药", R.mipmap.ic_habit_chiyao);
                HabitListAdapter.HabitListVO habit3 = create("记体围", R.mipmap.ic_habit_jitiwei);
                HabitListAdapter.HabitListVO habit4 = create("记体重", R.mipmap.ic_habit_jitizhong);
                HabitListAdapter.HabitListVO habit5 = create("健康饮食", R.mipmap.ic_habit_jiankangyinshi);
                HabitListAdapter.HabitListVO habit6 = create("健身计划", R.mipmap.ic_habit_jianshenjihua);
                HabitListAdapter.HabitListVO habit7 = create("戒烟", R.mipmap.ic_habit_jieyan);
                HabitListAdapter.HabitListVO habit8 = create("体检", R.mipmap.ic_habit_tijian);
                HabitListAdapter.HabitListVO habit9 = create("洗手", R.mipmap.ic_habit_xishou);
                // After create, the logged entity is either the row already stored or the newly
                // inserted one with its uid filled in.
                Log.d(TAG, "subscribe: " + habit1.habitEntity);
                Collections.addAll(data,
                        category,
                        habit1,
                        habit2,
                        habit3,
                        habit4,
                        habit5,
                        habit6,
                        habit7,
                        habit8,
                        habit9);

                emitter.onNext(data);
            }
        });
    }

    /**
     * Lists the built-in sport habits under their category header, as the other built-in sections
     * do.
     */
    private Observable<List<HabitListAdapter.HabitListVO>> readSportData() {

        return Observable.create(new ObservableOnSubscribe<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitListAdapter.HabitListVO>> emitter) throws Throwable {
                List<HabitListAdapter.HabitListVO> data = new ArrayList<>();
                HabitListAdapter.HabitListVO category = new HabitListAdapter.HabitListVO(null, true, HabitCategory.SPORT.getName(), HabitCategory.SPORT.getEnName());
                HabitListAdapter.HabitListVO habit1 = create("打篮球", R.mipmap.ic_habit_dalanqiu);
                HabitListAdapter.HabitListVO habit2 = create("打网球", R.mipmap.ic_habit_dawangqiu);
                HabitListAdapter.HabitListVO habit3 = create("杠铃", R.mipmap.ic_habit_gangling);
                HabitListAdapter.HabitListVO habit4 = create("练肌肉", R.mipmap.ic_habit_lianjirou);
                HabitListAdapter.HabitListVO habit5 = create("跑步", R.mipmap.ic_habit_paobu);
                HabitListAdapter.HabitListVO habit6 = create("乒乓球", R.mipmap.ic_habit_pingpangqiu);
                HabitListAdapter.HabitListVO habit7 = create("骑行", R.mipmap.ic_habit_qixing);
                HabitListAdapter.HabitListVO habit8 = create("哑铃", R.mipmap.ic_habit_yaling);
                // The header comes first, then the eight habits in creation order.
                Collections.addAll(data, category, habit1, habit2, habit3, habit4, habit5, habit6, habit7, habit8);
                emitter.onNext(data);
            }
        });
    }

    private Observable<List<HabitListAdapter.HabitListVO>> readLifeData() {
        return Observable.create(new ObservableOnSubscribe<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HabitListAdapter.HabitListVO>> emitter) throws Throwable {
                List<HabitListAdapter.HabitListVO> data = new ArrayList<>();
                // Six life habits follow the header, each looked up or inserted through create.
                Collections.addAll(data,
                        new HabitListAdapter.HabitListVO(null, true, HabitCategory.LIFE.getName(), HabitCategory.LIFE.getEnName()),
                        create("补维C", R.mipmap.ic_habit_buweic),
                        create("理发", R.mipmap.ic_habit_lifa),
                        create("联系朋友", R.mipmap.ic_habit_lianxipengyou),
                        create("每日打卡", R.mipmap.ic_habit_meiridaka),
                        create("下午茶", R.mipmap.ic_habit_xiawucha),
                        create("休息", R.mipmap.ic_habit_xiuxi));
                emitter.onNext(data);
            }
        });
    }

    private Observable<List<HabitListAdapter.HabitListVO>> readCustomData() {
        // The timestamp is taken when readCustomData runs, which is during readData's zip call,
        // not when the query later executes on the IO thread.
        return Observable.just(DateTime.now().getMillis())
                .map(new Function<Long, List<HabitEntity>>() {
                    @Override
                    public List<HabitEntity> apply(Long now) throws Throwable {
                        // The DAO receives the current time in milliseconds; how it uses that
                        // value to select custom habits is decided by the query.
                        List<HabitEntity> habitEntities = mHabitDao.queryCustomize(now);
                        Log.d(TAG, "apply: " + habitEntities);
                        return habitEntities;
                    }
                })
                .subscribeOn(Schedulers.io())
                .map(new Function<List<HabitEntity>, List<HabitListAdapter.HabitListVO>>() {
                    @Override
                    public List<HabitListAdapter.HabitListVO> apply(List<HabitEntity> habitEntities) throws Throwable {
                        List<HabitListAdapter.HabitListVO> vos = new ArrayList<>();

                        // The header is added even when the query returns no rows, so the custom
                        // section title always appears; with three stored custom habits this
                        // section has four rows.
                        vos.add(new HabitListAdapter.HabitListVO(null, true, HabitCategory.CUSTOMIZE.getName(), HabitCategory.CUSTOMIZE.getEnName()));

                        for (HabitEntity entity : habitEntities) {
                            // Custom rows use empty strings for the two name fields, while the
                            // built-in rows from create use null.
                            vos.add(new HabitListAdapter.HabitListVO(entity, false, "", ""));
                        }
                        return vos;
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * Builds a default built-in habit that is tracked by day with all seven weekdays selected,
     * popAfterCheck on, loop 1 and isCustomize false. It then returns the stored row if one
     * matches, or inserts the new one and returns that.
     */
    private HabitListAdapter.HabitListVO create(String name, int iconRes) {
        // This Joda-Time constructor uses the device's default time zone, so the millis written to
        // expireTime depend on that zone.
        DateTime time = new DateTime(2077, 12, 31, 0, 0, 0);
        HabitEntity habitEntity = new HabitEntity();
        habitEntity.name = name;
        habitEntity.iconRes = iconRes;
        // createTime and the other defaults are only kept when the habit is inserted; an existing
        // row comes back with its stored values.
        habitEntity.createTime = System.currentTimeMillis();
        habitEntity.expireTime = -1;
        habitEntity.byDay = true;
        habitEntity.info = new HabitEntity.WeekDaySelectedInfo();
        habitEntity.isCustomize = false;
        HabitEntity.WeekDaySelectedInfo info = new HabitEntity.WeekDaySelectedInfo();
        info.monSelected = true;
        info.tueSelected = true;
        info.wedSelected = true;
        info.thuSelected = true;
        info.friSelected = true;
        info.satSelected = true;
        info.sunSelected = true;
        habitEntity.info = info;
        habitEntity.expireTime = time.getMillis();
        habitEntity.popAfterCheck = true;
        habitEntity.loop = 1;

        // The lookup uses the name, the icon resource and false. When a row is found it replaces
        // the entity built above, so values saved later through update stay in the list when it is
        // rebuilt.
        HabitEntity storedEntity = mHabitDao.query(habitEntity.name, habitEntity.iconRes, false);
        Log.d(TAG, "create: 查询db: " + storedEntity);

        if (storedEntity == null) {
            // When no row is found, the new habit is written and takes the id that insert returns,
            // so the row handed to the adapter can later be updated by uid.
            long uid = mHabitDao.insert(habitEntity);
            habitEntity.uid = uid;
        } else {
            habitEntity = storedEntity;
        }
        return new HabitListAdapter.HabitListVO(habitEntity, false, null, null);
    }

    /**
     * The DAO update runs on IO and its return value, the affected-row count, is delivered on the
     * main thread; HabitListVM depends on that because it publishes the count with setValue.
     */
    public Observable<Integer> update(HabitEntity entity) {
        return Observable.just(entity)
                .map(new Function<HabitEntity, Integer>() {
                    @Override
                    public Integer apply(HabitEntity habitEntity) throws Throwable {
                        return mHabitDao.update(habitEntity);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
