/*
 * Robolectric tests of the main screen. On launch the pager shows the check-in page, with today's
 * three default rows in a fixed order. Each of the five tab labels moves the ViewPager2 to its own
 * page, marks that label selected, and leaves a resumed fragment of the matching class.
 * actionStart re-launches MainActivity with CLEAR_TOP and SINGLE_TOP set, which reuses the running
 * instance instead of stacking another.
 */
package com.quavolin.pages.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.quavolin.R;
import com.quavolin.TestUtil;
import com.quavolin.orm.entity.CheckInEntity;
import com.quavolin.pages.mainCheckIn.MainCheckInFragment;
import com.quavolin.pages.mainCheckIn.adapter.MainCheckInAdapter;
import com.quavolin.pages.mainDays.MainDaysFragment;
import com.quavolin.pages.mainDiary.MainDiaryFragment;
import com.quavolin.pages.mainFocus.MainFocusFragment;
import com.quavolin.pages.mainUser.MainUserFragment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTodaysCheckInsFirstAndTheTabsSwitchPages() {
        MainActivity main = TestUtil.<MainActivity>launch().get();
        ViewPager2 pager = main.findViewById(R.id.vp_am);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.tv_am_checkin).isSelected());
        RecyclerView list = main.findViewById(R.id.rv_fmc);
        List<CheckInEntity> rows = ((MainCheckInAdapter) list.getAdapter()).getData();
        // The adapter's data holds only check-in entities, and their names must come in exactly
        // this order.
        assertEquals(List.of("喝一杯水", "走1500步", "不熬夜"), rows.stream().map(r -> r.name).collect(Collectors.toList()));

        int[] tabs = {R.id.tv_am_checkin, R.id.tv_am_diary, R.id.tv_am_focus, R.id.tv_am_days, R.id.tv_am_user};
        Class<?>[] pages = {MainCheckInFragment.class, MainDiaryFragment.class, MainFocusFragment.class,
                MainDaysFragment.class, MainUserFragment.class};
        // ViewPager2's FragmentStateAdapter tags each page fragment with "f" plus its item id, and
        // here the id equals the position. The first page is kept so the test can compare it after
        // the loop.
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("f0");
        // Walking from the last tab back to the first carries the pager far from page 0 before it
        // returns there.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            // The condition is already true, so this call only runs whatever idling idleUntil does
            // before it checks.
            TestUtil.idleUntil(() -> true);
            assertEquals(i, pager.getCurrentItem());
            assertTrue(main.findViewById(tabs[i]).isSelected());
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("f" + i);
            // The page must be of the tab's fragment class and resumed, so it is the one on
            // screen.
            assertTrue(pages[i].isInstance(page) && page.isResumed());
        }
        // the pager removed the first page on the way and asked for it again
        assertNotSame(first, main.getSupportFragmentManager().findFragmentByTag("f0"));
    }

    @Test
    public void actionStartBringsTheRunningMainActivityBack() {
        MainActivity main = TestUtil.<MainActivity>launch().get();
        MainActivity.actionStart(main);
        Intent intent = TestUtil.nextStarted(MainActivity.class);
        // The mask compares only these two bits, so other flags on the intent do not affect the
        // assertion.
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(flags, intent.getFlags() & flags);
    }
}
