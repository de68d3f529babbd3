/*
 * Stand-in for MPAndroidChart (not served): the members ChartWidget and TextMarkerView use.
 */
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInOutQuad
    }
}
