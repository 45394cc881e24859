/*
 * Lists the user's habits in two tabs, current and done, and lets a tap on a row delete that habit
 * after a confirmation dialog. initData builds the view model, the three observers and the
 * RecyclerView with its adapter, then selects tab 0. selectTab restyles the tab headers and asks
 * the view model for fresh data, and the returned LiveData feeds the single shared adapter. When a
 * delete reports exactly one affected row, the delete observer reloads whichever tab mSelectIndex
 * names, so the list drops the removed habit.
 */
package com.quavolin.pages.myHabitList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseActivity;
import com.quavolin.orm.entity.HabitEntity;
import com.quavolin.orm.entity.HabitWithCheckIns;
import com.quavolin.pages.myHabitList.adapter.MyHabitListAdapter;
import com.quavolin.widgets.dialog.CancelCheckInDialog;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 个人习惯列表页
 */
public class MyHabitListActivity extends BaseActivity {
    private static final String TAG = "MyCheckInListActivity";

    public static void actionStart(Context context) {
        Intent starter = new Intent(context, MyHabitListActivity.class);
        context.startActivity(starter);
    }

    // 观察者
    private CurrentDataObserver mCurrentDataObserver;
    /**
     * Each observer is created once in initData and passed again to observe on every reload, so a
     * tab switch or a delete reuses the same instance.
     */
    private DoneDataObserver mDoneDataObserver;
    private DeleteDataObserver mDeleteDataObserver;

    // 视图
    private ImageView mIvBack;
    private TextView mTvTitle;
    private RecyclerView mRecyclerView;
    private TextView mTvCurrent;
    private TextView mTvDone;
    private ImageView mIvCurrent;
    private ImageView mIvDone;

    private MyHabitListVM mViewModel;
    private MyHabitListAdapter mAdapter;

