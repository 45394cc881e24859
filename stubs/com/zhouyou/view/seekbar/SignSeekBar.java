// Stand-in for com.zhouyou:SignSeekBar (not served): a horizontal seek bar with a track, a second
// (done) track up to the thumb, a round thumb and the value shown in a sign above it. Sizes in the
// config builder are dp. The track runs from paddingLeft to width - paddingRight. Dragging by touch
// moves the progress in whole steps and tells the listener (fromUser true); setProgress tells it too
// (fromUser false).
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignSeekBar extends View {
    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    private int mSignHeight = 32;
    private int mTrackColor = 0xFFCCCCCC;
    private int mSecondTrackColor = 0xFF3F51B5;
    private int mThumbColor = 0xFF3F51B5;
    private int mTrackSize = 2;
    private int mSecondTrackSize = 2;
    private int mThumbRadius = 6;
    private int mThumbRadiusOnDragging = 8;
    private boolean mDragging;
    private OnProgressChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A builder holding the current settings; build() applies them. */
    public SignConfigBuilder getConfigBuilder() {
        SignConfigBuilder b = new SignConfigBuilder();
        b.min = mMin;
        b.max = mMax;
        b.progress = mProgress;
        b.signHeight = mSignHeight;
        b.trackColor = mTrackColor;
        b.secondTrackColor = mSecondTrackColor;
        b.thumbColor = mThumbColor;
        b.trackSize = mTrackSize;
        b.secondTrackSize = mSecondTrackSize;
        b.thumbRadius = mThumbRadius;
        b.thumbRadiusOnDragging = mThumbRadiusOnDragging;
        return b;
    }

    public int getProgress() {
        return Math.round(mProgress);
    }

    public void setProgress(float progress) {
        mProgress = clamp(progress);
        invalidate();
        if (mListener != null) {
            mListener.onProgressChanged(this, getProgress(), mProgress, false);
            mListener.getProgressOnFinally(this, getProgress(), mProgress, false);
        }
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mListener = listener;
    }

    private float clamp(float p) {
        return Math.max(mMin, Math.min(mMax, p));
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private float trackLength() {
        return Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float progressX() {
        return getPaddingLeft() + (mProgress - mMin) / (mMax - mMin) * trackLength();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = dp(mSignHeight + 2 * Math.max(mThumbRadius, mThumbRadiusOnDragging) + 4)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + dp(mSignHeight + Math.max(mThumbRadius, mThumbRadiusOnDragging));
        float x = progressX();
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(mTrackColor);
        mPaint.setStrokeWidth(dp(mTrackSize));
        canvas.drawLine(getPaddingLeft(), cy, getWidth() - getPaddingRight(), cy, mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setStrokeWidth(dp(mSecondTrackSize));
        canvas.drawLine(getPaddingLeft(), cy, x, cy, mPaint);
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(x, cy, dp(mDragging ? mThumbRadiusOnDragging : mThumbRadius), mPaint);
        mPaint.setColor(mSecondTrackColor);
        mPaint.setTextSize(dp(12));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Only the value text is drawn above the thumb, while the library draws it inside a sign
        // shape.
        canvas.drawText(String.valueOf(getProgress()), x, getPaddingTop() + dp(mSignHeight) * 0.7f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            // Here any press jumps the thumb to the touch, while the library drags only from the
            // thumb unless touch-to-seek is set.
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                dragTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragTo(event.getX());
                mDragging = false;
                invalidate();
                if (mListener != null) {
                    mListener.getProgressOnActionUp(this, getProgress(), mProgress);
                    mListener.getProgressOnFinally(this, getProgress(), mProgress, true);
                }
                return true;
            default:
                return true;
        }
    }

    private void dragTo(float x) {
        float p = clamp(Math.round(mMin + (x - getPaddingLeft()) / trackLength() * (mMax - mMin)));
        if (p != mProgress) {
            mProgress = p;
            if (mListener != null) {
                mListener.onProgressChanged(this, getProgress(), mProgress, true);
            }
        }
        invalidate();
    }

    public interface OnProgressChangedListener {
        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }

    public class SignConfigBuilder {
        float min;
        float max;
        float progress;
        int signHeight;
        int trackColor;
        int secondTrackColor;
        int thumbColor;
        int trackSize;
        int secondTrackSize;
        int thumbRadius;
        int thumbRadiusOnDragging;

        public SignConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public SignConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public SignConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public SignConfigBuilder signHeight(int dp) {
            this.signHeight = dp;
            return this;
        }

        public SignConfigBuilder trackColor(int color) {
            this.trackColor = color;
            return this;
        }

        public SignConfigBuilder secondTrackColor(int color) {
            this.secondTrackColor = color;
            return this;
        }

        public SignConfigBuilder thumbColor(int color) {
            this.thumbColor = color;
            return this;
        }

        public SignConfigBuilder trackSize(int dp) {
            this.trackSize = dp;
            return this;
        }

        public SignConfigBuilder secondTrackSize(int dp) {
            this.secondTrackSize = dp;
            return this;
        }

        public SignConfigBuilder thumbRadius(int dp) {
            this.thumbRadius = dp;
            return this;
        }

        public SignConfigBuilder thumbRadiusOnDragging(int dp) {
            this.thumbRadiusOnDragging = dp;
            return this;
        }

        /** Applies the settings to the bar, without telling the listener. */
        public void build() {
            mMin = min;
            // Here a max not above min becomes min + 1, while the library swaps reversed bounds
            // and resets equal ones to 0..100.
            mMax = max > min ? max : min + 1;
            mSignHeight = signHeight;
            mTrackColor = trackColor;
            mSecondTrackColor = secondTrackColor;
            mThumbColor = thumbColor;
            mTrackSize = trackSize;
            mSecondTrackSize = secondTrackSize;
            mThumbRadius = thumbRadius;
            mThumbRadiusOnDragging = thumbRadiusOnDragging;
            mProgress = clamp(progress);
            requestLayout();
            invalidate();
        }
    }
}
