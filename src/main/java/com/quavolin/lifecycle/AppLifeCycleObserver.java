package com.quavolin.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.quavolin.pages.fetch.FetchADActivity;

/**
 * Observes the whole process: when the app comes back to the foreground after being in the
 * background, the full-screen ad page is opened.
 */
public class AppLifeCycleObserver implements LifecycleEventObserver {

    private boolean mWentBackground;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // ON_STOP only records a trip to the background. The first ON_START at launch sees false
        // and opens no ad.
        if (event == Lifecycle.Event.ON_STOP) {
            mWentBackground = true;
        } else if (event == Lifecycle.Event.ON_START && mWentBackground) {
            // The flag is cleared before the page opens, so each return from the background opens
            // it once.
            mWentBackground = false;
            FetchADActivity.actionStart(Utils.getApp());
        }
    }
}
