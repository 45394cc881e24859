/*
 * Wraps a SignSeekBar for picking a value from 5 to 180, starting at 25. Three tappable marks jump
 * the bar to 25, 60 or 120. init inflates the layout and configures the bar, then posts a task
 * that positions the 25 mark once the bar has a real width. Callers attach a progress listener
 * with setSeekbarListener and can set the progress directly.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quavolin.R;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.zhouyou.view.seekbar.SignSeekBar;

public class MarkSeekbar extends RelativeLayout {
    private static final String TAG = "MarkSeekbar";

    private RelativeLayout mRl25;
    private RelativeLayout mRl60;
    private RelativeLayout mRl120;

    private SignSeekBar mSeekbar;

    public MarkSeekbar(Context context) {
        super(context);
        init();
    }

    public MarkSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MarkSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MarkSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_mark_seekbar, this, true);

        mRl25 = findViewById(R.id.rl_vms_25);
        mRl60 = findViewById(R.id.rl_vms_60);
        mRl120 = findViewById(R.id.rl_vms_120);

        mSeekbar = findViewById(R.id.sb_vms);
        mSeekbar.getConfigBuilder()
                .min(5)
                .max(180)
                .progress(25)
                .signHeight(34)
                .trackColor(ColorUtils.getColor(R.color.switch_selected_bg))
                .secondTrackColor(ColorUtils.getColor(R.color.switch_selected_bg))
                .thumbColor(ColorUtils.getColor(R.color.white))
                .trackSize(7)
                .secondTrackSize(7)
                .thumbRadius(9)
                .thumbRadiusOnDragging(6)
                .build();

        // 将25分钟的刻度标记对齐到进度条上的对应位置
        mSeekbar.post(() -> {
            // Width of the track alone, without the bar's padding.
            int trackWidth = mSeekbar.getWidth() - mSeekbar.getPaddingLeft() - mSeekbar.getPaddingRight();
            Log.d(TAG, "init: " + trackWidth);
            Log.d(TAG, "init: 7");
            // 25 lies (25 - 5) / (180 - 5) along the track, from the min and max set above, and
            // 4.5dp shifts the mark left by about half its own width.
            float left = trackWidth * (25 - 5) / (180 - 5f) + mSeekbar.getPaddingLeft() - SizeUtils.dp2px(4.5f);
            Log.d(TAG, "init: " + left);

            // For example, a 350px track with 20px left padding and 4.5dp = 9px at 2x density
            // gives 350 * 20 / 175 + 20 - 9 = 51px. The cast requires the mark's parent to be a
            // RelativeLayout.
            LayoutParams params = (LayoutParams) mRl25.getLayoutParams();
            params.leftMargin = (int) left;
            mRl25.setLayoutParams(params);
        });

        // applySingleDebouncing ignores repeat taps that land within a short window after the
        // first.
        ClickUtils.applySingleDebouncing(mRl25, (view) -> {
            mSeekbar.setProgress(25);
        });
        ClickUtils.applySingleDebouncing(mRl60, (view) -> {
            mSeekbar.setProgress(60);
        });
        ClickUtils.applySingleDebouncing(mRl120, (view) -> {
            mSeekbar.setProgress(120);
        });
    }

    public void setSeekbarListener(SignSeekBar.OnProgressChangedListener listener) {
        mSeekbar.setOnProgressChangedListener(listener);
    }

    public void setProgress(int progress) {
        mSeekbar.setProgress(progress);
    }
}
