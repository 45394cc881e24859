/*
 * Sends the launched main activity to the background and brings it back. It then expects an ad
 * page to have been started as a new task, and that page finishes itself right after setup when
 * there is no ad. The process lifecycle owner and BaseApp's observer must both be set up before
 * launch, otherwise the stop and start go unnoticed.
 */
package com.quavolin.lifecycle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.quavolin.TestUtil;
import com.quavolin.base.BaseApp;
import com.quavolin.pages.fetch.FetchADActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppLifeCycleObserverTest {

    @Test
    public void comingBackFromTheBackgroundShowsTheAdPageWhichClosesWithoutAnAd() {
        // Android creates the manifest's providers at process start; Robolectric only on demand.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        BaseApp.initLifeCycle();
        ActivityController<Activity> main = TestUtil.launch();
        main.pause().stop();
        // ProcessLifecycleOwner reports the app as stopped only after a short delay, so the looper
        // is advanced a full second before the app comes back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.start().resume();
        shadowOf(getMainLooper()).idle();

        Intent next = TestUtil.nextStarted(FetchADActivity.class);
        assertNotNull(next);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        FetchADActivity ad = Robolectric.buildActivity(FetchADActivity.class, next).setup().get();
        assertTrue(ad.isFinishing());
    }
}
