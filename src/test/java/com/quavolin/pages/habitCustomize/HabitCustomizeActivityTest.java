/*
 * Fills in the custom habit form reached from the habit catalogue and checks what it saves. Setup
 * waits until the icon grid has items, since they load asynchronously. One test saves a daily
 * habit with two repeats on weekdays and expects today's check-in row only from Monday to Friday.
 * The other test goes through the name and repeat-count checks, then saves a three-times-weekly
 * habit ending on the first of next month. Saved habits are found by polling the database by name.
 */
package com.quavolin.pages.habitCustomize;

import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitList.HabitListActivity;
import com.quavolin.pages.habitList.HabitListActivityTest;
import com.quavolin.pages.main.MainActivity;
import com.quavolin.widgets.dialog.CalendarDialog;


import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HabitCustomizeActivityTest {
    private HabitCustomizeActivity activity;

    @Before
    public void openFormFromCatalogue() {
        HabitListActivity list = HabitListActivityTest.openCatalogue();
        // The catalogue's bottom bar starts the custom habit form.
        list.findViewById(R.id.rl_ahl_bottom).performClick();
        activity = HabitListActivityTest.open(HabitCustomizeActivity.class);
        RecyclerView icons = activity.findViewById(R.id.rv_ahc);
        TestUtil.idleUntil(() -> icons.getAdapter().getItemCount() > 0);
    }

    @Test
    public void dailyHabitSavesWithoutTheHiddenDayCountAndReturnsToMain() {
        type(R.id.et_ahc_name, "读书");
        type(R.id.et_vhcl, "2");
        // the days-per-week/month field is hidden for a daily habit and may be empty
        type(R.id.et_vchp, "");
        RecyclerView days = activity.findViewById(R.id.rv_vchp);
        // Tapping positions 5 and 6 leaves only Monday to Friday selected, as the checks below
        // expect.
        HabitListActivityTest.show(days, 5).itemView.performClick();
        HabitListActivityTest.show(days, 6).itemView.performClick();
        save();

        HabitEntity habit = awaitHabit("读书");
        assertTrue(habit.isCustomize && habit.byDay && habit.selected);
        assertEquals(2, habit.loop);
        HabitEntity.WeekDaySelectedInfo info = habit.info;
        assertTrue(info.monSelected && info.tueSelected && info.wedSelected && info.thuSelected && info.friSelected);
        assertFalse(info.satSelected || info.sunSelected);

        // After saving, the form starts the main screen and finishes itself.
        TestUtil.idleUntil(() -> TestUtil.nextStarted(MainActivity.class) != null);
        assertTrue(activity.isFinishing());
        long today = DateTime.now().withMillisOfDay(0).getMillis();
        // Joda numbers Friday 5, so today gets a row only on one of the weekdays the habit covers.
        int expected = DateTime.now().getDayOfWeek() <= DateTimeConstants.FRIDAY ? 1 : 0;
        TestUtil.idleUntil(() -> io(() -> db().checkInDao().queryByHabit(today, habit.uid)).size() == expected);
        if (expected == 1) {
            CheckInEntity row = io(() -> db().checkInDao().queryByHabit(today, habit.uid)).get(0);
            // The row's total count equals the habit's repeat count of 2.
            assertEquals(2, row.totalCnt);
        }
    }

    @Test
    public void formChecksThenWeeklyHabitEndingOnPickedDate() {
        save();
        assertEquals("请给习惯取一个名字", TestUtil.toast());
        type(R.id.et_ahc_name, "晨跑");
        // 16 is one above the accepted range of 1 to 15, so this save is refused with the range
        // toast.
        type(R.id.et_vhcl, "16");
        save();
        assertEquals("重复次数支持1-15次每天", TestUtil.toast());
        type(R.id.et_vhcl, "1");
        activity.findViewById(R.id.tv_vchp_byweek).performClick();
        type(R.id.et_vchp, "3");

        activity.findViewById(R.id.layout_ahc_end_date).performClick();
        shadowOf(getMainLooper()).idle();
        View calendar = ((CalendarDialog) activity.getSupportFragmentManager().findFragmentByTag("calendar")).getView();
        // next month, whose first day the calendar then selects
        calendar.findViewById(R.id.iv_dc_right).performClick();
        calendar.findViewById(R.id.btn_dc_confirm).performClick();
        // The habit stores the last second of the picked end day, 23:59:59, as its expire time.
        DateTime end = DateTime.now().plusMonths(1).withDayOfMonth(1).withTime(23, 59, 59, 0);
        assertEquals(end.getYear() + "-" + end.getMonthOfYear() + "-1",
                ((TextView) activity.findViewById(R.id.tv_vhce_date)).getText().toString());
        save();

        HabitEntity habit = awaitHabit("晨跑");
        assertTrue(habit.byWeek);
        assertEquals(3, habit.byWeekPeriod);
        assertEquals(end.getMillis(), habit.expireTime);
    }


    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void save() {
        TestUtil.tap(activity.findViewById(R.id.tv_ahc_save));
    }

    private static HabitEntity awaitHabit(String name) {
        // The one-element array lets the lambda keep the match it finds.
        HabitEntity[] found = new HabitEntity[1];
        // Each poll loads all habits and takes the first with this name. A null result keeps the
        // polling going until idleUntil's 15 s limit.
        TestUtil.idleUntil(() -> (found[0] = io(() -> db().habitDao().queryAll()).stream()
                .filter(h -> name.equals(h.name)).findFirst().orElse(null)) != null);
        return found[0];
    }
}
