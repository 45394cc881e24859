/*
 * Screen that lists the habits returned by queryNotExpired and lets the user change a per-habit
 * setting through the list. onCreate calls initViews, which wires the adapter and its change
 * listener, and then initData, which creates CheckInConfigVM and pushes its habit list into the
 * adapter. Each change that the adapter reports is passed to umFunc and written back through the
 * view model's update. The returned row count is only logged.
 */
package com.quavolin.pages.checkInConfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.checkInConfig.adapter.CheckInConfigAdapter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;

/**
 * 打卡后弹出配置
 */
public class CheckInConfigActivity extends BaseActivity {
    private static final String TAG = "CheckInActivity";

    private ImageView mIvBack;
    private TextView mTvTitle;

    private RecyclerView mRecyclerView;

    private CheckInConfigAdapter mAdapter;

    private CheckInConfigVM mViewModel;

    /**
     * Passes no extras, because the screen loads all of its data itself.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CheckInConfigActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews must run first: the observer set up in initData calls mAdapter.setList, so
        // mAdapter has to exist by then.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_checkin_config;
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_header_back);
        mTvTitle = findViewById(R.id.tv_header_title);

        mRecyclerView = findViewById(R.id.rv_acc);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        mAdapter = new CheckInConfigAdapter();
        mAdapter.regCheckChangeListener(new CheckInConfigAdapter.CheckChangeListener() {
            @Override
            public void onCheckChange(HabitEntity entity) {
                umFunc("GengXinXiGuan", "GengXinXiGuanDaKaHouTanChu");
                // The entity from the adapter is passed whole to the view model's update, so
                // whatever its fields hold at this moment is what gets written.
                subscribeUpdate(entity);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mTvTitle.setText("打卡后弹出配置");

        ClickUtils.applySingleDebouncing(mIvBack, v -> finish());
        ClickUtils.expandClickArea(mIvBack, SizeUtils.dp2px(20.0F));
    }

    @Override
    protected void initData() {
        // Calling create on the factory directly bypasses the activity's ViewModelStore. Each
        // onCreate, including after a configuration change, therefore builds a new view model and
        // queries again.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(CheckInConfigVM.class);

        subscribeData();
    }

    private void subscribeData() {
        // Because the observer is tied to this activity's lifecycle, lists are delivered only
        // while the activity is started, and the observer is removed on destroy.
        mViewModel.getHabitList().observe(this, habitEntities -> {
            Log.d(TAG, "subscribeData: " + habitEntities);
            mAdapter.setList(habitEntities);
        });
    }

    private void subscribeUpdate(HabitEntity entity) {
        // The row count is only logged; the list is not refreshed after an update.
        mViewModel.update(entity).observe(this, rows ->
                Log.d(TAG, "onCheckChange: 更新" + rows));
    }

}
