/*
 * Stand-in for MPAndroidChart (not served): the members ChartWidget and TextMarkerView use.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends Chart {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
