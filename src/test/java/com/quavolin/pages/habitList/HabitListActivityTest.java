/*
 * Robolectric tests of the habit catalogue, reached the way a user reaches it. openCatalogue
 * launches MainActivity, taps the header add button, and builds whichever HabitListActivity intent
 * the app started. The test reads the adapter's flat list of header and habit entries, then checks
 * the order of the sections and the habits under one section. It then taps a habit and checks in
 * the database that the habit became selected and got a check-in row for today. open and show are
 * public static helpers that work on any activity class or RecyclerView.
 */
package com.quavolin.pages.habitList;

import static android.os.Looper.getMainLooper;
import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitList.adapter.HabitListAdapter;
import com.quavolin.pages.habitList.adapter.HabitListAdapter.HabitListVO;
import com.quavolin.pages.main.MainActivity;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HabitListActivityTest {

    /** Starts the app and opens the catalogue from the check-in tab header, as a user does. */
    public static HabitListActivity openCatalogue() {
        MainActivity main = TestUtil.<MainActivity>launch().get();
        main.findViewById(R.id.iv_hmc_add).performClick();
        // Under Robolectric the click only records a start intent. No activity exists until open
        // builds one from that intent.
        return open(HabitListActivity.class);
    }

    /** Builds the activity the app has just started. */
    public static <T extends Activity> T open(Class<T> cls) {
        // A null intent fails the test, with the class's simple name in the message.
        Intent intent = TestUtil.nextStarted(cls);
        assertNotNull(cls.getSimpleName() + " not started", intent);
        // setup runs create, start, postCreate, resume and visible, so the returned activity has
        // its views attached and laid out.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Brings the item at this position on screen and returns its view holder. */
    public static RecyclerView.ViewHolder show(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // Idling the main looper for 100 ms lets the scroll's layout pass run. Without it an
        // off-screen position would have no bound holder, and the lookup would return null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void catalogueListsSixSectionsAndTappingRunningAddsItToToday() {
        HabitListActivity activity = openCatalogue();
        RecyclerView rv = activity.findViewById(R.id.rv_ahl);
        // The catalogue data arrives after setup, so the test waits for the first item before
        // reading the list.
        TestUtil.idleUntil(() -> rv.getAdapter().getItemCount() > 0);
        List<HabitListVO> data = ((HabitListAdapter) rv.getAdapter()).getData();
        // Headers and habits share one list. isHeader picks out the section entries in the order
        // they are shown.
        List<String> headers = data.stream().filter(HabitListVO::isHeader).map(v -> v.headerName)
                .collect(Collectors.toList());
        assertEquals(List.of("常用", "学习", "健康", "运动", "生活", "自定义"), headers);
        // sport is the adapter position of that section's header. Its eight habits sit at sport+1
        // through sport+8, which is why subList ends at sport+9.
        int sport = data.indexOf(data.stream().filter(v -> "运动".equals(v.headerName)).findFirst().get());
        assertEquals(List.of("打篮球", "打网球", "杠铃", "练肌肉", "跑步", "乒乓球", "骑行", "哑铃"),
                data.subList(sport + 1, sport + 9).stream().map(v -> v.habitEntity.name).collect(Collectors.toList()));
        RecyclerView.ViewHolder header = show(rv, sport);
        assertEquals("Sport", ((TextView) header.itemView.findViewById(R.id.tv_ihlh_en)).getText().toString());
        // The header row must span the whole RecyclerView width.
        assertEquals(rv.getWidth(), header.itemView.getWidth());

        // sport+5 is the fifth habit of that section, the fifth name in the list above. It is the
        // one looked up below as running, and tapping it should finish the catalogue.
        show(rv, sport + 5).itemView.performClick();
        TestUtil.idleUntil(activity::isFinishing);
        HabitEntity running = io(() -> db().habitDao().query("跑步", R.mipmap.ic_habit_paobu, false));
        assertTrue(running.selected);
        // today is local midnight in milliseconds, used as the date key for queryByHabit.
        long today = DateTime.now().withMillisOfDay(0).getMillis();
        // The row may be written after the activity finishes, so the test polls until exactly one
        // check-in exists for the habit today.
        TestUtil.idleUntil(() -> io(() -> db().checkInDao().queryByHabit(today, running.uid)).size() == 1);
    }
}
