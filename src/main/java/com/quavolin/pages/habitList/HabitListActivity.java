/*
 * Shows preset habits in a four-column grid with section headers, from which the user picks one to
 * add, or opens the customization screen through the bottom button. Tapping a non-header,
 * non-customized item gives the habit a fresh check-in icon, creates today's check-in through
 * HabitManager, saves the habit through the view model, and closes the screen once the update
 * reports back. onCreate builds the views and then the view model, and onResume subscribes to the
 * list data each time the screen resumes, feeding it into the adapter. Opening the screen also
 * sets the SPManager flag setAddHabitManually to true.
 */
package com.quavolin.pages.habitList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.pages.habitCustomize.HabitCustomizeActivity;
import com.quavolin.pages.habitList.adapter.HabitListAdapter;
import com.quavolin.service.HabitManager;
import com.quavolin.sp.SPManager;
import com.quavolin.utils.habit.HabitColorManager;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class HabitListActivity extends BaseActivity {

    private static final String TAG = "HabitListActivity";

    private TextView mTvTitle;
    private ImageView mIvBack;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRlAdd;

    private HabitListVM mViewModel;
    private HabitListAdapter mAdapter;

    /**
     * The intent carries no extras, so the screen takes all its data from the view model.
     */
    public static void actionStart(Context from) {
        Intent intent = new Intent(from, HabitListActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The click listener set up in initViews only reads mViewModel when tapped, which happens
        // after initData has assigned it.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        // Because this runs on every resume, returning from the customization screen requests the
        // list again through getData.
        subscribeData();
    }

    @Override
    protected void initViews() {
        mTvTitle = findViewById(R.id.tv_header_title);
        mIvBack = findViewById(R.id.iv_header_back);
        mRecyclerView = findViewById(R.id.rv_ahl);
        mRlAdd = findViewById(R.id.rl_ahl_bottom);

        mTvTitle.setText("添加新习惯");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        // The adapter starts with null data, so the grid stays empty until subscribeData delivers
        // the first list.
        mAdapter = new HabitListAdapter(R.layout.item_habit_list_header,
                R.layout.item_habit_list, null);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // 点击事件区分是头部还是item
                final HabitListAdapter.HabitListVO vo = mAdapter.getData().get(position);

                // isHeader is checked first, so habitEntity is never read for header rows.
                // Customized entries also ignore the tap.
                if (!vo.isHeader() && !vo.habitEntity.isCustomize) {
                    // 点击item会生成一个今天的打卡
                    // 并随机更换打卡记录
                    vo.habitEntity.checkRes = HabitColorManager.INSTANCE.generateIconRes();

                    HabitManager.getInstance(Utils.getApp())
                            .generateTodayCheckIn(vo.habitEntity);
                    // 更新habit数据
                    updateData(vo.habitEntity);

                    umFunc("tianjiaxiguan", "tianjiaxiguan");
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        initClicks();
    }

    /**
     * The first emission closes the screen whatever row count it reports, including zero.
     */
    private void updateData(HabitEntity entity) {
        mViewModel.updateEntity(entity)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer rows) {
                        finish();
                    }
                });
    }

    private void initClicks() {
        // The back icon gets 20dp of extra touch area, and debouncing keeps a double tap from
        // finishing or launching twice.
        ClickUtils.expandClickArea(mIvBack, SizeUtils.dp2px(20));
        ClickUtils.applySingleDebouncing(mIvBack, v -> finish());
        ClickUtils.applySingleDebouncing(mRlAdd, v -> {
            HabitCustomizeActivity.actionStart(HabitListActivity.this);
        });
    }

    @Override
    protected void initData() {
        // Calling the factory directly creates a fresh HabitListVM that is not kept in a
        // ViewModelStore, so it does not survive a configuration change.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(HabitListVM.class);
        SPManager.INSTANCE.setAddHabitManually(true);
    }

    private void subscribeData() {
        mViewModel.getData().observe(this, new Observer<List<HabitListAdapter.HabitListVO>>() {
            @Override
            public void onChanged(List<HabitListAdapter.HabitListVO> habitListVOS) {
                // 设置数据到adapter中
                mAdapter.setList(habitListVOS);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_habit_list;
    }
}
