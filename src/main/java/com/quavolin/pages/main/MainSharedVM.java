/*
 * Activity-scoped channel that carries check-in updates from one screen to any observer of
 * subscribeCheckIn.
 */
package com.quavolin.pages.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.quavolin.orm.entity.CheckInEntity;

public class MainSharedVM extends ViewModel {
  private static final String TAG = "MainSharedVM";
  private MutableLiveData<CheckInEntity> mUpdateData = new MutableLiveData<>();

  public void checkIn(CheckInEntity update) {
    // Active observers get null and then the entity, so they must handle null. A late subscriber
    // sees only the last value.
    mUpdateData.setValue(null);
    mUpdateData.setValue(update);
  }

  public LiveData<CheckInEntity> subscribeCheckIn() {
    return mUpdateData;
  }
}