    // 变量
    private int mSelectIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, because initData sets the adapter on mRecyclerView and
        // selectTab restyles the tab views, and both are only looked up in initViews.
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
        // Runs in onResume so the status bar setup is reapplied each time the page returns to the
        // foreground: content fits below the system bars and the status bar uses dark icons.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_checkin_list;
    }

    @Override
    protected void initViews() {
        mIvBack = findViewById(R.id.iv_header_back);
        mTvTitle = findViewById(R.id.tv_header_title);

        mTvCurrent = findViewById(R.id.tv_amcl_current);
        mTvDone = findViewById(R.id.tv_amcl_done);
        mIvCurrent = findViewById(R.id.iv_amcl_current);
        mIvDone = findViewById(R.id.iv_amcl_done);
        mRecyclerView = findViewById(R.id.rv_amcl);

        initClicks();
    }

    private void initClicks() {
        // Single debouncing ignores repeat taps in quick succession, so a fast double tap on the
        // back icon or a tab acts only once.
        ClickUtils.applySingleDebouncing(mIvBack, view -> finish());
        ClickUtils.applySingleDebouncing(mTvCurrent, view -> {
            selectTab(0);
        });
        ClickUtils.applySingleDebouncing(mTvDone, v -> {
            selectTab(1);
        });

        // Enlarges the back icon's touch area by 20 dp, converted to pixels, without changing its
        // drawn size.
        ClickUtils.expandClickArea(mIvBack, SizeUtils.dp2px(20f));
    }

    @Override
    protected void initData() {
        // Builds the view model directly through its no-argument constructor, which also creates a
        // new repository.
        mViewModel = new ViewModelProvider.NewInstanceFactory().create(MyHabitListVM.class);

        // 观察者
        mCurrentDataObserver = new CurrentDataObserver(this);
        mDoneDataObserver = new DoneDataObserver(this);
        mDeleteDataObserver = new DeleteDataObserver(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new MyHabitListAdapter();
        // A tap on any row opens the delete confirmation for that row's habit, found by indexing
        // the adapter's current list with the tapped position.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                final HabitWithCheckIns data = (HabitWithCheckIns) adapter.getData().get(position);
                showDeleteHabitDialog(data.habitEntity);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        mTvTitle.setText("打卡目标");

        // Selecting tab 0 at start also triggers the first load of current habits.
        selectTab(0);
    }

    /**
     * Index 0 selects the current tab and any other value selects done. Each call fetches fresh
     * data, even when that tab is already selected.
     */
    private void selectTab(int index) {
        if (index == 0) {
            mTvCurrent.setTextColor(ColorUtils.getColor(R.color.text_color_my_checkin_selected));
            mTvDone.setTextColor(ColorUtils.getColor(R.color.text_color_my_checkin_unselected));
            mIvCurrent.setVisibility(View.VISIBLE);
            mIvDone.setVisibility(View.INVISIBLE);
            subscribeCurrentData();
        } else {
            mTvDone.setTextColor(ColorUtils.getColor(R.color.text_color_my_checkin_selected));
            mTvCurrent.setTextColor(ColorUtils.getColor(R.color.text_color_my_checkin_unselected));
            mIvDone.setVisibility(View.VISIBLE);
            mIvCurrent.setVisibility(View.INVISIBLE);
            subscribeDoneData();
        }
        // mSelectIndex keeps the last chosen tab so that DeleteDataObserver knows which list to
        // reload after a delete.
        mSelectIndex = index;
    }

    /**
     * Static observer that holds the activity only through a WeakReference. It replaces the
     * adapter's whole list with each value that is delivered.
     */
    private static class CurrentDataObserver implements Observer<List<HabitWithCheckIns>> {

        private WeakReference<MyHabitListActivity> reference;

        public CurrentDataObserver(MyHabitListActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onChanged(List<HabitWithCheckIns> habits) {
            reference.get().mAdapter.setList(habits);
        }
    }

    /**
     * getCurrentData starts a new query on each call but returns the same LiveData, so calling
     * this again refreshes the list in place.
     */
    private void subscribeCurrentData() {
        mViewModel.getCurrentData().observe(this, mCurrentDataObserver);
    }

    /**
     * Works the same way as CurrentDataObserver. Both write to the one adapter, so the list shown
     * is whichever value was delivered last.
     */
    private static class DoneDataObserver implements Observer<List<HabitWithCheckIns>> {

        private WeakReference<MyHabitListActivity> reference;

        public DoneDataObserver(MyHabitListActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onChanged(List<HabitWithCheckIns> habits) {
            reference.get().mAdapter.setList(habits);
        }
    }

    private void subscribeDoneData() {
        mViewModel.getDoneData().observe(this, mDoneDataObserver);
    }

    private void showDeleteHabitDialog(HabitEntity data) {
        // The positive button records an analytics event, starts the delete and closes the dialog.
        // The negative button only closes the dialog.
        CancelCheckInDialog.newInstance("删除此习惯", "已记录的打卡日记不会被删除", "确认删除此打卡习惯吗?", new CancelCheckInDialog.ButtonClickListener() {
            @Override
            public void onClickPositive(CancelCheckInDialog cancelCheckInDialog) {
                umFunc("shanchuxiguan", "shanchuxiguan");
                subscribeDeleteData(data);
                cancelCheckInDialog.dismiss();
            }

            @Override
            public void onClickNegative(CancelCheckInDialog cancelCheckInDialog) {
                cancelCheckInDialog.dismiss();
            }
        }).show(getSupportFragmentManager(), "delete");
    }

    /**
     * The row count arrives later from a background thread through the LiveData returned by
     * delete.
     */
    private void subscribeDeleteData(HabitEntity data) {
        mViewModel.delete(data).observe(this, mDeleteDataObserver);
    }

    /**
     * Only a count of exactly one counts as success. For example, 1 shows the toast and reloads
     * the list, while 0 leaves everything unchanged with no message.
     */
    private static class DeleteDataObserver implements Observer<Integer> {

        private WeakReference<MyHabitListActivity> reference;

        public DeleteDataObserver(MyHabitListActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void onChanged(Integer rows) {
            if (rows == 1) {
                ToastUtils.showShort("删除成功!");
                // Reloads the tab that is currently shown, so a delete made from the done tab
                // refreshes the done list.
                if (reference.get().mSelectIndex == 0) {
                    reference.get().subscribeCurrentData();
                } else {
                    reference.get().subscribeDoneData();
                }
            }
        }
    }
}
