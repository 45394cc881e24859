/*
 * Turns this week's focus records into the numbers the statistics screen shows. readWeeklyData and
 * workAtDayPer each subscribe to a new weekly query from FocusStatisticsRepository, compute on the
 * io scheduler, and publish through MutableLiveData fields that they return for observation.
 * readWeeklyData also keeps the raw list in mWeeklyData, which weeklyCnts and weeklyMinutes read
 * synchronously; those two depend on that list having been delivered. Static helpers group records
 * by Calendar weekday, total the seconds into minutes, and classify hours as day or night.
 */
package com.quavolin.pages.focusStatistics;

import android.os.Build;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.FocusResultEntity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusStatisticsVM extends BaseViewModel {
    private static final String TAG = "FocusStatisticsVM";

    private MutableLiveData<List<FocusResultEntity>> mDatas;

    //本周每天的专注时长数据
    private MutableLiveData<Map<Integer, Integer>> mEveryDayData;

    //本周所有的数据
    private MutableLiveData<List<FocusResultEntity>> mWeeklyData;

    //白天专注次数占比
    private MutableLiveData<Float> mWorkAtDayPerData;

    //夜间专注次数占比
    private MutableLiveData<Float> mWorkAtNightData;

    private FocusStatisticsRepository mRepository;

    public FocusStatisticsVM() {
        mDatas = new MutableLiveData<>();
        mEveryDayData = new MutableLiveData<>();
        mWeeklyData = new MutableLiveData<>();
        mWorkAtDayPerData = new MutableLiveData<>();
        mWorkAtNightData = new MutableLiveData<>();
        mRepository = new FocusStatisticsRepository();
    }

    public LiveData<List<FocusResultEntity>> readAll() {
        mRepository.readAll()
                .subscribe(new Observer<List<FocusResultEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FocusResultEntity> focusResultEntities) {
                        Log.d(TAG, "onNext: 读取: " + focusResultEntities);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: 读取失败: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mDatas;
    }

    /**
     * 返回本周的数据： 周日到周六的分钟数
     *
     * @return 本周的数据
     */
    public LiveData<Map<Integer, Integer>> readWeeklyData() {
        mRepository.readWeekly()
                .map(new Function<List<FocusResultEntity>, Map<Integer, Integer>>() {
                    @Override
                    public Map<Integer, Integer> apply(List<FocusResultEntity> focusResultEntities) throws Throwable {
                        // This is posted before the map is returned, so the main-thread update of
                        // mWeeklyData is queued ahead of the mEveryDayData update made in onNext.
                        // Observers of the per-day map can therefore read the list.
                        mWeeklyData.postValue(focusResultEntities);
                        Log.d(TAG, "apply: 读取本周数据: " + focusResultEntities);
                        Map<Integer, Integer> minutesByDay = new HashMap<>();

                        //[1, 7]: 周日到周六
                        List<FocusResultEntity> sunday = filterData(Calendar.SUNDAY, focusResultEntities);
                        List<FocusResultEntity> monday = filterData(Calendar.MONDAY, focusResultEntities);
                        List<FocusResultEntity> tuesday = filterData(Calendar.TUESDAY, focusResultEntities);
                        List<FocusResultEntity> wednesday = filterData(Calendar.WEDNESDAY, focusResultEntities);
                        List<FocusResultEntity> thursday = filterData(Calendar.THURSDAY, focusResultEntities);
                        List<FocusResultEntity> friday = filterData(Calendar.FRIDAY, focusResultEntities);
                        List<FocusResultEntity> saturday = filterData(Calendar.SATURDAY, focusResultEntities);

                        // All seven weekday keys are put, even when a day's list is empty;
                        // calcMinutes then returns 0, so callers can look up every day. Example:
                        // Monday sessions of 1500 s and 1200 s sum to 2700 s, stored as 45.
                        minutesByDay.put(Calendar.SUNDAY, calcMinutes(sunday));
                        minutesByDay.put(Calendar.MONDAY, calcMinutes(monday));
                        minutesByDay.put(Calendar.TUESDAY, calcMinutes(tuesday));
                        minutesByDay.put(Calendar.WEDNESDAY, calcMinutes(wednesday));
                        minutesByDay.put(Calendar.THURSDAY, calcMinutes(thursday));
                        minutesByDay.put(Calendar.FRIDAY, calcMinutes(friday));
                        minutesByDay.put(Calendar.SATURDAY, calcMinutes(saturday));

                        return minutesByDay;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Map<Integer, Integer>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<Integer, Integer> minutesByDay) {
                        // postValue is needed because this chain has no observeOn, so onNext runs
                        // on an io thread.
                        mEveryDayData.postValue(minutesByDay);
                        Log.d(TAG, "onNext: 读取周数据: " + minutesByDay);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError: 读取周数据失败: " + e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mEveryDayData;
    }

    /**
     * 返回本周的次数
     *
     * @return 本周的次数
     */
    public int weeklyCnts() {
        // Precondition: readWeeklyData has delivered its list, because getValue is null until
        // then.
        int cnts = mWeeklyData.getValue().size();
        Log.d(TAG, "weeklyCnts: 本周次数: " + cnts);
        return cnts;
    }

    /**
     * 返回本周一共专注了多少分钟
     *
     * @return 本周专注分钟数
     */
    public int weeklyMinutes() {
        // The seconds are summed first and divided once. So 50 s plus 50 s gives 100 / 60 = 1
        // minute, whereas truncating each session separately would give 0.
        int secs = 0;
        for (FocusResultEntity entity : mWeeklyData.getValue()) {
            secs += entity.secs;
        }
        int minutes = secs / 60;
        Log.d(TAG, "weeklyMinutes: 本周分钟数: " + minutes);
        return minutes;
    }

    /**
     * 异步计算并返回白天专注次数占本周全部专注次数的比例
     *
     * @return 白天专注次数占本周全部专注次数的比例
     */
    public LiveData<Float> workAtDayPer() {
        mRepository.readWeekly()
                .map(new Function<List<FocusResultEntity>, Float>() {
                    @Override
                    public Float apply(List<FocusResultEntity> focusResultEntities) throws Throwable {
                        // Each record is classified by its stored hour. Per isHourAtNight, hours 7
                        // through 17 count as day.
                        List<FocusResultEntity> daySessions = new ArrayList<>();
                        for (FocusResultEntity entity : focusResultEntities) {
                            if (!isHourAtNight(entity.hourOfDay)) {
                                daySessions.add(entity);
                            }
                        }
                        // Divides the day count by all records as a float: 2 of 3 gives about
                        // 0.667. With no records this is 0 / 0.0f, which is NaN in float
                        // arithmetic.
                        return daySessions.size() * 1.0f / focusResultEntities.size();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Float>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Float dayShare) {
                        // setValue is allowed here because observeOn delivers on the main thread.
                        // The night share is stored as the complement in the same callback, and
                        // workAtNightPer exposes it.
                        mWorkAtDayPerData.setValue(dayShare);
                        mWorkAtNightData.setValue(1 - dayShare);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return mWorkAtDayPerData;
    }

    /**
     * 返回夜间专注次数占本周全部专注次数的比例
     *
     * @return 夜间专注次数占本周全部专注次数的比例
     */
    public LiveData<Float> workAtNightPer() {
        // Gets a value only after workAtDayPer has been called and its query has emitted.
        return mWorkAtNightData;
    }

    /**
     * 获取[dayOfWeek]表示的日期的FocusResultEntity List
     *
     * @param dayOfWeek [1, 7]: 周日到周六
     */
    private static List<FocusResultEntity> filterData(int dayOfWeek, List<FocusResultEntity> datas) {
        // A linear scan that keeps the input order. dayOfWeek uses Calendar numbering, where 1 is
        // Sunday.
        List<FocusResultEntity> temp = new ArrayList<>();
        for (FocusResultEntity data : datas) {
            if (data.dayOfWeek == dayOfWeek) {
                temp.add(data);
            }
        }
        return temp;
    }

    /**
     * 用于计算每天的专注分钟数
     *
     * @param data 某一天的专注数据
     * @return 某一天的专注分钟数
     */
    private static int calcMinutes(List<FocusResultEntity> data) {
        // Accumulates in a long, so the sum of many sessions cannot overflow before the division.
        long secs = 0;
        for (FocusResultEntity datum : data) {
            secs += datum.secs;
        }
        // Math.toIntExact exists from API 24 (N) and throws ArithmeticException if the minutes
        // exceed int range. Older devices use a plain cast, which wraps instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Math.toIntExact(secs / 60);
        } else {
            return (int) (secs / 60);
        }
    }

    /**
     * 判断该时刻是否是晚上
     *
     * @param hourOfDay Time hour of day: [0, 23], 24小时制
     * @return 晚上返回true,否则返回false
     */
    private static boolean isHourAtNight(int hourOfDay) {
        // Both ends are inclusive: 6 and 18 count as night, while 7 through 17 count as day.
        return hourOfDay >= 18 || hourOfDay <= 6;
    }
}
