/*
 * Shows the countdown-days page: a header with today's weekday and date, an add button, and a list
 * of day entries from MainDaysVM. The view is inflated and wired in onCreateView, where initViews
 * must run before initData because initData installs the adapter on the RecyclerView that
 * initViews looks up. The list observer is attached once per view creation, while each onResume
 * refreshes the header and asks the view model to seed defaults if needed and reload, which pushes
 * a new list into that observer. Tapping a row or the add button opens the editor.
 */
package com.quavolin.pages.mainDays;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavolin.R;
import com.quavolin.base.BaseFragment;
import com.quavolin.orm.entity.FancyDaysEntity;
import com.quavolin.pages.daysEdit.DaysEditActivity;
import com.quavolin.pages.mainDays.adapter.MainDaysRvAdapter;
import com.quavolin.utils.datetime.MyTimeUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;

public class MainDaysFragment extends BaseFragment {
    private ImageView mIvAdd;
    private TextView mTvWeek, mTvDate;
    private RecyclerView mRecyclerView;

    private MainDaysRvAdapter mAdapter;
    private MainDaysVM mViewModel;

    private static final String TAG = "MainDaysFragment";

    public static MainDaysFragment newInstance() {
        Bundle args = new Bundle();
        MainDaysFragment fragment = new MainDaysFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRoot is assigned before initViews because the lookups there read mRoot rather than the
        // view argument.
        mRoot = inflater.inflate(R.layout.fragment_main_days, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter built in initData is disposed with the view it was attached to.
        mAdapter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDateTime();
        // Reloads on every resume, so entries added or edited in the editor show up when the user
        // returns.
        mViewModel.initDefaultData();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initViews(View view) {
        mIvAdd = mRoot.findViewById(R.id.iv_fmd_add);
        mTvWeek = mRoot.findViewById(R.id.tv_fmd_week);
        mTvDate = mRoot.findViewById(R.id.tv_fmd_date);
        mRecyclerView = mRoot.findViewById(R.id.rv_fmd);
        initClicks();

    }

    private void initClicks() {
        // Passing null opens the editor for a new entry; the debouncing keeps rapid taps from
        // starting it twice.
        ClickUtils.applySingleDebouncing(mIvAdd, v -> {
            DaysEditActivity.actionStart(getActivity(), null);
        });
    }

    @Override
    protected void initData() {
        // The view model is built directly by the factory rather than fetched through a
        // ViewModelProvider, so every call to initData makes a new instance.
        ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
        mViewModel = factory.create(MainDaysVM.class);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mAdapter = new MainDaysRvAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The row's data object is cast to FancyDaysEntity and handed to the editor so that
            // entry can be edited.
            FancyDaysEntity entity = (FancyDaysEntity) adapter.getData().get(position);
            DaysEditActivity.actionStart(getActivity(), entity);
        });
        mRecyclerView.setAdapter(mAdapter);

        subscribeData();
    }

    private void subscribeData() {
        // The observer is bound to the fragment's lifecycle, and each emitted list replaces the
        // adapter's whole data set.
        mViewModel.subscribeFancyDaysList().observe(this, t -> {
            Log.d(TAG, "subscribeData: " + t);
            mAdapter.setNewInstance(t);
        });
    }

    private void updateDateTime() {
        String week = MyTimeUtils.INSTANCE.getWeekZH();

        // The date uses a year-month-day pattern with Chinese unit characters after each field,
        // while the weekday string comes from MyTimeUtils.
        String date = TimeUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月dd日");

        mTvDate.setText(date);
        mTvWeek.setText(week);
    }
}
