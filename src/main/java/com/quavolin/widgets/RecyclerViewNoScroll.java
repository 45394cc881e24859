/*
 * Replaces the height spec with a very large AT_MOST bound, so the list measures itself to its
 * full content height and has no overflow to scroll.
 */
package com.quavolin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView无法滚动
 */
public class RecyclerViewNoScroll extends RecyclerView {

    public RecyclerViewNoScroll(Context context) {
        super(context);
    }

    public RecyclerViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits. Shifting right by 2 keeps this large
        // size within the bits reserved for size.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
