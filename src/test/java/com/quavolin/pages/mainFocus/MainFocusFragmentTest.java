/*
 * Robolectric tests of the focus tab's timer. setUp opens the tab and routes RxJava's computation
 * scheduler to a TestScheduler, so session time passes only when advanceMinutes moves it; tearDown
 * resets the hooks. The tests run a 25-minute countdown, a count-up stopped at ten minutes, and a
 * countdown that is given up. They then check the saved FocusResultEntity rows and the started
 * FocusResultActivity, the give-up dialog across recreation, and the text the ring draws.
 */
package com.quavolin.pages.mainFocus;

import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.FocusResultEntity;
import com.quavolin.pages.focusResult.FocusResultActivity;
import com.quavolin.utils.DateTimeUtils;
import com.quavolin.widgets.FocusProgressView;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainFocusFragmentTest {
    /** Drives Observable.interval: the session's seconds pass only when the test advances it. */
    private final TestScheduler mClock = new TestScheduler();
    private ActivityController<FragmentActivity> mController;
    private FragmentActivity mActivity;

    @Before
    public void setUp() {
        mController = TestUtil.launch();
        mActivity = mController.get();
        click(R.id.tv_am_focus);
        // The hook is installed after launch, so only computation schedulers requested from here
        // on get the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> mClock);
    }

    @After
    public void tearDown() {
        // Clears every scheduler hook, so the next test starts with real schedulers.
        RxJavaPlugins.reset();
    }

    private void click(int id) {
        mActivity.findViewById(id).performClick();
        // Idling runs the main-thread work the click posted before the test reads any state.
        shadowOf(getMainLooper()).idle();
    }

    private void advanceMinutes(int minutes) {
        // Fires every interval tick due in that span at once, then idles so the UI updates.
        mClock.advanceTimeBy(minutes, TimeUnit.MINUTES);
        shadowOf(getMainLooper()).idle();
    }

    /** Other tabs may start other screens (a permission request); this waits for the result. */
    private Intent awaitResult() {
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the last intent it read. Intents for other activities are
        // consumed and passed over.
        TestUtil.idleUntil(() -> (started[0] = shadowOf(mActivity).getNextStartedActivity()) != null
                && FocusResultActivity.class.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    private FocusResultEntity onlyRow() {
        List<FocusResultEntity> rows = io(() -> db().focusResultDao().readAll());
        // Exactly one saved session is expected.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void countdownRunToItsEndIsSavedAndShown() {
        click(R.id.btn_fmf_start);
        advanceMinutes(25);
        Intent intent = awaitResult();
        FocusResultEntity row = onlyRow();
        // 25 minutes is 1500 s, the default countdown that the ring shows as 00:25:00.
        assertEquals(1500, row.secs);
        // A countdown is stored with isForward false and a positive start that is no later than
        // its end.
        assertTrue(!row.isForward && row.endTs >= row.startTs && row.startTs > 0);
        FocusResultActivity result = Robolectric.buildActivity(FocusResultActivity.class, intent).setup().get();
        // The result screen, built from the started intent, reports 25 minutes.
        assertEquals("刚刚专注了25分钟", ((TextView) result.findViewById(R.id.tv_afr_content)).getText().toString());
    }

    @Test
    public void countUpStoppedAfterTenMinutesIsSavedForward() {
        // Checking the forward box switches the timer to counting up.
        click(R.id.cb_fmf_forward);
        click(R.id.btn_fmf_start);
        advanceMinutes(10);
        click(R.id.btn_fmf_stop);
        awaitResult();
        FocusResultEntity row = onlyRow();
        // 10 minutes is 600 s.
        assertEquals(600, row.secs);
        assertTrue(row.isForward);
    }

    @Test
    public void givenUpCountdownLeavesWeeklyCountUnchanged() {
        // Saves queue on one thread, so a count read after them sees anything they wrote.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.single());
        // Counts this week's rows, from the week start that DateTimeUtils gives.
        Observable<Integer> weeklyCount = Observable.fromCallable(() ->
                db().focusResultDao().readWeeklyData(DateTimeUtils.millisOfThisWeekStart()).size())
                .subscribeOn(Schedulers.single());
        // blockingFirst waits on the test thread for the callable to finish on the single thread.
        int before = weeklyCount.blockingFirst();
        click(R.id.btn_fmf_start);
        advanceMinutes(5);
        click(R.id.btn_fmf_stop);
        DialogFragment dialog = (DialogFragment) mActivity.getSupportFragmentManager().findFragmentByTag("giveup");
        // The right button of the dialog tagged giveup confirms giving up.
        dialog.getView().findViewById(R.id.btn_dcd_right).performClick();
        // Running 30 more minutes carries the clock past the 25-minute mark, so a late save would
        // also show in the count.
        advanceMinutes(30);
        assertEquals(before, (int) weeklyCount.blockingFirst());
    }

    @Test
    public void giveUpDialogClosesWhenTheScreenIsRecreated() {
        click(R.id.btn_fmf_start);
        click(R.id.btn_fmf_stop);
        // Stopping shows the give-up dialog. After recreate rebuilds the activity, that dialog
        // must not come back.
        FragmentActivity recreated = mController.recreate().get();
        shadowOf(getMainLooper()).idle();
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("giveup"));
    }

    @Test
    public void ringCanBeDrawnBeforeStart() {
        FocusProgressView ring = new FocusProgressView(mActivity);
        // Drawing onto an 8x8 bitmap before any session starts must not throw.
        ring.draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void sixtyMarkSetsTheRing() {
        // The default countdown is 25 minutes.
        assertEquals("00:25:00 倒计时25分钟", ringText());
        click(R.id.rl_vms_60);
        assertEquals("01:00:00 倒计时60分钟", ringText());
    }

    private String ringText() {
        List<String> texts = new ArrayList<>();
        // The canvas subclass records the text of each call to this drawText overload instead of
        // drawing it.
        mActivity.findViewById(R.id.fpv_fmf).draw(new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, int start, int end, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        // The recorded texts are joined with spaces in draw order, for example the time followed
        // by its label.
        return String.join(" ", texts);
    }
}
