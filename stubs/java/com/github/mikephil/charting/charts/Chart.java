/*
 * Stand-in for MPAndroidChart (not served): the members ChartWidget and TextMarkerView use.
 * A chart view: it keeps the data it is given, draws it as lines, and a tap selects the value
 * under it.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public abstract class Chart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String description;
    private String noDataText;
    /**
     * Stored but never read: this stub has no zoom, while the library zooms on a double tap when
     * this is on.
     */
    private boolean doubleTapToZoomEnabled = true;
    private MarkerView markerView;
    private OnChartValueSelectedListener listener;
    private Highlight highlight;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clearValues() {
        setData(null);
    }

    /**
     * Stored but never drawn, unlike the library, which draws the description on the chart.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws at once; the duration and the easing are ignored, whereas the library animates the
     * lines in over the given time.
     */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    private List<Entry> entries() {
        return data == null || data.getDataSets().isEmpty() ? null : data.getDataSets().get(0).getEntries();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Entry> entries = entries();
        if (event.getAction() != MotionEvent.ACTION_UP || entries == null || entries.isEmpty()) {
            return true;
        }
        int index = Math.round(event.getX() / Math.max(1, getWidth()) * (entries.size() - 1));
        index = Math.max(0, Math.min(entries.size() - 1, index));
        if (highlight != null && highlight.getXIndex() == index) {
            highlight = null;
            if (listener != null) {
                listener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(index, 0);
            if (markerView != null) {
                markerView.refreshContent(entries.get(index), highlight);
            }
            if (listener != null) {
                listener.onValueSelected(entries.get(index), 0, highlight);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Entry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            if (noDataText != null) {
                paint.setColor(0xFF757575);
                paint.setTextSize(32f);
                canvas.drawText(noDataText, 16f, getHeight() / 2f, paint);
            }
            return;
        }
        float max = Float.MIN_VALUE;
        for (Entry e : entries) {
            max = Math.max(max, e.getVal());
        }
        ILineDataSet set = data.getDataSets().get(0);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
        float step = entries.size() > 1 ? getWidth() / (float) (entries.size() - 1) : 0;
        for (int i = 1; i < entries.size(); i++) {
            canvas.drawLine((i - 1) * step, y(entries.get(i - 1), max), i * step, y(entries.get(i), max), paint);
        }
        if (highlight != null && markerView != null) {
            markerView.draw(canvas, highlight.getXIndex() * step, y(entries.get(highlight.getXIndex()), max));
        }
    }

    private float y(Entry e, float max) {
        return getHeight() - (max <= 0 ? 0 : e.getVal() / max * getHeight());
    }
}
