/*
 * Application class that, on process start, opens the Room database, builds the app-wide view
 * model, pre-initialises analytics, and seeds or refreshes habit data. Static getters expose the
 * database and view model, so code using them must run after onCreate. On the very first launch,
 * three default daily habits are inserted on an I/O thread and today's check-ins are generated
 * afterwards; on later launches, check-ins are generated directly. Ad setup, full analytics init
 * and lifecycle registration are separate static methods that onCreate does not call.
 */
package com.quavolin.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import com.quavolin.R;
import com.quavolin.lifecycle.AppLifeCycleObserver;
import com.quavolin.orm.dao.HabitDao;
import com.quavolin.orm.database.AppDataBase;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.service.HabitManager;
import com.quavolin.sp.SPManager;
import com.quavolin.utils.habit.HabitColorManager;
import com.quavolin.utils.um.UMUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.dotools.toutiaolibrary.TTManagerHolder;
import com.dtbus.ggs.KGSManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

public class BaseApp extends Application {

    /**
     * Created when the class loads; initLifeCycle registers this same observer with the process
     * lifecycle.
     */
    private static AppLifeCycleObserver mAppLifeCycleObserver = new AppLifeCycleObserver();
    private static AppDataBase mAppDataBase;
    private static AppViewModel mAppViewModel;


    /**
     * Set in attachBaseContext, which the platform calls before onCreate, so it holds the base
     * context passed in there.
     */
    private static Context mContext;
    private static final String TAG = "BaseApp";

    public static AppDataBase getAppDataBase(){
        return mAppDataBase;
    }
    public static AppViewModel getAppViewModel(){
        return mAppViewModel;
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mContext = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initAutoSize();
        // The database must exist before the view model is created, because AppViewModel's
        // constructor reads its DAO from getAppDataBase.
        initRoom();
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(this);
        // create() constructs a new instance directly instead of going through a ViewModelStore,
        // so this single object lives for the whole process.
        mAppViewModel = factory.create(AppViewModel.class);
        preInitUM();
        initDefaultData();
    }


    private void initDefaultData() {

        mAppViewModel.generateDefaultData();

    }

    private void initRoom() {
        // Room rejects main-thread queries by default, which is why every DAO call here runs on an
        // I/O scheduler.
        mAppDataBase = Room.databaseBuilder(getApplicationContext(), AppDataBase.class,
                "habit_db")
                .build();

    }

    public static void initAD(){
        TTManagerHolder.doInit(Utils.getApp(), "YOUR_TT_APP_ID",
                false, false, false);
        initKGS();
    }
    /**
     * Only registers the key and channel; full initialisation is done by initUM.
     */
    public static void preInitUM(){
        String umengChannel = UMUtils.getUmengChannel(Utils.getApp());
        Log.d(TAG, "preInitUM: "+umengChannel);
        UMConfigure.preInit(Utils.getApp(), "YOUR_UMENG_APP_KEY", umengChannel);
    }
    public static void initUM(){
        Log.e("aabb","adafaf");
        String umengChannel = UMUtils.getUmengChannel(Utils.getApp());
        UMConfigure.init(Utils.getApp(), "YOUR_UMENG_APP_KEY", umengChannel, UMConfigure.DEVICE_TYPE_PHONE, null);

        // In AUTO mode the SDK records page views on its own, so activities need no manual page
        // calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);
        UMConfigure.setLogEnabled(false);
    }


    public static void initLifeCycle(){

        // ProcessLifecycleOwner reports foreground and background changes for the whole process,
        // not for one activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mAppLifeCycleObserver);
    }

    private void initAutoSize() {
    }


    private static void initKGS(){
        String umengChannel = UMUtils.getUmengChannel(Utils.getApp());
        KGSManager mKGSManager = new KGSManager(
                Utils.getApp(),
                AppUtils.getAppPackageName(),
                (umengChannel==null) ? "111":umengChannel,
                AppUtils.getAppVersionCode());
        mKGSManager.initSwitchState();
    }

    /**
     * Application-scoped view model holding the habit DAO. It must be constructed after initRoom;
     * otherwise getAppDataBase returns null and the constructor throws.
     */
    public static class AppViewModel extends AndroidViewModel {
        HabitDao mHabitDao;
        public AppViewModel(@NonNull Application application) {
            super(application);
            mHabitDao = BaseApp.getAppDataBase().habitDao();
        }

