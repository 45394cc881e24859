/*
 * Runs focus sessions on a one-second Observable.interval, in countdown mode (minutes from the
 * seekbar) or count-up mode (the checkbox). startFocus resets the counters and starts the ticks;
 * onTick counts seconds and redraws the ring, and a countdown ends itself by calling finishFocus
 * when the count reaches the total. The stop button ends a count-up at once but asks before giving
 * up a countdown. finishFocus stops the ticks, builds a FocusResultEntity dated from the start
 * time and saves it, opening FocusResultActivity once the insert returns. showRunning switches the
 * buttons, checkbox and seekbar between idle and running, and resets the ring when idle.
 */
package com.quavolin.pages.mainFocus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavolin.R;
import com.quavolin.base.BaseFragment;
import com.quavolin.orm.entity.FocusResultEntity;
import com.quavolin.pages.focusResult.FocusResultActivity;
import com.quavolin.widgets.FocusProgressView;
import com.quavolin.widgets.MarkSeekbar;
import com.quavolin.widgets.dialog.DoubleChoiceDialog;
import com.zhouyou.view.seekbar.SignSeekBar;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Runs one focus session at a time: a countdown of the minutes picked on the seekbar, or a
 * count-up. A finished session is saved and shown on FocusResultActivity; a given-up countdown is
 * not saved.
 */
public class MainFocusFragment extends BaseFragment {
    private static final String TAG = "MainFocusFragment";

    private FocusProgressView mProgressView;
    private MarkSeekbar mMarkSeekbar;
    private CheckBox mCbForward;
    private Button mBtnStart;
    private Button mBtnStop;

    private MainFocusRepository mRepository;
    private Disposable mDisposable;

    /**
     * Countdown length in minutes until the seekbar reports a change.
     */
    private int mMinutes = 25;
    private boolean mIsForward;
    /**
     * Wall-clock millis at start, used for the saved start time and its calendar fields.
     */
    private long mStartTs;
    /**
     * Seconds counted by the ticks of the running session.
     */
    private long mSecs;

    public static MainFocusFragment newInstance() {
        Bundle args = new Bundle();
        MainFocusFragment fragment = new MainFocusFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_main_focus, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopTimer();
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void initViews(View view) {
        mProgressView = view.findViewById(R.id.fpv_fmf);
        mMarkSeekbar = view.findViewById(R.id.msb_fmf);
        mCbForward = view.findViewById(R.id.cb_fmf_forward);
        mBtnStart = view.findViewById(R.id.btn_fmf_start);
        mBtnStop = view.findViewById(R.id.btn_fmf_stop);
        initClicks();
    }

    private void initClicks() {
        mMarkSeekbar.setSeekbarListener(new SignSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {
                // The seekbar value is taken as minutes; the preview ring restarts at that many
                // seconds, e.g. 25 gives 1500.
                mMinutes = progress;
                mProgressView.start(progress * 60L);
            }

            @Override
            public void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser) {

            }
        });
        mCbForward.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mIsForward = isChecked;
            // The checkbox is invisible while running, so this only resets the idle view for the
            // new mode.
            showRunning(false);
        });
        mBtnStart.setOnClickListener(v -> startFocus());
        mBtnStop.setOnClickListener(v -> {
            // A count-up has no end of its own and is saved on stop; a countdown can only be given
            // up here and is not saved.
            if (mIsForward) {
                finishFocus();
            } else {
                confirmGiveUp();
            }
        });
    }

    @Override
    protected void initData() {
        mRepository = new MainFocusRepository();
        showRunning(false);
    }

    private void startFocus() {
        mStartTs = System.currentTimeMillis();
        mSecs = 0;
        showRunning(true);
        // The first tick comes one second after start, and every tick is handled on the main
        // thread.
        mDisposable = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onTick());
    }

    private void onTick() {
        mSecs++;
        if (mIsForward) {
            // A count-up ring is fully lit; its time text shows the elapsed seconds.
            mProgressView.tick(0, mSecs);
            return;
        }
        // With mMinutes at 25 the total is 1500 s; the tick that brings mSecs to 1500 shows 0 left
        // and finishes the session.
        long totalSec = mMinutes * 60L;
        mProgressView.tick(totalSec, totalSec - mSecs);
        if (mSecs >= totalSec) {
            finishFocus();
        }
    }

    private void finishFocus() {
        // The timer is stopped first so no later tick can run during saving or call finishFocus
        // again.
        stopTimer();
        FocusResultEntity entity = new FocusResultEntity();
        entity.startTs = mStartTs;
        entity.endTs = System.currentTimeMillis();
        // The saved length is the number of ticks, not endTs minus startTs.
        entity.secs = mSecs;
        entity.isForward = mIsForward;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mStartTs);
        // Time fields are taken from the start time, so a session crossing midnight counts toward
        // the day it began.
        entity.hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // 1 = Sunday ... 7 = Saturday, as FocusStatisticsVM groups the week.
        entity.dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // WEEK_OF_MONTH follows the default locale's first day of the week.
        entity.weekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        // Calendar.MONTH is 0-based, so 1 is added to store January as 1.
        entity.monthOfYear = calendar.get(Calendar.MONTH) + 1;
        entity.year = calendar.get(Calendar.YEAR);
        showRunning(false);
        // The result page opens only after the insert reports the new row's uid.
        mRepository.insert(entity).subscribe(uid -> FocusResultActivity.actionStart(getActivity(), entity));
    }

    private void confirmGiveUp() {
        new DoubleChoiceDialog.Builder()
                .setTitle("放弃专注")
                .setContent("放弃后本次专注不会被记录")
                .setNegativeText("继续专注")
                .setPositiveText("放弃")
                .setListener(new DoubleChoiceDialog.ButtonClickListener() {
                    @Override
                    public void onClickPositive(DoubleChoiceDialog dialog) {
                        dialog.dismiss();
                        // Giving up stops the ticks and resets the view without building or saving
                        // any entity.
                        stopTimer();
                        showRunning(false);
                    }

                    @Override
                    public void onClickNegative(DoubleChoiceDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .build()
                .show(getActivity().getSupportFragmentManager(), "giveup");
    }

    private void stopTimer() {
        // The null check covers a stop, such as onDestroyView, before any session has started.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Out of a session the ring is reset; a countdown ring always gets the picked minutes as its
     * total, because it divides by it.
     */
    private void showRunning(boolean running) {
        mBtnStart.setVisibility(running ? View.GONE : View.VISIBLE);
        mBtnStop.setVisibility(running ? View.VISIBLE : View.GONE);
        mBtnStop.setText(mIsForward ? "结束" : "放弃");
        mCbForward.setVisibility(running ? View.INVISIBLE : View.VISIBLE);
        // The seekbar is hidden while running and in count-up mode, where minutes are not used.
        mMarkSeekbar.setVisibility(running || mIsForward ? View.INVISIBLE : View.VISIBLE);
        if (!running) {
            mProgressView.setFullFG(mIsForward);
            // An idle count-up ring gets a total of 0; an idle countdown shows the full minutes as
            // seconds.
            mProgressView.start(mIsForward ? 0 : mMinutes * 60L);
        }
    }
}
