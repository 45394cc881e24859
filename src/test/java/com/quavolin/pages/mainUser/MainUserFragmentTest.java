/*
 * Drives the app's user tab under Robolectric. Each test launches the main screen, switches to the
 * user tab, taps a setting item, and then builds the screen that the tap started. Views are
 * checked against rows written to or read from the database through the io and db helpers. Helpers
 * poll with idleUntil rather than sleeping, since data loads off the main thread. The focus test
 * pins Joda's clock, so resetClock restores it after every test.
 */
package com.quavolin.pages.mainUser;

import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.idleUntil;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.FocusResultEntity;
import com.quavolin.pages.checkInConfig.CheckInConfigActivity;
import com.quavolin.pages.checkInConfig.adapter.CheckInConfigAdapter;
import com.quavolin.pages.focusStatistics.FocusStatisticsActivity;
import com.quavolin.pages.myHabitList.MyHabitListActivity;
import com.quavolin.pages.webview.WebViewActivity;
import com.quavolin.sp.SPManager;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainUserFragmentTest {
    /**
     * Set by openUserTab. open and the later tab clicks all read it, so openUserTab must run first
     * in each test.
     */
    private Activity main;

    @After
    public void resetClock() {
        // Joda's current time is static state. Without this reset, the fixed Wednesday from the
        // focus test would stay in force for tests that run after it.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private void openUserTab() {
        main = TestUtil.launch().get();
        main.findViewById(R.id.tv_am_user).performClick();
        // The target item exists only once the user fragment's view is inflated. Waiting on it
        // keeps later findViewById calls from returning null.
        idleUntil(() -> main.findViewById(R.id.siv_fms_target) != null);
    }

    /** Taps a setting item and starts the screen it asked for. */
    private <T extends Activity> T open(int itemId, Class<T> cls) {
        main.findViewById(itemId).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call consumes
        // one start. A tap that starts nothing leaves intent null and fails with a
        // NullPointerException.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The new screen is built separately from main with the captured intent, since Robolectric
        // does not run the transition itself.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity activity, int id, String expected) {
        try {
            idleUntil(() -> expected.equals(text(activity, id)));
        } catch (AssertionError e) {
            // If polling gives up with an AssertionError, the check is repeated so the failure
            // shows the expected and actual text.
            assertEquals(expected, text(activity, id));
        }
    }

    private static View row(RecyclerView rv, int textId, String name) {
        idleUntil(() -> rowOrNull(rv, textId, name) != null);
        return rowOrNull(rv, textId, name);
    }

    private static View rowOrNull(RecyclerView rv, int textId, String name) {
        // Only attached children are searched, so a row scrolled out of view is not found and
        // row() keeps waiting. The first matching child wins.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(textId);
            if (tv != null && name.equals(tv.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    /** Lets io work that is not awaited otherwise finish. */
    private static void settle() {
        // This uses wall-clock time, not Joda's, so a fixed DateTimeUtils clock cannot stop the
        // wait from ending.
        long until = System.currentTimeMillis() + 500;
        idleUntil(() -> System.currentTimeMillis() > until);
    }

    @Test
    public void tabCountsCurrentHabitsCompletedCheckInsAndDiaries() {
        TestUtil.awaitDefaultData();
        List<CheckInEntity> rows = io(() -> db().checkInDao().queryAll());
        for (int i = 0; i < 2; i++) {
            CheckInEntity row = rows.get(i);
            // The first two default check-ins get checkCnt equal to totalCnt, so both count as
            // completed. Only the first gets a diary, giving 2 check-ins and 1 diary, while all
            // three default habits stay current.
            row.checkCnt = row.totalCnt;
            row.diary = i == 0 ? "喝完了" : null;
            io(() -> db().checkInDao().update(row));
        }
        openUserTab();
        awaitText(main, R.id.tv_fms_curr_targets, "3个");
        awaitText(main, R.id.tv_fms_checks, "2次");
        awaitText(main, R.id.tv_fms_diary, "1篇");
    }

    @Test
    public void soundSwitchStoresTheSetting() {
        openUserTab();
        SwitchCompat sw = main.findViewById(R.id.siv_fms_sound).findViewById(R.id.sw_vis);
        // The sound setting starts on. Each click toggles it, and the stored value is read right
        // after, so the write happens during the click itself.
        assertTrue(sw.isChecked());
        sw.performClick();
        assertFalse(SPManager.INSTANCE.getCheckNoticeSound());
        sw.performClick();
        assertTrue(SPManager.INSTANCE.getCheckNoticeSound());
    }

    @Test
    public void deletingAHabitKeepsItsCheckInsDetached() {
        TestUtil.awaitDefaultData();
        // Index 1 of the default habits is taken to be 走1500步, the name the list row is looked up
        // by below.
        long uid = io(() -> db().habitDao().queryAll()).get(1).uid;
        CheckInEntity checkIn = io(() -> db().checkInDao().queryAll()).stream().filter(c -> c.habitId == uid).findFirst().get();
        // Its first check-in gets a diary, so the row's counts read one check-in and one diary.
        checkIn.diary = "走完了";
        io(() -> db().checkInDao().update(checkIn));
        openUserTab();
        MyHabitListActivity list = open(R.id.siv_fms_target, MyHabitListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_amcl);
        View row = row(rv, R.id.tv_imhl_name, "走1500步");
        assertEquals("每天", ((TextView) row.findViewById(R.id.tv_imhl_period)).getText().toString());
        assertEquals("打卡1次  日记1篇", ((TextView) row.findViewById(R.id.tv_imhl_counts)).getText().toString());

        row.performClick();
        // The dialog is added under the tag "delete" after the tap, not necessarily at once, hence
        // the wait.
        idleUntil(() -> list.getSupportFragmentManager().findFragmentByTag("delete") != null);
        CancelCheckInDialog dialog = (CancelCheckInDialog) list.getSupportFragmentManager().findFragmentByTag("delete");
        dialog.getView().findViewById(R.id.tv_dcc_confirm).performClick();

        // Two rows left means the list reloaded after the delete. The checks then show the habit
        // gone but all three check-ins kept, with the diary one now carrying habitId -1.
        idleUntil(() -> rv.getChildCount() == 2);
        assertNull(io(() -> db().habitDao().queryById(uid)));
        List<CheckInEntity> checkIns = io(() -> db().checkInDao().queryAll());
        assertEquals(3, checkIns.size());
        assertEquals(-1L, checkIns.stream().filter(c -> c.uid == checkIn.uid).findFirst().get().habitId);
        assertFalse(checkIns.stream().anyMatch(c -> c.habitId == uid));
    }

    @Test
    public void switchOffStopsTheDiaryPopupForThatHabit() {
        openUserTab();
        CheckInConfigActivity config = open(R.id.siv_fms_check_pop, CheckInConfigActivity.class);
        RecyclerView rv = config.findViewById(R.id.rv_acc);
        SwitchCompat sw = row(rv, R.id.tv_icc_name, "喝一杯水").findViewById(R.id.sw_icc);
        assertTrue(sw.isChecked());
        sw.performClick();
        // Habit 0 is taken to be 喝一杯水. The switch write reaches the database asynchronously, hence
        // the poll on popAfterCheck.
        long uid = io(() -> db().habitDao().queryAll()).get(0).uid;
        idleUntil(() -> !io(() -> db().habitDao().queryById(uid)).popAfterCheck);

        // A recycled row bound to another (switched on) habit must not write through its old listener.
        CheckInConfigAdapter adapter = (CheckInConfigAdapter) rv.getAdapter();
        adapter.onBindViewHolder((BaseViewHolder) rv.getChildViewHolder(row(rv, R.id.tv_icc_name, "喝一杯水")), 2);
        // Binding position 2 turns the same switch on. settle gives any write set off by the
        // rebind time to land, and the habit must still read false.
        assertTrue(sw.isChecked());
        settle();
        assertFalse(io(() -> db().habitDao().queryById(uid)).popAfterCheck);

        SPManager.INSTANCE.setCheckNoticeSound(false);
        // On the check-in tab, tapping a row records a check-in. With popAfterCheck off, 喝一杯水
        // shows no popup window, while tapping 走1500步 must open one.
        main.findViewById(R.id.tv_am_checkin).performClick();
        idleUntil(() -> main.findViewById(R.id.rv_fmc) != null);
        RecyclerView checkIns = main.findViewById(R.id.rv_fmc);
        row(checkIns, R.id.tv_imc_title, "喝一杯水").performClick();
        // The stored check-in count reaching one shows the tap was recorded. settle then covers a
        // popup that might be shown after that write.
        idleUntil(() -> io(() -> db().checkInDao().queryAllCheckIn()).size() == 1);
        settle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        row(checkIns, R.id.tv_imc_title, "走1500步").performClick();
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
    }

    private static List<String> drawnTexts(View chart, List<ShadowCanvas.RectPaintHistoryEvent> bars) {
        // A fresh Canvas per call means the shadow's history holds only this one draw. Texts are
        // returned, and rects are appended to the caller's list.
        Canvas canvas = new Canvas();
        chart.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) texts.add(shadow.getDrawnTextEvent(i).text);
        for (int i = 0; i < shadow.getRectPaintHistoryCount(); i++) bars.add(shadow.getDrawnRect(i));
        return texts;
    }

    private static FocusResultEntity session(DateTime start, int minutes) {
        FocusResultEntity entity = new FocusResultEntity();
        entity.startTs = start.getMillis();
        entity.endTs = start.plusMinutes(minutes).getMillis();
        entity.secs = minutes * 60L;
        entity.hourOfDay = start.getHourOfDay();
        // Joda numbers Monday 1 to Sunday 7, and % 7 + 1 renumbers from Sunday as 1. For example,
        // Sunday gives 7 % 7 + 1 = 1 and Tuesday gives 2 % 7 + 1 = 3.
        entity.dayOfWeek = start.getDayOfWeek() % 7 + 1;
        return entity;
    }

    @Test
    public void focusStatisticsShowEmptyHintThenThisWeeksSessions() {
        openUserTab();
        // A Wednesday: the week starts on Sunday 2024-05-12.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 5, 15, 10, 0).getMillis());
        FocusStatisticsActivity empty = open(R.id.siv_fms_focus_statistics, FocusStatisticsActivity.class);
        View emptyChart = empty.findViewById(R.id.chart_fsd);
        List<ShadowCanvas.RectPaintHistoryEvent> bars = new ArrayList<>();
        // This polls with a throwaway list so repeated draws do not pile rects into bars. One more
        // draw then fills bars for the check.
        idleUntil(() -> drawnTexts(emptyChart, new ArrayList<>()).contains("本周暂无专注数据"));
        drawnTexts(emptyChart, bars);
        assertEquals(0, bars.size());

        // The Saturday 11th session lies before this week's Sunday. Only the 25- and 60-minute
        // sessions should count: 2 sessions and 25 + 60 = 85 minutes.
        io(() -> db().focusResultDao().insert(session(new DateTime(2024, 5, 11, 9, 0), 30)));
        io(() -> db().focusResultDao().insert(session(new DateTime(2024, 5, 12, 9, 0), 25)));
        io(() -> db().focusResultDao().insert(session(new DateTime(2024, 5, 14, 20, 0), 60)));
        // A second open builds a new activity that loads the inserted rows. The earlier empty
        // screen is left untouched.
        FocusStatisticsActivity week = open(R.id.siv_fms_focus_statistics, FocusStatisticsActivity.class);
        awaitText(week, R.id.tv_fsd_cnts, "2");
        assertEquals("85", text(week, R.id.tv_fsd_minutes));
        assertEquals("50%", text(week, R.id.tv_fsd_day_per));
        View chart = week.findViewById(R.id.chart_fsd);
        // bars is still empty from the first chart, so after this call it holds only this chart's
        // rects.
        List<String> texts = drawnTexts(chart, bars);
        assertFalse(texts.contains("本周暂无专注数据"));
        // Sunday's bar in the first of seven slots, Tuesday's in the third, 25/60 of its height.
        assertEquals(2, bars.size());
        float slot = chart.getWidth() / 7f;
        // The centre of slot k is slot * (k + 0.5). The 0.5 px tolerance allows for rounding of
        // bar edges.
        assertEquals(slot * 0.5f, (bars.get(0).left + bars.get(0).right) / 2, 0.5f);
        assertEquals(slot * 2.5f, (bars.get(1).left + bars.get(1).right) / 2, 0.5f);
        assertEquals(25f / 60f, (bars.get(0).bottom - bars.get(0).top) / (bars.get(1).bottom - bars.get(1).top), 0.01f);
        assertTrue(texts.containsAll(List.of("25", "60")));
    }

    @Test
    public void privacyOpensTheWebPageWithItsTitle() {
        openUserTab();
        WebViewActivity web = open(R.id.siv_fms_privacy, WebViewActivity.class);
        assertEquals("隐私政策", text(web, R.id.tv_header_title));
        WebView webView = web.findViewById(R.id.wv_aw);
        // getLastLoadedUrl reports the URL last passed to loadUrl. Robolectric fetches nothing.
        assertEquals("https://app.example/hybrid/scr/jianzaorichangdaka_yinsi.html", shadowOf(webView).getLastLoadedUrl());
    }
}
