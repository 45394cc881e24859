// Stand-in for com.haibin:calendarview (not served): a month grid of 6 rows x 7 day cells, weeks
// starting on Sunday, months 1-based. The cells are drawn by a MonthView child, an instance of the
// class named by the layout attribute app:month_view. Today is selected at first. A tap
// (ACTION_UP on a cell) selects that day, or reports it to onCalendarOutOfRange when it lies
// outside setRange. Paging (scrollToPre/Next/Current) reports onMonthChange when the month changes
// and then selects today in the current month, else the first day of the month (within the range),
// reporting onCalendarSelect(day, false).
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    private final MonthView mMonthView;
    /** The month on show, month 1-based. */
    private int mYear;
    private int mMonth;
    private Calendar mSelected;
    private int mMin = 19000101;
    private int mMax = 20991231;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    /** The 42 days on show, row by row. */
    final List<Calendar> mCells = new ArrayList<>();
    private OnMonthChangeListener mMonthChangeListener;
    private OnCalendarSelectListener mCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String name = null;
        // Only app:month_view is read here. The library also reads its colour, size and week-bar
        // attributes from the layout.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("month_view".equals(attrs.getAttributeName(i))) {
                name = attrs.getAttributeValue(i);
            }
        }
        try {
            mMonthView = name == null ? new PlainMonthView(context) : (MonthView) context.getClassLoader()
                    .loadClass(name).getConstructor(Context.class).newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("month_view " + name, e);
        }
        mMonthView.mCalendarView = this;
        // No week bar is added above the grid in this stub, unlike the library's CalendarView.
        addView(mMonthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSelected = today();
        mYear = mSelected.getYear();
        mMonth = mSelected.getMonth();
        buildCells();
    }

    /** Six rows of 56dp unless the layout gives an exact height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rows = 6 * (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                    getResources().getDisplayMetrics());
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(rows, height) : rows;
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * A tap selects the day under it: with no padding, column = x / (width / 7) and
     * row = y / (height / 6), the cell at index row * 7 + column.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A horizontal swipe pages the month in the library. Here, only the scroll methods and
        // taps on another month's day change the month.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX() - mMonthView.getLeft();
            float y = event.getY() - mMonthView.getTop();
            int w = mMonthView.getWidth() / 7;
            int h = mMonthView.getHeight() / 6;
            int col = w > 0 && x >= 0 ? (int) (x / w) : -1;
            int row = h > 0 && y >= 0 ? (int) (y / h) : -1;
            if (col >= 0 && col < 7 && row >= 0 && row < 6) {
                Calendar calendar = mCells.get(row * 7 + col);
                if (!isInRange(calendar)) {
                    if (mCalendarSelectListener != null) {
                        mCalendarSelectListener.onCalendarOutOfRange(calendar);
                    }
                } else {
                    if (calendar.getYear() != mYear || calendar.getMonth() != mMonth) {
                        showMonth(calendar.getYear(), calendar.getMonth());
                    }
                    select(calendar, true);
                }
            }
        }
        return true;
    }

    /**
     * smoothScroll is ignored in this stub and the month changes at once. The library can animate
     * the page.
     */
    public void scrollToPre(boolean smoothScroll) {
        page(mMonth == 1 ? mYear - 1 : mYear, mMonth == 1 ? 12 : mMonth - 1);
    }

    public void scrollToNext(boolean smoothScroll) {
        page(mMonth == 12 ? mYear + 1 : mYear, mMonth == 12 ? 1 : mMonth + 1);
    }

    /** Shows this month and selects today, reporting onCalendarSelect(today, false). */
    public void scrollToCurrent(boolean smoothScroll) {
        Calendar today = today();
        if (today.getYear() != mYear || today.getMonth() != mMonth) {
            showMonth(today.getYear(), today.getMonth());
        }
        if (isInRange(today)) {
            select(today, false);
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mCalendarSelectListener = listener;
    }

    /** Limits the days that can be selected and the months that can be paged to, both ends included. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        mMin = minYear * 10000 + minMonth * 100 + minDay;
        mMax = maxYear * 10000 + maxMonth * 100 + maxDay;
        mMonthView.invalidate();
    }

    /** Replaces the marks: each day whose toString() is a key takes that Calendar's scheme colour and schemes. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mSchemes = schemes == null ? new HashMap<>() : schemes;
        buildCells();
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return mSelected;
    }

    boolean isInRange(Calendar calendar) {
        int key = calendar.hashCode();
        return key >= mMin && key <= mMax;
    }

    private void page(int year, int month) {
        int key = year * 100 + month;
        if (key < mMin / 100 || key > mMax / 100) {
            return;
        }
        showMonth(year, month);
        Calendar today = today();
        Calendar first = today.getYear() == year && today.getMonth() == month ? today : day(year, month, 1);
        if (first.hashCode() < mMin) {
            first = day(mMin / 10000, mMin / 100 % 100, mMin % 100);
        } else if (first.hashCode() > mMax) {
            first = day(mMax / 10000, mMax / 100 % 100, mMax % 100);
        }
        select(first, false);
    }

    private void showMonth(int year, int month) {
        mYear = year;
        mMonth = month;
        buildCells();
        if (mMonthChangeListener != null) {
            mMonthChangeListener.onMonthChange(year, month);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        int i = mCells.indexOf(calendar);
        mSelected = i >= 0 ? mCells.get(i) : calendar;
        mMonthView.invalidate();
        if (mCalendarSelectListener != null) {
            mCalendarSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    private void buildCells() {
        Calendar today = today();
        int offset = new GregorianCalendar(mYear, mMonth - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
        mCells.clear();
        for (int i = 0; i < 42; i++) {
            GregorianCalendar g = new GregorianCalendar(mYear, mMonth - 1, 1 - offset + i);
            Calendar cell = day(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1,
                    g.get(java.util.Calendar.DAY_OF_MONTH));
            cell.setCurrentMonth(cell.getYear() == mYear && cell.getMonth() == mMonth);
            cell.setCurrentDay(cell.equals(today));
            Calendar scheme = mSchemes.get(cell.toString());
            if (scheme != null) {
                cell.setSchemeColor(scheme.getSchemeColor());
                cell.setSchemes(scheme.getSchemes());
            }
            mCells.add(cell);
        }
        int i = mCells.indexOf(mSelected);
        if (i >= 0) {
            mSelected = mCells.get(i);
        }
        mMonthView.invalidate();
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        Calendar today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        return today;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    /** Used when the layout names no month_view: a grey selection box and the day number. */
    private static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - 8, 4, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 3f, y + mTextBaseLine,
                    calendar.isCurrentMonth() && isInRange(calendar) ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
