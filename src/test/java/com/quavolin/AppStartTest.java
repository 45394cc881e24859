/*
 * Checks the data generated at start-up. The first Application start must create three default
 * habits, each with one check-in row for today. Calling onCreate again must add no habits and no
 * rows. The test detects that the second generation has finished when the last generation time
 * rises above the first reading, and then counts both tables.
 */
package com.quavolin;

import static com.quavolin.TestUtil.db;
import static com.quavolin.TestUtil.io;
import static org.junit.Assert.assertEquals;

import com.quavolin.base.BaseApp;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.sp.SPManager;

import java.util.List;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartMakesDefaultHabitsAndTodaysRowsSecondStartAddsNothing() {
        TestUtil.awaitDefaultData();
        // Local midnight of today, used as the day key passed to queryByHabit.
        long today = DateTime.now().withMillisOfDay(0).getMillis();
        List<HabitEntity> habits = io(() -> db().habitDao().queryAll());
        assertEquals(List.of("喝一杯水", "走1500步", "不熬夜"),
                habits.stream().map(h -> h.name).collect(Collectors.toList()));
        for (HabitEntity habit : habits) {
            List<CheckInEntity> rows = io(() -> db().checkInDao().queryByHabit(today, habit.uid));
            assertEquals(1, rows.size());
        }

        // Read before the second onCreate so the wait below can tell when a newer generation has
        // finished.
        long firstGeneration = SPManager.INSTANCE.getLastCheckInGenerateTime();
        ((BaseApp) RuntimeEnvironment.getApplication()).onCreate();
        TestUtil.idleUntil(() -> SPManager.INSTANCE.getLastCheckInGenerateTime() > firstGeneration);
        assertEquals(3, io(() -> db().habitDao().queryAll()).size());
        // The total is still three rows, so the second generation made no duplicates for today.
        assertEquals(3, io(() -> db().checkInDao().queryAll()).size());
    }
}
