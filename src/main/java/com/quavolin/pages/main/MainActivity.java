/*
 * Hosts the app's five main pages in a ViewPager2 fed by VPAdapter, with five tab views in the
 * bottom bar. Tapping tab i jumps to page i without animation, and the page callback marks only
 * the matching tab as selected, so a swipe and a tap leave the bar in the same state. After the
 * views are set up, initData starts analytics, ads and the queued ad-config job.
 */
package com.quavolin.pages.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.base.BaseApp;
import com.quavolin.pages.main.adapter.VPAdapter;
import com.quavolin.service.fetch_ad_service.FetchADJobService;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The launcher: five pages in a ViewPager2, switched by the bottom bar.
 */
public class MainActivity extends BaseActivity {

    private ViewPager2 mViewPager;
    private TextView[] mTabs;

    /**
     * Brings the running MainActivity back to the front and closes the screens above it.
     */
    public static void actionStart(Context from) {
        Intent intent = new Intent(from, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP an existing MainActivity is reused rather than a second
        // copy created, and every activity above it in the task is finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        mViewPager = findViewById(R.id.vp_am);
        // The array order must match VPAdapter's page order, since index i of mTabs drives page i.
        mTabs = new TextView[]{
                findViewById(R.id.tv_am_checkin),
                findViewById(R.id.tv_am_diary),
                findViewById(R.id.tv_am_focus),
                findViewById(R.id.tv_am_days),
                findViewById(R.id.tv_am_user)
        };
        mViewPager.setAdapter(new VPAdapter(this));
        for (int i = 0; i < mTabs.length; i++) {
            final int position = i;
            // false skips the scroll animation, so the pages in between are not passed through.
            mTabs[i].setOnClickListener(v -> mViewPager.setCurrentItem(position, false));
        }
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mTabs.length; i++) {
                    // Called for both taps and swipes; exactly one tab, the one at position, ends
                    // up selected.
                    mTabs[i].setSelected(i == position);
                }
            }
        });
    }

    /**
     * Starts the work that waits for the first screen: analytics, ads and the ad config fetch.
     */
    @Override
    protected void initData() {
        BaseApp.initUM();
        BaseApp.initAD();
        // Queues the ad-config fetch as background work with an empty Intent.
        FetchADJobService.enqueueWork(this, new Intent());
    }
}
