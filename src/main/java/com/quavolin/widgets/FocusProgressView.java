/*
 * Draws a focus timer: a ring of tick marks every 2 degrees, a foreground arc that grows as time
 * passes, and the remaining time with a caption in the center. Callers drive it with start, tick
 * and end. These forward to an internal CountDownListener that stores the total and remaining
 * seconds and calls invalidate. onDraw moves the origin to the center and draws the background
 * ring, then the foreground ring, then the text, so the text sits on top. setFullFG switches to a
 * count-up look with a full ring and a fixed caption. The view is always square and at least 284dp
 * wide.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.quavolin.R;
import com.quavolin.utils.datetime.TimeFormatter;
import com.blankj.utilcode.util.ColorUtils;

/**
 * 专注功能计时进度条
 */
public class FocusProgressView extends View {
    private static final String TAG = "FocusProgressView";

    /**
     * SCALE_CNT is a full turn in degrees, and DEGREE is both the angle between ticks and the loop
     * step. PROGRESS_MIN_SIZE is in dp.
     */
    private static final int SCALE_CNT = 360;
    private static final int DEGREE = 2;
    private static final int PROGRESS_MIN_SIZE = 284;

    private Paint mBgScalePaint;
    private Paint mFgScalePaint;
    private Paint mTimePaint;
    private Paint mDescPaint;
    /**
     * Set only through the listener. The elapsed share of mTotalSec decides how far the arc
     * reaches.
     */
    private long mTotalSec;
    private long mRemainSec;

    private CountDownListener mListener;

    private int mProgressSize;
    /**
     * Read only while drawing. setFullFG does not call invalidate, so a change shows on the next
     * redraw.
     */
    private boolean mIsFullFG;

    public FocusProgressView(Context context) {
        super(context);
        init();
    }

    public FocusProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public FocusProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        mBgScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgScalePaint.setColor(ColorUtils.getColor(R.color.progress_view_bg_scale_color));
        mBgScalePaint.setStrokeWidth(dp2px(2));

        mFgScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFgScalePaint.setColor(ColorUtils.getColor(R.color.dark_green));
        mFgScalePaint.setStrokeWidth(dp2px(2));

        mTimePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTimePaint.setColor(ColorUtils.getColor(R.color.black));
        mTimePaint.setTextSize(dp2px(52));
        mTimePaint.setTextAlign(Paint.Align.CENTER);

        mDescPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDescPaint.setColor(ColorUtils.getColor(R.color.text_dark));
        mDescPaint.setTextSize(dp2px(14));
        mDescPaint.setTextAlign(Paint.Align.CENTER);

