package com.quavolin.pages.main.adapter;

import androidx.annotation.NonNull;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.quavolin.pages.mainCheckIn.MainCheckInFragment;
import com.quavolin.pages.mainDays.MainDaysFragment;
import com.quavolin.pages.mainDiary.MainDiaryFragment;
import com.quavolin.pages.mainFocus.MainFocusFragment;
import com.quavolin.pages.mainUser.MainUserFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Makes the five main-tab fragments in this order, so positions 0 to 4 are check-in, diary, focus,
 * days and user; the pager gets a new fragment of that page for each request.
 */
public class VPAdapter extends FragmentStateAdapter {
  private static final String TAG = "VPAdapter";
  private List<Supplier<Fragment>> fragments;

  public VPAdapter(@NonNull FragmentActivity fragmentActivity) {
    super(fragmentActivity);

    fragments = new ArrayList<>();
    Collections.addAll(fragments,
        MainCheckInFragment::newInstance,
        MainDiaryFragment::newInstance,
        MainFocusFragment::newInstance,
        MainDaysFragment::newInstance,
        MainUserFragment::newInstance
    );
  }

  @NonNull
  @Override
  public Fragment createFragment(int position) {
    // A new instance on every request: the pager asks again for a page whose fragment it removed,
    // and must not get that used fragment back.
    return fragments.get(position).get();
  }

  @Override
  public int getItemCount() {
    return fragments.size();
  }
}
