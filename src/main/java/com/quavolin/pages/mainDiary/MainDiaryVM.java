package com.quavolin.pages.mainDiary;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.utils.habit.HabitColorManager;
import com.haibin.calendarview.Calendar;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Loads the diary tab's month and day check-ins and writes edits and deletes through the
 * repository; every call returns the same LiveData of its kind.
 */
public class MainDiaryVM extends BaseViewModel {
    private static final String TAG = "MainDiaryVM";

    private MutableLiveData<List<CheckInEntity>> mMonthData = new MutableLiveData<>();
    private MutableLiveData<Map<String, Calendar>> mSchemeData = new MutableLiveData<>();
    private MutableLiveData<List<CheckInEntity>> mDayData = new MutableLiveData<>();
    private MutableLiveData<Long> mUpdateData = new MutableLiveData<>();
    private MutableLiveData<Integer> mDeleteData = new MutableLiveData<>();
    private MainDiaryRepository mRepository = new MainDiaryRepository();

    /**
     * Completed check-ins checked within the month, month 1-based.
     */
    public LiveData<List<CheckInEntity>> getDataByMonth(int year, int month) {
        // Built in the default time zone. plusMonths handles the year change: month 12 ends at the
        // 1st of January of the next year.
        DateTime monthStart = new DateTime(year, month, 1, 0, 0, 0);
        // All calls share mMonthData, so an observer of an earlier result also receives later
        // months.
        mRepository.getDataByTimeSpan(monthStart.getMillis(), monthStart.plusMonths(1).getMillis())
                .subscribe(new LiveDataObserver<>(mMonthData));
        return mMonthData;
    }

    /**
     * One calendar mark per day keyed "yyyyMMdd", with one scheme per check-in in its habit colour.
     */
    public LiveData<Map<String, Calendar>> generateCalendarScheme(List<CheckInEntity> list) {
        Map<String, Calendar> map = new HashMap<>();
        for (CheckInEntity entity : list) {
            DateTime day = new DateTime(entity.createTime);
            Calendar calendar = new Calendar();
            calendar.setYear(day.getYear());
            calendar.setMonth(day.getMonthOfYear());
            calendar.setDay(day.getDayOfMonth());
            // A second check-in on the same day reuses the stored Calendar, so its schemes pile up
            // on one mark and the new Calendar is dropped.
            if (map.containsKey(calendar.toString())) {
                calendar = map.get(calendar.toString());
            } else {
                map.put(calendar.toString(), calendar);
            }
            calendar.addScheme(HabitColorManager.INSTANCE.convertIconToColor(entity.checkRes), entity.name);
        }
        // setValue must run on the main thread, so this method must be called there too.
        mSchemeData.setValue(map);
        return mSchemeData;
    }

    /**
     * Completed check-ins of the day starting at dayStart.
     */
    public LiveData<List<CheckInEntity>> getDataByDate(long dayStart) {
        mRepository.getCheckedByDate(dayStart).subscribe(new LiveDataObserver<>(mDayData));
        return mDayData;
    }

    public LiveData<Long> update(CheckInEntity entity) {
        mRepository.update(entity).subscribe(new LiveDataObserver<>(mUpdateData));
        return mUpdateData;
    }

    public LiveData<Integer> delete(CheckInEntity entity) {
        mRepository.delete(entity).subscribe(new LiveDataObserver<>(mDeleteData));
        return mDeleteData;
    }

    /**
     * Puts each value the repository delivers on the main thread into the LiveData; errors are
     * only logged.
     */
    private static class LiveDataObserver<T> implements Observer<T> {
        private MutableLiveData<T> mData;

        LiveDataObserver(MutableLiveData<T> data) {
            mData = data;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(T t) {
            // setValue works only on the main thread; the repository's streams are expected to
            // deliver there.
            mData.setValue(t);
        }

        @Override
        public void onError(Throwable e) {
            // After an error the LiveData keeps its previous value, so observers receive nothing
            // new.
            Log.d(TAG, "onError: " + e.getLocalizedMessage());
        }

        @Override
        public void onComplete() {

        }
    }
}
