/*
 * Stand-in for MPAndroidChart (not served): the members ChartWidget and TextMarkerView use.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
