/*
 * Drives the countdown-day editor from the main screen's days tab. One test adds a day, checking
 * the title validation and picking a date in the calendar. The other edits an existing row and
 * then deletes it. Each test opens the editor by tapping in the list and building the activity
 * that the tap started. Database checks go through the io helper. The test returns to the list
 * with pause and resume so the list reloads, and it finds rows by their title text among the
 * RecyclerView's laid-out children.
 */
package com.quavolin.pages.daysEdit;

import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.idleUntil;
import static com.quavolin.TestUtil.io;
import static com.quavolin.TestUtil.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.FancyDaysEntity;
import com.quavolin.pages.main.MainActivity;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DaysEditActivityTest {
    /**
     * Shared by the tests in this class and opened fresh for each one in openDaysTab.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void openDaysTab() {
        main = TestUtil.launch();
        main.get().findViewById(R.id.tv_am_days).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void addRefusesEmptyTitleThenSavesDayPickedTwelveDaysAheadAtItsMidnight() {
        DaysEditActivity edit = open(main.get().findViewById(R.id.iv_fmd_add));
        tap(edit.findViewById(R.id.tv_ade_save));
        assertEquals("请给倒数日取一个名字", TestUtil.toast());
        assertFalse(edit.isFinishing());
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        assertEquals(tomorrow.toString("yyyy-M-d"), ((TextView) edit.findViewById(R.id.tv_ade_date)).getText().toString());

        LocalDate target = LocalDate.now().plusDays(12);
        edit.findViewById(R.id.tv_ade_date).performClick();
        shadowOf(getMainLooper()).idle();
        View dialog = ((DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("calendar")).getView();
        // The calendar opens on the current month. When twelve days ahead falls in the next month,
        // the right arrow pages forward once.
        if (target.getMonthOfYear() != LocalDate.now().getMonthOfYear()) {
            dialog.findViewById(R.id.iv_dc_right).performClick();
        }
        CalendarView calendar = dialog.findViewById(R.id.calendar_view);
        // Cell index in a Sunday-first grid: the weekday of the month's first day (Sunday is 7 % 7
        // = 0) plus the day of the month minus one. Example: a month starting on Wednesday (3)
        // puts the 10th at cell 3 + 9 = 12, which is row 1, column 5.
        int cell = target.withDayOfMonth(1).getDayOfWeek() % 7 + target.getDayOfMonth() - 1;
        // Centre of that cell, taking the calendar view as seven equal columns and six equal rows.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7, y = (cell / 7 + 0.5f) * calendar.getHeight() / 6;
        // Only an ACTION_UP is sent at that point, and the test relies on it selecting the day
        // under it.
        calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        dialog.findViewById(R.id.btn_dc_confirm).performClick();

        ((EditText) edit.findViewById(R.id.et_ade_title)).setText("距离元旦");
        tap(edit.findViewById(R.id.tv_ade_save));
        idleUntil(edit::isFinishing);
        List<FancyDaysEntity> rows = notExpired();
        assertEquals(1, rows.size());
        // The stored expire time is the target day's local midnight, not the moment the day was
        // picked.
        long midnight = target.toDateTimeAtStartOfDay().getMillis();
        assertEquals(midnight, rows.get(0).expireTime);

        TextView days = reload("距离元旦").findViewById(R.id.tv_idl_days);
        // Days left are whole days from now until that midnight, rounded down by long division. A
        // day picked twelve days ahead therefore shows 11 at any time after midnight today.
        assertEquals((midnight - System.currentTimeMillis()) / DateTimeConstants.MILLIS_PER_DAY + "天", days.getText().toString());
    }

    @Test
    public void editChangesTitleAndDeleteRemovesDayAfterConfirm() {
        FancyDaysEntity day = new FancyDaysEntity();
        day.title = "距离元旦";
        // Twenty days ahead, so the row still comes back from queryNotExpired with the current
        // time.
        day.expireTime = DateTime.now().plusDays(20).getMillis();
        io(() -> db().fancyDaysDao().insert(day));

        DaysEditActivity edit = open(reload("距离元旦"));
        EditText title = edit.findViewById(R.id.et_ade_title);
        assertEquals("距离元旦", title.getText().toString());
        title.setText("距离新年");
        tap(edit.findViewById(R.id.tv_ade_save));
        idleUntil(edit::isFinishing);
        List<FancyDaysEntity> rows = notExpired();
        assertEquals(1, rows.size());
        assertEquals("距离新年", rows.get(0).title);

        edit = open(reload("距离新年"));
        edit.findViewById(R.id.tv_ade_delete).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("delete");
        confirm.getView().findViewById(R.id.tv_dcc_confirm).performClick();
        idleUntil(edit::isFinishing);
        assertTrue(notExpired().isEmpty());
        // One more resume makes the list reload, after which the deleted title must disappear from
        // it.
        main.pause().resume();
        idleUntil(() -> row("距离新年") == null);
    }


    /**
     * Robolectric records the started intent without creating the activity, so the editor is built
     * and set up from that intent here.
     */
    private DaysEditActivity open(View tapped) {
        tapped.performClick();
        return Robolectric.buildActivity(DaysEditActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
    }

    private List<FancyDaysEntity> notExpired() {
        return io(() -> db().fancyDaysDao().queryNotExpired(System.currentTimeMillis()));
    }

    /** Back on the list, which reloads on resume. */
    private View reload(String title) {
        main.pause().resume();
        idleUntil(() -> row(title) != null);
        return row(title);
    }

    /**
     * Returns null when no laid-out child shows the title. contentEquals compares the TextView's
     * CharSequence without turning it into a String.
     */
    private View row(String title) {
        RecyclerView list = main.get().findViewById(R.id.rv_fmd);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_idl_event)).getText())) return row;
        }
        return null;
    }
}