        /**
         * 第一次启动时生成一些默认的习惯
         */
        public void generateDefaultData(){
            // -1 marks that no launch time has been stored yet. Because this method stores the
            // launch time at its end, every later launch takes the else branch.
            long lastLaunchTime = SPManager.INSTANCE.getLastLaunchTime();
            if (lastLaunchTime==-1L){//第一次启动
                // A far-future expiry keeps the default habits among the not-expired results.
                DateTime expireDT = new DateTime(2077, 12, 31, 0, 0, 0);
                // One selection object with all seven days set is shared by all three habits.
                HabitEntity.WeekDaySelectedInfo weekDaySelectedInfoEveryDay = new HabitEntity.WeekDaySelectedInfo();
                weekDaySelectedInfoEveryDay.monSelected = true;
                weekDaySelectedInfoEveryDay.tueSelected = true;
                weekDaySelectedInfoEveryDay.wedSelected = true;
                weekDaySelectedInfoEveryDay.thuSelected = true;
                weekDaySelectedInfoEveryDay.friSelected = true;
                weekDaySelectedInfoEveryDay.satSelected = true;
                weekDaySelectedInfoEveryDay.sunSelected = true;

                HabitEntity drinkWaterHabit = new HabitEntity();
                drinkWaterHabit.byDay = true;
                drinkWaterHabit.popAfterCheck = true;
                drinkWaterHabit.selected = true;
                drinkWaterHabit.expireTime = expireDT.getMillis();
                // Each default habit takes a different entry of the colored icon table: 6, 7 and
                // 8.
                drinkWaterHabit.checkRes = HabitColorManager.INSTANCE.habitColoredIcons[6];
                drinkWaterHabit.isCustomize = true;
                drinkWaterHabit.loop = 1;
                drinkWaterHabit.iconRes = R.mipmap.ic_habit_heshui;
                drinkWaterHabit.name = "喝一杯水";
                drinkWaterHabit.info = weekDaySelectedInfoEveryDay;

                HabitEntity walkHabit = new HabitEntity();
                walkHabit.byDay = true;
                walkHabit.popAfterCheck = true;
                walkHabit.selected = true;
                walkHabit.expireTime =expireDT.getMillis();
                walkHabit.checkRes = HabitColorManager.INSTANCE.habitColoredIcons[7];
                walkHabit.isCustomize = true;
                walkHabit.loop = 1;
                walkHabit.iconRes = R.mipmap.ic_habit_paobu;
                walkHabit.name = "走1500步";
                walkHabit.info = weekDaySelectedInfoEveryDay;

                HabitEntity sleepEarlyHabit = new HabitEntity();
                sleepEarlyHabit.byDay = true;
                sleepEarlyHabit.popAfterCheck = true;
                sleepEarlyHabit.selected = true;
                sleepEarlyHabit.expireTime = expireDT.getMillis();
                sleepEarlyHabit.checkRes = HabitColorManager.INSTANCE.habitColoredIcons[8];
                sleepEarlyHabit.isCustomize = true;
                sleepEarlyHabit.loop = 1;
                sleepEarlyHabit.iconRes = R.mipmap.ic_habit_zaoshui;
                sleepEarlyHabit.name = "不熬夜";
                sleepEarlyHabit.info = weekDaySelectedInfoEveryDay;

                // The three inserts run one after another on an I/O thread, and each emits its row
                // id. Only onComplete, reached after all three succeed, generates today's
                // check-ins, so the check-ins see the new rows. If an insert fails, onError runs
                // instead and no check-ins are generated on this launch.
                Observable.just(drinkWaterHabit, walkHabit, sleepEarlyHabit)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<HabitEntity, Long>() {
                            @Override
                            public Long apply(HabitEntity habitEntity) throws Throwable {

                                return mHabitDao.insert(habitEntity);
                            }
                        })
                        .observeOn(Schedulers.io())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            @Override
                            public void onNext(@NonNull Long rowId) {
                                Log.d(TAG, "onNext: 插入成功: "+rowId);
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {

                            }

                            @Override
                            public void onComplete() {
                                Log.d(TAG, "onComplete: ");

                                generateTodayCheckIn();
                            }
                        });

            }else {
                generateTodayCheckIn();
            }
            // Runs right after subscribing, so the launch time is stored before the asynchronous
            // inserts finish.
            SPManager.INSTANCE.setLastLaunchTime(System.currentTimeMillis());
        }
        /**
         * Loads the habits that are not expired as of now on an I/O thread, asks HabitManager to
         * create today's check-in for each, then records when this was done.
         */
        public void generateTodayCheckIn(){
            Observable.create(new ObservableOnSubscribe<List<HabitEntity>>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<List<HabitEntity>> emitter) throws Throwable {
                    List<HabitEntity> habitEntities = mHabitDao.queryNotExpired(DateTime.now().getMillis());
                    // Only onNext is emitted, so the observer's onComplete never runs; an
                    // exception thrown by the query is routed to onError.
                    emitter.onNext(habitEntities);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<List<HabitEntity>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull List<HabitEntity> habitEntities) {
                            Log.d(TAG, "subscribe: app启动时查询习惯列表: "+habitEntities);
                            for (HabitEntity habitEntity : habitEntities) {
                                HabitManager.getInstance(Utils.getApp()).generateTodayCheckIn(habitEntity);
                            }
                            // Written after the loop, so it is also recorded when the list is
                            // empty.
                            SPManager.INSTANCE.setLastCheckInGenerateTime(DateTime.now().getMillis());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            Log.d(TAG, "onError: "+e.getLocalizedMessage());
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "onComplete: ");
                        }
                    });
        }

    }
}
