/*
 * Draws a chart marker that shows the start date of the highlighted entry's TimeFrame as month
 * name and day. refreshContent sets the label text for the current entry. draw centres the marker
 * horizontally over the point, clamps it to the chart's width, raises it by a fixed offset and
 * then restores the canvas.
 */
package me.dwnld.advanced_analytics;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import me.dwnld.R;
import me.dwnld.core.network.objects.keen_analytics.TimeFrame;
import me.dwnld.utils.UIHelper;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TextMarkerView extends MarkerView
{

    private final TextView tvContent;
    private final Chart mChart;
    private final static DateTimeFormatter fmt = DateTimeFormat.forPattern("MMMM d");
    /**
     * This is 10dp converted to pixels once at construction; the marker is drawn this far above
     * the point.
     */
    private final int yOffset;

    public TextMarkerView(Context context, Chart chartWidget) {
        super(context, R.layout.text_marker_layout);
        tvContent = (TextView) findViewById(R.id.tvContent);
        mChart = chartWidget;
        yOffset = UIHelper.dpToPx(10, context);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The entry's data must be a TimeFrame, as set by ChartWidget.setMapData from each
        // record's timeframe; anything else fails the cast.
        TimeFrame timeFrame = (TimeFrame) e.getData();
        String date = fmt.print(timeFrame.getStart());
        tvContent.setText(date);
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        return -yOffset;
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        float offsetX;

        // With chart width 400 and marker width 100, a point at x=380 gives offsetX 300 so the
        // marker ends at the chart's right edge. A point at x=30 gives offsetX 0. A point at x=200
        // gives offsetX 150.
        if (posx > mChart.getWidth() + getXOffset(posx)) {
            offsetX = posx + (mChart.getWidth() + getXOffset(posx) - posx + getXOffset(posx));
        } else if ( posx < getWidth() / 2) {
            offsetX = posx + (getWidth() / 2 - posx + getXOffset(posx));
        } else {
            offsetX = posx + getXOffset(posx);
        }

        // translate to the correct position and draw
        canvas.translate(offsetX, getYOffset(posy));

        // Renders the marker layout at the translated origin; the canvas is translated back
        // afterwards so later chart drawing is not shifted.
        draw(canvas);

        // translate back after calling draw
        canvas.translate(-offsetX, -getYOffset(posy));
    }
}
