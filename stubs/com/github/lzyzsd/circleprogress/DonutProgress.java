// Stand-in for com.github.lzyzsd:circleprogress's DonutProgress (the served 1.1.0 lacks
// setStartingDegree and setDonut_progress): a ring whose finished arc covers progress / max of the
// circle from the starting degree (0 = three o'clock, clockwise), with "progress%" in the middle
// unless the text size is 0.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private float mProgress = 0;
    private int mMax = 100;
    private float mTextSize;
    private int mTextColor = 0xFF333333;
    private int mFinishedStrokeColor = 0xFF42A5F5;
    private int mUnfinishedStrokeColor = 0xFFCCCCCC;
    private int mStartingDegree = 0;
    private float mFinishedStrokeWidth;
    private float mUnfinishedStrokeWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public DonutProgress(Context context) {
        this(context, null);
    }

    /**
     * In this stub the attributes go only to View. Unlike the library, which reads its donut_ XML
     * attributes here, colours, widths and text size set in a layout keep these defaults.
     */
    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTextSize = 18 * density;
        mFinishedStrokeWidth = 10 * density;
        mUnfinishedStrokeWidth = 10 * density;
    }

    public void setProgress(float progress) {
        // This stub clamps to 0 through max. The library instead stores the value as given and
        // wraps values above max with % max.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    /** The progress as text, e.g. "34". */
    public void setDonut_progress(String percent) {
        setProgress(Float.parseFloat(percent));
    }

    public void setTextSize(float textSize) {
        mTextSize = textSize;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        mFinishedStrokeColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        mUnfinishedStrokeColor = color;
        invalidate();
    }

    public void setStartingDegree(int degree) {
        mStartingDegree = degree;
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        mFinishedStrokeWidth = width;
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        mUnfinishedStrokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = Math.max(mFinishedStrokeWidth, mUnfinishedStrokeWidth) / 2;
        mRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mUnfinishedStrokeColor);
        mPaint.setStrokeWidth(mUnfinishedStrokeWidth);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mFinishedStrokeColor);
        mPaint.setStrokeWidth(mFinishedStrokeWidth);
        canvas.drawArc(mRect, mStartingDegree, mProgress / mMax * 360f, false, mPaint);
        if (mTextSize > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mTextColor);
            mPaint.setTextSize(mTextSize);
            mPaint.setTextAlign(Paint.Align.CENTER);
            float y = (getHeight() - (mPaint.descent() + mPaint.ascent())) / 2;
            canvas.drawText(Math.round(mProgress) + "%", getWidth() / 2f, y, mPaint);
        }
    }
}
