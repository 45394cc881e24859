/*
 * Shows a month calendar in a fixed-size, non-cancellable dialog and reports the picked day to a
 * listener. onCreateView inflates the layout and wires the views and their clicks. It then limits
 * selection to today onward and scrolls to the current month, and the month-change listener keeps
 * the header text in step. The arrow and today controls scroll the calendar, and cancel just
 * closes the dialog. Confirm turns the selected day into a Joda DateTime at that day's last
 * second, notifies the listener, then closes.
 */
package com.quavolin.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavolin.R;
import com.quavolin.base.BaseDialogFragment;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import org.joda.time.DateTime;

public class CalendarDialog extends BaseDialogFragment {
    private static final String TAG = "CalendarDialog";

    /**
     * Set only through newInstance and not kept in arguments. A dialog the system rebuilds has no
     * listener, so confirm then just closes it.
     */
    private DateSelectListener mDateSelectListener;

    private int mSelectedYear;
    private int mSelectedMonth;
    private int mSelectedDate;

    private View mRoot;
    private CalendarView mCalendarView;
    // 日期
    private TextView mTvYearMonth;
    // 今天
    private TextView mTvToday;
    private ImageView mIvLeft;
    private ImageView mIvRight;

    private Button mBtnCancel;
    private Button mBtnConfirm;

    public static CalendarDialog newInstance(DateSelectListener dateSelectListener) {
        CalendarDialog calendarDialog = new CalendarDialog();
        calendarDialog.mDateSelectListener = dateSelectListener;
        return calendarDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.dialog_calendar, container, false);
        initViews(mRoot);
        initData();
        return mRoot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // dialog can't be cancelled by tapping outside or pressing back.
        this.setCancelable(false);
        // figure out dialog's size.
        getDialog().getWindow().setLayout(SizeUtils.dp2px(278), SizeUtils.dp2px(500));
        // make the window background transparent so the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData() {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        int date = mCalendarView.getCurDay();
        // Days before today and after the last day of 2077 fall outside the range, so they cannot
        // be picked. Today itself is the lower bound.
        mCalendarView.setRange(year, month, date, 2077, 12, 31);
        // The header is set once here from the current year and month. Later changes come only
        // through the month-change listener below.
        updateYearMonth();
        mCalendarView.scrollToCurrent(true);
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                Log.d(TAG, "onMonthChange: " + year + " " + month);
                // Uses the same format as updateYearMonth: the year followed by 年, then the
                // unpadded month followed by 月.
                mTvYearMonth.setText(year + "年" + month + "月");
            }
        });

    }

    private void initViews(View root) {
        mCalendarView = root.findViewById(R.id.calendar_view);
        mTvYearMonth = root.findViewById(R.id.tv_dc_date);
        mTvToday = root.findViewById(R.id.tv_dc_today);
        mIvLeft = root.findViewById(R.id.iv_dc_left);
        mIvRight = root.findViewById(R.id.iv_dc_right);

        mBtnCancel = root.findViewById(R.id.btn_dc_cancel);
        mBtnConfirm = root.findViewById(R.id.btn_dc_confirm);

        initClicks();
    }

    private void initClicks() {
        // Each arrow moves one month with animation. The header text follows through the
        // month-change listener, not here.
        ClickUtils.applySingleDebouncing(mIvLeft, 0L, view -> mCalendarView.scrollToPre(true));
        ClickUtils.applySingleDebouncing(mIvRight, 0L, view -> mCalendarView.scrollToNext(true));
        ClickUtils.applySingleDebouncing(mTvToday, 0L, view -> mCalendarView.scrollToCurrent(true));

        ClickUtils.applySingleDebouncing(mBtnCancel, 0L, view -> {
            dismiss();
        });

        ClickUtils.applySingleDebouncing(mBtnConfirm, 0L, view -> {
            Calendar selectedCalendar = mCalendarView.getSelectedCalendar();
            Log.d(TAG, "initClicks: select year: " + selectedCalendar.getYear() + " month: " + selectedCalendar.getMonth()
                    + " date: " + selectedCalendar.getDay());
            // 23:59:59 makes the value the last second of the chosen day, in the JVM default time
            // zone.
            DateTime dateTime = new DateTime(selectedCalendar.getYear(), selectedCalendar.getMonth(), selectedCalendar.getDay(), 23, 59, 59);
            if (mDateSelectListener != null) {
                mDateSelectListener.onDateSelected(dateTime);
            }
            // The dialog closes whether or not a listener was set.
            dismiss();
        });

        // The arrows and the today text get 20dp of extra touch area on each side, beyond their
        // drawn bounds.
        int padding = SizeUtils.dp2px(20);
        ClickUtils.expandClickArea(mIvLeft, padding);
        ClickUtils.expandClickArea(mIvRight, padding);
        ClickUtils.expandClickArea(mTvToday, padding);
    }

    private void updateYearMonth() {
        int year = mCalendarView.getCurYear();
        int month = mCalendarView.getCurMonth();
        mTvYearMonth.setText(year + "年" + month + "月");
    }


    public interface DateSelectListener {
        void onDateSelected(DateTime dateTime);
    }
}