        // onStart resets the remaining time to the total. onPause and onResume do nothing, so a
        // paused view keeps the last tick's state. onEnd forces the remaining time to 0, so the
        // time shows zero and the arc fills: (total - 0) * 360 / total = 360.
        mListener = new CountDownListener() {
            @Override
            public void onStart(long totalSec) {
                mTotalSec = totalSec;
                mRemainSec = totalSec;
                invalidate();
            }

            @Override
            public void onTick(long totalSec, long remainSec) {
                Log.d(TAG, "onTick: remain " + remainSec);
                mRemainSec = remainSec;
                invalidate();
            }

            @Override
            public void onPause(long totalSec, long remainSec) {

            }

            @Override
            public void onResume(long totalSec, long remainSec) {

            }

            @Override
            public void onEnd(long totalSec, long remainSec) {
                mRemainSec = 0;
                invalidate();
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is used, and the height is set equal to it. For example, an offered
        // width of 300dp gives 300dp, while 200dp is raised to 284dp. mProgressSize follows the
        // chosen size, so the ring radius is always half of it.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        mProgressSize = dp2px(PROGRESS_MIN_SIZE);
        if (mProgressSize > size) {
            size = mProgressSize;
        } else {
            mProgressSize = size;
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Moving the origin to the center lets the rings and text be drawn around (0, 0).
        int transX = mProgressSize / 2;
        int transY = mProgressSize / 2;
        canvas.translate(transX, transY);

        drawBGScale(canvas);
        drawFGScale(canvas);
        drawTimeText(canvas);
    }

    public void start(long totalSec) {
        mListener.onStart(totalSec);
    }

    public void tick(long totalSec, long remainSec) {
        mListener.onTick(totalSec, remainSec);
    }

    public void end(long totalSec, long remainSec) {
        mListener.onEnd(totalSec, remainSec);
    }

    public void setFullFG(boolean isFullFG) {
        mIsFullFG = isFullFG;
    }

    private void drawBGScale(Canvas canvas) {
        canvas.save();
        // Each tick is a 10dp line drawn from the edge inward along +y, and the canvas then turns
        // 2 degrees. save and restore undo the built-up rotation, so the next drawing step starts
        // unrotated.
        int radius = mProgressSize / 2;
        int length = dp2px(10);
        int startY = radius;
        int stopY = radius - length;
        for (int i = 0; i <= SCALE_CNT; i += DEGREE) {
            canvas.drawLine(0, startY, 0, stopY, mBgScalePaint);
            canvas.rotate(DEGREE);
        }
        canvas.restore();
    }

    private void drawFGScale(Canvas canvas) {
        canvas.save();
        int radius = mProgressSize / 2;
        int length = dp2px(10);
        int startY = radius;
        int stopY = radius - length;

        int maxScale;
        if (mIsFullFG) {
            maxScale = SCALE_CNT;
        } else {
            // For example, with total 1500 s and remain 750 s this gives 750*360/1500 = 180
            // degrees, which is half the ring. With no total (before start or after start(0)) the
            // ring shows as at the start.
            maxScale = mTotalSec == 0 ? 0 : (int) ((mTotalSec - mRemainSec) * SCALE_CNT / mTotalSec);
        }
        Log.d(TAG, "drawFGScale: " + maxScale);

        // Without rotation, +y points down. Turning 180 degrees puts the first foreground tick at
        // the top, and the later positive rotations carry the arc clockwise from there.
        canvas.rotate(180);
        // With <= the loop draws a tick even when maxScale is 0, so the top tick always shows.
        for (int i = 0; i <= maxScale; i += DEGREE) {
            canvas.drawLine(0, startY, 0, stopY, mFgScalePaint);
            canvas.rotate(DEGREE);
        }
        canvas.restore();
    }

    private void drawTimeText(Canvas canvas) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        mTimePaint.getFontMetrics(fontMetrics);
        // Placing the baseline at minus half of (ascent + descent) centers the glyphs on the
        // origin. For example, ascent -40 and descent 10 give -15, so the baseline sits at y = 15
        // and the glyphs span -25 to 25.
        float ascentDescent = (fontMetrics.descent + fontMetrics.ascent) / 2;

        String timeStr = TimeFormatter.secToTimeLong(mRemainSec);
        canvas.drawText(timeStr, 0, timeStr.length(), 0, -ascentDescent, mTimePaint);

        // Passes ascent + descent of the time text, which is negative.
        drawDescText(canvas, ascentDescent * 2);
    }

    private void drawDescText(Canvas canvas, float textHeight) {
        Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
        mDescPaint.getFontMetrics(fontMetrics);
        // Both sums are negative, so -gap is a baseline below the center. For example, time -30
        // plus caption -10 gives a gap of -40 and a baseline at y = 40, with the caption top near
        // y = 28, below the time's bottom at 25.
        float gap = textHeight + (fontMetrics.descent + fontMetrics.ascent);

        String descStr;
        if (mIsFullFG) {
            descStr = "正计时";
        } else {
            // Integer division rounds down: 1500 s gives 25 minutes and 90 s gives 1.
            long totalMin = mTotalSec / 60;
            descStr = "倒计时" + totalMin + "分钟";
        }
        canvas.drawText(descStr, 0, descStr.length(), 0, -gap, mDescPaint);
    }

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private int dp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int sp2px(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Callback shape for timer events. The view implements it internally and exposes it through
     * start, tick and end.
     */
    public interface CountDownListener {
        void onStart(long totalSec);
        void onTick(long totalSec, long remainSec);
        void onPause(long totalSec, long remainSec);
        void onResume(long totalSec, long remainSec);
        void onEnd(long totalSec, long remainSec);
    }
}
