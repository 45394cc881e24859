/*
 * Robolectric tests of the check-in tab on MainActivity. seed edits the first of today's default
 * rows in the database before launch, and tapFirstRow taps that row on screen. The tests then
 * follow the result through the database, toasts, the diary popup and the undo dialog. popup
 * searches every window root, because the diary popup is not in the activity's view tree. Some
 * tests fix Joda-Time's clock or remove BaseApp's static lifecycle observer to reach the
 * day-rollover and location-permission paths, and tearDown puts the system clock back after each
 * test.
 */
package com.quavolin.pages.mainCheckIn;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.idleUntil;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.base.BaseApp;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.pages.habitList.HabitListActivity;
import com.quavolin.pages.main.MainActivity;
import com.quavolin.pages.mainCheckIn.adapter.MainCheckInAdapter;
import com.quavolin.sp.SPManager;
import com.quavolin.utils.datetime.MyTimeUtils;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.quavolin.widgets.dialog.DiaryDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainCheckInFragmentTest {
    /**
     * Controller of the launched MainActivity. Each test assigns it, and list and tapFirstRow read
     * through it.
     */
    private ActivityController<MainActivity> ctl;

    @Before
    public void setUp() {
        // Robolectric's MediaPlayer only takes data sources it has media info for (the click sound)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void tearDown() {
        // Drops any clock fixed with setCurrentMillisFixed, so later tests see real time again.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static List<CheckInEntity> rows() {
        // Reads every check-in row through the io helper, not only today's.
        return io(() -> db().checkInDao().queryAll());
    }

    private static CheckInEntity row(long uid) {
        // get throws if no row has this uid.
        return rows().stream().filter(e -> e.uid == uid).findFirst().get();
    }

    /** Changes the first default row before the app shows it. */
    private static CheckInEntity seed(Consumer<CheckInEntity> change) {
        // The default rows must exist before one of them can be changed.
        TestUtil.awaitDefaultData();
        // Local midnight of today, used as the date key for queryByDate.
        long today = DateTime.now().withMillisOfDay(0).getMillis();
        CheckInEntity e = io(() -> db().checkInDao().queryByDate(today)).get(0); // the tab's first row
        change.accept(e);
        // Writing the change before launch means the tab loads the changed row on its first read.
        io(() -> db().checkInDao().update(e));
        return e;
    }

    private RecyclerView list() {
        return ctl.get().findViewById(R.id.rv_fmc);
    }

    /** Taps the first check-in row (adapter position 0 holds the headers) and returns its entity. */
    private CheckInEntity tapFirstRow() {
        // Position 1 must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null and the click throws.
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Data index 0 is the row drawn at adapter position 1, because the header is not part of
        // getData.
        return ((MainCheckInAdapter) list().getAdapter()).getData().get(0);
    }

    /** A view of the showing BasePopup; it wraps PopupWindow's root-namespace decor, which findViewById skips. */
    private static View popup(int id) {
        // Searching from each child rather than the root gets past the decor that findViewById
        // skips. The first match across all windows wins, and the result is null if no window has
        // the id.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews())
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = ((ViewGroup) root).getChildAt(i).findViewById(id);
                if (v != null) return v;
            }
        return null;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }


    /** The process lifecycle without BaseApp's observer (it is static and outlives each test's app). */
    private static LifecycleRegistry lifecycleWithoutAppObserver() throws Exception {
        // The field is private and static, which is why it is opened with setAccessible and read
        // with get(null).
        Field f = BaseApp.class.getDeclaredField("mAppLifeCycleObserver");
        f.setAccessible(true);
        LifecycleRegistry lifecycle = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // With the leftover observer removed, the count is known, so a test can check that one
        // launch adds exactly one observer.
        lifecycle.removeObserver((LifecycleObserver) f.get(null));
        return lifecycle;
    }

    @Test
    public void listHoldsTodaysDefaultRowsUnderDateHeader() {
        ctl = TestUtil.launch();
        List<CheckInEntity> shown = ((MainCheckInAdapter) list().getAdapter()).getData();
        assertEquals(Set.of("喝一杯水", "走1500步", "不熬夜"), shown.stream().map(e -> e.name).collect(Collectors.toSet()));
        long today = DateTime.now().withMillisOfDay(0).getMillis();
        // Every default row is dated today and has no check-ins yet.
        assertTrue(shown.stream().allMatch(e -> e.createTime == today && e.checkCnt == 0));
        // The first data row is drawn at position 1, below the header.
        assertEquals(shown.get(0).name, text(list().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_imc_title)));
        // The header shows the weekday text that MyTimeUtils gives.
        assertEquals(MyTimeUtils.INSTANCE.getWeekZH(), text(ctl.get().findViewById(R.id.tv_hmc_week)));
    }

    @Test
    public void checkingInOnceCompletesRowPlaysClickAndOpensDiary() {
        ctl = TestUtil.launch();
        CheckInEntity e = tapFirstRow();
        // With the default total, one tap completes the row, so the diary popup opens with the
        // row's name as its title.
        idleUntil(() -> popup(R.id.tv_dd_title) != null);
        assertEquals(e.name, text(popup(R.id.tv_dd_title)));
        // The tap raised checkCnt to 1 and stamped a nonzero checkTime.
        assertEquals(1, row(e.uid).checkCnt);
        assertTrue(row(e.uid).checkTime > 0);
        MainCheckInFragment tab = (MainCheckInFragment) ctl.get().getSupportFragmentManager().findFragmentByTag("f0");
        // player is the fragment's MediaPlayer. It can play because setUp gave every data source
        // media info.
        assertTrue(tab.player.isPlaying());
    }

    @Test
    public void loopTwoNeedsTwoTapsAndFirstShowsProgress() {
        // totalCnt 2 means the row needs two check-ins to complete.
        CheckInEntity e = seed(r -> r.totalCnt = 2);
        ctl = TestUtil.launch();
        tapFirstRow();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        // After the first of two taps, the toast shows the name and 1/2, and no diary popup opens
        // yet.
        assertEquals("更新成功: " + e.name + " 1/2", TestUtil.toast());
        assertEquals(1, row(e.uid).checkCnt);
        assertNull(popup(R.id.tv_dd_title));
        tapFirstRow();
        idleUntil(() -> popup(R.id.tv_dd_title) != null);
        // The second tap reaches the total, so the diary popup opens now.
        assertEquals(2, row(e.uid).checkCnt);
    }

    @Test
    public void confirmingDiaryStoresNoteAndMood() {
        ctl = TestUtil.launch();
        CheckInEntity e = tapFirstRow();
        idleUntil(() -> popup(R.id.btn_dd_confirm) != null);
        ((EditText) popup(R.id.et_dd)).setText("一口气喝完");
        ((RecyclerView) popup(R.id.rv_dd)).findViewHolderForAdapterPosition(0).itemView.performClick();
        popup(R.id.btn_dd_confirm).performClick();
        // The save reaches the database later, so the test polls the row.
        idleUntil(() -> "一口气喝完".equals(row(e.uid).diary));
        assertEquals(R.mipmap.ic_mood_kaixin, row(e.uid).moodIconRes);
    }

    @Test
    public void diaryTimeLineReadsHourColonTwoDigitMinute() {
        ctl = TestUtil.launch();
        CheckInEntity e = rows().get(0);
        // Hour 9, minute 5 today. The expected text shows the hour with no leading zero and the
        // minute with two digits, giving 9:05.
        e.checkTime = DateTime.now().withTime(9, 5, 0, 0).getMillis();
        // The dialog is built from an in-memory row with a changed checkTime; the database row is
        // left as it was.
        new DiaryDialog(ctl.get(), e, null).showPopupWindow();
        idleUntil(() -> popup(R.id.tv_dd_done) != null);
        assertEquals("TODAY9:05已完成", text(popup(R.id.tv_dd_done)));
    }

    @Test
    public void undoAfterConfirmResetsCountAndTime() {
        // A row already checked once with the default total counts as done. Tapping it then asks
        // to undo rather than checking in again.
        CheckInEntity e = seed(r -> {
            r.checkCnt = 1;
            r.checkTime = System.currentTimeMillis();
        });
        ctl = TestUtil.launch();
        tapFirstRow();
        idleUntil(() -> ctl.get().getSupportFragmentManager().findFragmentByTag("cancelcheckin") != null);
        CancelCheckInDialog dialog = (CancelCheckInDialog) ctl.get().getSupportFragmentManager().findFragmentByTag("cancelcheckin");
        dialog.getView().findViewById(R.id.tv_dcc_confirm).performClick();
        // Confirming clears checkTime to 0 and checkCnt to 0.
        idleUntil(() -> row(e.uid).checkTime == 0);
        assertEquals(0, row(e.uid).checkCnt);
    }

    @Test
    public void undoDialogClosesWhenTheScreenIsRecreated() {
        seed(r -> r.checkCnt = 1);
        ctl = TestUtil.launch();
        tapFirstRow();
        idleUntil(() -> ctl.get().getSupportFragmentManager().findFragmentByTag("cancelcheckin") != null);
        // recreate destroys and rebuilds the activity. The undo dialog must not come back with the
        // restored fragments.
        ctl.recreate();
        shadowOf(getMainLooper()).idle();
        assertNull(ctl.get().getSupportFragmentManager().findFragmentByTag("cancelcheckin"));
    }

    @Test
    public void resumeOnNewCalendarDayLessThan24HoursLaterGeneratesTodaysRows() {
        ctl = TestUtil.launch();
        // now is 08:00 tomorrow and the last generation was 23:00 today. That is nine hours apart,
        // under 24, yet on a new calendar day.
        DateTime now = DateTime.now().plusDays(1).withTime(8, 0, 0, 0);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        SPManager.INSTANCE.setLastCheckInGenerateTime(now.minusDays(1).withTime(23, 0, 0, 0).getMillis());
        // Pausing and resuming is what triggers the new-day check.
        ctl.pause().resume();
        long today = now.withMillisOfDay(0).getMillis();
        // Three rows dated the new day mean the defaults were generated once for it.
        idleUntil(() -> io(() -> db().checkInDao().queryByDate(today)).size() == 3);
        // the tab reads the list again 5 s after starting the generation
        idleUntil(() -> ((MainCheckInAdapter) list().getAdapter()).getData().stream().filter(e -> e.createTime == today).count() == 3);
    }

    @Test
    public void headerAddOpensHabitCatalogue() {
        ctl = TestUtil.launch();
        // Draining the earlier start intents leaves only the catalogue's intent to read after the
        // tap.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ; // the location request's activity
        ctl.get().findViewById(R.id.iv_hmc_add).performClick();
        assertEquals(HabitListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grantedLocationStartsAppLifecycleObserver() throws Exception {
        // With the permission granted before launch, no permission screen is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION);
        LifecycleRegistry lifecycle = lifecycleWithoutAppObserver();
        int before = lifecycle.getObserverCount();
        ctl = TestUtil.launch();
        // The launch adds exactly one observer to the process lifecycle.
        assertEquals(before + 1, lifecycle.getObserverCount());
        // The stored denied flag stays false when the permission was granted.
        assertFalse(SPManager.INSTANCE.getLocationPermissionDenied());
    }

    @Test
    public void deniedLocationIsStoredStartsObserverAndIsNotAskedAgain() throws Exception {
        LifecycleRegistry lifecycle = lifecycleWithoutAppObserver();
        int before = lifecycle.getObserverCount();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ctl = TestUtil.launch();
        Intent request = app.getNextStartedActivity(); // utilcode's permission activity
        // Building the request activity lets the test deliver the permission result by hand.
        UtilsTransActivity ask = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        // Request code 1 with PERMISSION_DENIED plays the user refusing location.
        ask.onRequestPermissionsResult(1, new String[]{ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(SPManager.INSTANCE.getLocationPermissionDenied());
        // A denial still registers the observer.
        assertEquals(before + 1, lifecycle.getObserverCount());
        while (app.getNextStartedActivity() != null) ; // the permission dialog
        // A second launch, with the denial stored, starts no activity, so the permission is not
        // requested again.
        TestUtil.launch();
        assertNull(app.getNextStartedActivity());
    }
}
