/*
 * Draws the day cells of a month grid for the haibin CalendarView library by overriding three
 * drawing hooks of MonthView. The library passes each hook the cell's top-left corner in x and y.
 * onDrawSelected paints a glowing selection box, onDrawScheme lays out colored dots, and
 * onDrawText outlines the cell and writes the day number. Paints are set up once in the
 * constructor and reused for every cell, so each hook sets any color it needs before drawing.
 */
package com.quavolin.widgets.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

import java.util.List;

public class TestMonthView extends MonthView {
    private static final String TAG = "TestMonthView";

    /**
     * Thin grey outline drawn around every cell in onDrawText. The 0.5dp width becomes 1px at
     * density 2, because 0.5*2+0.5 = 1.5 truncates to 1.
     */
    private Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill paint that onDrawScheme sets to the day's scheme color. Its antialiasing, alignment and
     * bold text are set in the constructor.
     */
    private Paint mSchemeBasicPaint = new Paint();

    public TestMonthView(Context context) {
        super(context);

        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(dipToPx(context, 0.5f));
        mRectPaint.setColor(Color.parseColor("#D3D3D3"));

        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        // Software layer so the blur mask filter is rendered
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSchemeBasicPaint);

        // The SOLID blur draws the selection shape opaque and adds a 50px glow outside its edge.
        // The glow shows because the whole view is put on a software layer just above.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(50, BlurMaskFilter.Blur.SOLID));
        mSelectedPaint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // drawRoundRect with raw float coordinates exists only from API 21. Older devices get a
        // square-cornered selection instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(x, y, x + mItemWidth, y + mItemHeight, 12, 12, mSelectedPaint);
        } else {
            canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
        }
        // Returning true lets the library go on to draw the scheme over the selection as well.
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        List<Calendar.Scheme> schemes = calendar.getSchemes();
        // A null or empty scheme list draws nothing, although the fill color above has already
        // been set.
        if (schemes == null || schemes.size() == 0) {
            return;
        }

        int w = dipToPx(getContext(), 2);
        int h = mItemHeight;

        int c = dipToPx(getContext(), mItemWidth / 10);
        int topPadding = dipToPx(getContext(), 4);
        // Every size goes through dipToPx. At density 2 the 2.5dp radius becomes 5px and the 2dp
        // gap becomes 4px.
        int r = dipToPx(getContext(), 2.5f);

        // Scheme dots are laid out in a 3x3 grid starting at this offset
        int gapX = dipToPx(getContext(), 8);
        // gapY already includes y, so it is absolute, while gapX is relative and is added to x at
        // each draw.
        int gapY = y + dipToPx(getContext(), 27);
        int gap = dipToPx(getContext(), 2);


        // Index i picks a slot in a 3x3 grid, filled row by row, and each step moves by one
        // diameter plus one gap. At density 2 (r=5, gap=4, gapX=16, gapY=y+54) the columns sit at
        // x+16, x+30 and x+44, and the rows at y+54, y+68 and y+82. The tenth scheme and any after
        // it reuse the first slot.
        for (int i = 0; i < schemes.size(); i++) {
            Calendar.Scheme scheme = schemes.get(i);
            mSchemePaint.setColor(scheme.getShcemeColor());
            switch (i){
                case 0:
                    canvas.drawCircle(x + gapX, gapY, r, mSchemePaint);
                    break;
                case 1:
                    canvas.drawCircle(x + gapX + r * 2 + gap, gapY, r, mSchemePaint);
                    break;
                case 2:
                    canvas.drawCircle(x + gapX + r * 4 + gap * 2, gapY, r, mSchemePaint);
                    break;
                case 3:
                    canvas.drawCircle(x + gapX, gapY + r * 2 + gap, r, mSchemePaint);
                    break;
                case 4:
                    canvas.drawCircle(x + gapX + r * 2 + gap, gapY + r * 2 + gap, r, mSchemePaint);
                    break;
                case 5:
                    canvas.drawCircle(x + gapX + r * 4 + gap * 2, gapY + r * 2 + gap, r, mSchemePaint);
                    break;
                case 6:
                    canvas.drawCircle(x + gapX, gapY + r * 4 + gap * 2, r, mSchemePaint);
                    break;
                case 7:
                    canvas.drawCircle(x + gapX + r * 2 + gap, gapY + r * 4 + gap * 2, r, mSchemePaint);
                    break;
                case 8:
                    canvas.drawCircle(x + gapX + r * 4 + gap * 2, gapY + r * 4 + gap * 2, r, mSchemePaint);
                    break;
                default:
                    canvas.drawCircle(x + gapX, gapY, r, mSchemePaint);
                    break;
            }
        }
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {

        // The outline is drawn before the number for each day, whether or not the day is selected
        // or has schemes.
        canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mRectPaint);

        int cx = x + dipToPx(getContext(), 7);
        // cy lifts the number a third of the cell height above the library's text baseline.
        // Together with the 7dp left inset, this puts the number near the cell's top-left corner.
        int cy = y - (mItemHeight / 3);

        boolean isInRange = isInRange(calendar);
        // A selected day always uses the current-month paint. A day with schemes uses the scheme
        // paint only if it is in the current month and inside the range. Any other day uses the
        // current-day paint if it is today, then the current-month paint if it is in this month
        // and in range, and otherwise the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    mTextBaseLine + cy,
                    mCurMonthTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx,
                    mTextBaseLine + cy,
                    calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + cy,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }

    private static int dipToPx(Context context, float dip) {
        // Converts dp to pixels, adding 0.5 before truncating so the result rounds. For example,
        // 2.5dp at density 3 gives 7.5+0.5 = 8px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
