/*
 * Draws a seven-day bar chart. setData and setShowEmptyDataHint store state and call invalidate,
 * and onDraw repaints from that state. Each day gets an equal horizontal slot, and the day labels
 * along the bottom are always drawn. After the labels, onDraw either centres the hint text or
 * draws one bar per positive value. Each bar's height is proportional to the week's maximum, with
 * its number printed above it. ChartItem pairs a slot index with a value.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quavolin.R;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本周专注分钟数柱状图: one bar per day, Sunday (index 0) to Saturday (index 6), scaled to the
 * largest value, and a hint instead of the bars when the week is empty.
 */
public class BarChart extends View {
    private static final String[] DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Starts empty, so a draw before setData shows only the labels. setData keeps the caller's
     * list itself rather than a copy.
     */
    private List<ChartItem> mData = new ArrayList<>();
    private boolean mShowEmptyDataHint;
    private Paint mBarPaint;
    private Paint mTextPaint;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setColor(ColorUtils.getColor(R.color.donut_finished_color));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ColorUtils.getColor(R.color.text_color_grey));
        mTextPaint.setTextSize(SizeUtils.sp2px(12));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<ChartItem> data) {
        mData = data;
        invalidate();
    }

    public void setShowEmptyDataHint(boolean show) {
        mShowEmptyDataHint = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 700px-wide view gives 100px slots, so the centre of day 3 is at x 350.
        float slot = getWidth() / 7f;
        float textHeight = mTextPaint.getTextSize();
        // Day labels along the bottom, a line of text kept free above the bars for their values.
        float bottom = getHeight() - textHeight * 2;
        // Example: with a text height of 30 and a view height of 400, bars can span from y 60 down
        // to y 340.
        float top = textHeight * 2;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(DAYS[i], slot * i + slot / 2, getHeight() - textHeight / 2, mTextPaint);
        }
        if (mShowEmptyDataHint) {
            canvas.drawText("本周暂无专注数据", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        // max is taken over all items. Values at or below zero are skipped when drawing, so max is
        // positive whenever a bar is drawn and the division below never uses zero.
        int max = 0;
        for (ChartItem item : mData) {
            max = Math.max(max, item.value);
        }
        for (ChartItem item : mData) {
            if (item.value <= 0) {
                continue;
            }
            float center = slot * item.index + slot / 2;
            // Example: bottom 340, top 60, value 30 and max 60 give barTop = 340 - 280 × 30 / 60 =
            // 200. The largest value always reaches top.
            float barTop = bottom - (bottom - top) * item.value / max;
            // Each bar is half a slot wide and centred in its slot.
            canvas.drawRect(center - slot / 4, barTop, center + slot / 4, bottom, mBarPaint);
            canvas.drawText(String.valueOf(item.value), center, barTop - textHeight / 2, mTextPaint);
        }
    }

    public static class ChartItem {
        int index;
        int value;

        public ChartItem(int index, int value) {
            this.index = index;
            this.value = value;
        }
    }
}
