// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.pages.mainDiary;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.haibin.calendarview.Calendar;
import com.quavolin.base.BaseViewModel;
import com.quavolin.orm.entity.CheckInEntity;

import java.util.List;
import java.util.Map;

public class MainDiaryVM extends BaseViewModel {
    public LiveData<List<CheckInEntity>> getDataByMonth(int year, int month) { return new MutableLiveData<>(); }
    public LiveData<Map<String, Calendar>> generateCalendarScheme(List<CheckInEntity> list) { return new MutableLiveData<>(); }
    public LiveData<List<CheckInEntity>> getDataByDate(long time) { return new MutableLiveData<>(); }
    public LiveData<Long> update(CheckInEntity entity) { return new MutableLiveData<>(); }
    public LiveData<Integer> delete(CheckInEntity entity) { return new MutableLiveData<>(); }
}
