/*
 * Robolectric tests of the diary tab. openWithTwoCheckIns opens the tab and marks the first two
 * stored check-in rows complete in the database, giving the first a note and a mood. It then sends
 * the first row through MainSharedVM.checkIn so the tab refreshes. The tests check the list rows,
 * the month calendar's scheme marks, and the edit and delete paths of the long-press popup.
 * latestPopup reads Robolectric's most recent popup window, so each step idles the main looper
 * before reading it.
 */
package com.quavolin.pages.mainDiary;

import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.idleUntil;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.pages.main.MainSharedVM;
import com.quavolin.pages.mainDiary.adapter.MainDiaryAdapter;
import com.quavolin.utils.habit.HabitColorManager;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainDiaryFragmentTest {
    private AppCompatActivity activity;
    private List<CheckInEntity> rows;
    private RecyclerView rv;

    /** Diary tab open; two of today's habits checked in (the first with a note and a mood), then the check-in tab's refresh. */
    private void openWithTwoCheckIns() {
        activity = TestUtil.<AppCompatActivity>launch().get();
        activity.findViewById(R.id.tv_am_diary).performClick();
        shadowOf(getMainLooper()).idle();
        // subList is a view over the query result; edits to its entities are written back below.
        rows = io(() -> db().checkInDao().queryAll()).subList(0, 2);
        for (CheckInEntity e : rows) {
            // Setting checkCnt to totalCnt makes each row complete, whatever its total.
            e.checkCnt = e.totalCnt;
            e.checkTime = System.currentTimeMillis();
        }
        rows.get(0).diary = "跑了五公里";
        rows.get(0).moodIconRes = R.mipmap.ic_mood_kaixin;
        // Both updates run in one io call. The sum only gives the lambda a value to return.
        io(() -> db().checkInDao().update(rows.get(0)) + db().checkInDao().update(rows.get(1)));
        // ViewModelProvider on the activity returns the activity-scoped instance, so checkIn on it
        // reaches the diary tab.
        new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(MainSharedVM.class).checkIn(rows.get(0));
        rv = activity.findViewById(R.id.rv_fmd);
        // The test waits for both the data and two laid-out child rows, because the tests read
        // rows by child index.
        idleUntil(() -> adapter().getData().size() == 2 && rv.getChildCount() == 2);
    }

    private MainDiaryAdapter adapter() {
        return (MainDiaryAdapter) rv.getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Long-presses the first row (the one with a note) and returns the popup's view. */
    private View longPressFirstRow() {
        rv.getChildAt(0).performLongClick();
        shadowOf(getMainLooper()).idle();
        return latestPopup();
    }

    @Test
    public void checkInsListTheDayAndMarkItMonthsPageBackAndForth() {
        openWithTwoCheckIns();
        View first = rv.getChildAt(0);
        assertEquals("跑了五公里", text(first, R.id.tv_imd_diary));
        assertEquals("开心", text(first, R.id.tv_imd_mood));
        // The second row has no note and no mood, so those views are GONE.
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.ll_imd_mood).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(1).findViewById(R.id.tv_imd_diary).getVisibility());

        // A completed check-in on the first of last month marks that day once the month shows.
        DateTime lastMonth = DateTime.now().withMillisOfDay(0).withDayOfMonth(1).minusMonths(1);
        // old is a completed check-in at midnight on the first of last month. Its checkTime is one
        // hour (3,600,000 ms) later, and checkCnt equals totalCnt.
        CheckInEntity old = new CheckInEntity();
        old.createTime = lastMonth.getMillis();
        old.checkTime = old.createTime + 3_600_000;
        old.checkCnt = old.totalCnt = 1;
        io(() -> db().checkInDao().insert(old));
        TextView label = activity.findViewById(R.id.tv_fmd_date);
        CalendarView calendar = activity.findViewById(R.id.calendar_view);
        String thisMonth = label.getText().toString();
        activity.findViewById(R.id.iv_fmd_left).performClick();
        // The label shows the year, then the month number with no padding, each followed by its
        // unit character.
        assertEquals(lastMonth.getYear() + "年" + lastMonth.getMonthOfYear() + "月", label.getText().toString());
        // On last month's page the selected day carries one scheme, from the inserted row.
        idleUntil(() -> calendar.getSelectedCalendar().getSchemes().size() == 1);

        activity.findViewById(R.id.iv_fmd_right).performClick();
        assertEquals(thisMonth, label.getText().toString());
        // Back on this month, the selected day has two schemes, one per completed row.
        idleUntil(() -> calendar.getSelectedCalendar().getSchemes().size() == 2);
        // Calendar.toString gives yyyyMMdd, so this checks that today is selected.
        assertEquals(DateTime.now().toString("yyyyMMdd"), calendar.getSelectedCalendar().toString());
        // Scheme colours follow row order. Each one comes from the row's checkRes through
        // HabitColorManager.
        assertEquals(rows.stream().map(e -> HabitColorManager.INSTANCE.convertIconToColor(e.checkRes)).collect(Collectors.toList()),
                calendar.getSelectedCalendar().getSchemes().stream().map(Calendar.Scheme::getShcemeColor).collect(Collectors.toList()));
    }

    @Test
    public void editingANoteStoresIt() {
        openWithTwoCheckIns();
        // The long-press popup has edit and delete buttons. Edit opens the diary popup, which is
        // then read as the newest popup.
        longPressFirstRow().findViewById(R.id.btn_ded_edit).performClick();
        shadowOf(getMainLooper()).idle();
        View dialog = latestPopup();
        ((EditText) dialog.findViewById(R.id.et_dd)).setText("改成游泳");
        dialog.findViewById(R.id.btn_dd_confirm).performClick();
        long uid = rows.get(0).uid;
        // The edited note must reach the database first and then the first list row.
        idleUntil(() -> io(() -> db().checkInDao().queryAll()).stream().anyMatch(e -> e.uid == uid && "改成游泳".equals(e.diary)));
        idleUntil(() -> "改成游泳".equals(text(rv.getChildAt(0), R.id.tv_imd_diary)));
    }

    @Test
    public void deletingARowAfterTheConfirmRemovesIt() {
        openWithTwoCheckIns();
        longPressFirstRow().findViewById(R.id.btn_ded_delete).performClick();
        shadowOf(getMainLooper()).idle();
        // Delete first asks for confirmation, through a dialog fragment tagged delete.
        DialogFragment confirm = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete");
        confirm.getView().findViewById(R.id.tv_dcc_confirm).performClick();
        idleUntil(() -> adapter().getData().size() == 1);
        // Only the second row remains.
        assertEquals(rows.get(1).uid, adapter().getData().get(0).uid);
    }
}
