// SCAFFOLD: compile-only placeholder so the build runs; replaced by the real class from its helper branch.
package com.quavolin.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class BarChart extends View {
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }
    public static class ChartItem { public ChartItem(int index, int value) { } }
    public void setData(List<ChartItem> data) { }
    public void setShowEmptyDataHint(boolean show) { }
}
