package me.dwnld.advanced_analytics;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;

import me.dwnld.R;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsRecord;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsTimeFrameRequest;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.utils.ExecutorUtil;

/**
 * Compound view that inflates chart_view_widget into itself: a LineChart, three time-frame boxes
 * with a sliding indicator under them, and min/max labels. Events go out through
 * ChatViewWidgetCallback, which must be set before any click or data load.
 */
public class ChartWidget extends RelativeLayout implements OnChartValueSelectedListener {
    private static final int CHART_DRAW_DURATION = 2000;
    @BindView(R.id.pastSevenDaysBox)
    TextView mPastSevenDays;
    @BindView(R.id.pastThirtyBox)
    TextView mPastThirtyDays;
    @BindView(R.id.pastYearBox)
    TextView mPastYear;
    @BindView(R.id.maxValue)
    TextView mMaxValue;
    @BindView(R.id.minValue)
    TextView mMinValue;
    @BindView(R.id.analyticsChartLoadingProgressBar)
    ProgressBar mAnalyticsLoadingPb;
    @BindView(R.id.durationIndicator)
    View mDurationIndicator;
    @BindView(R.id.analyticsChart)
    LineChart mLineChart;
    private ChatViewWidgetCallback mChatViewWidgetCallback;
    /**
     * Current horizontal offset of the indicator from its laid-out spot. Each new slide starts
     * here, so it continues from where the previous one stopped.
     */
    float newPos = 0;

    public ChartWidget(Context context) {
        super(context);
        initChart(context);
    }

    public ChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart(context);
    }

    public ChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart(context);
    }

    @TargetApi(21)
    public ChartWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initChart(context);
    }

    private void initChart(Context context) {
        // In the layout editor nothing is inflated or bound, so all bound fields stay null in
        // preview.
        if (!isInEditMode()) {
            // Children are attached directly under this RelativeLayout. Binding must follow the
            // inflate, because every bound id is required and a missing view throws.
            LayoutInflater.from(context).inflate(R.layout.chart_view_widget, this, true);
            ButterKnife.bind(this);
            mLineChart.setNoDataText(getResources().getString(R.string.chart_loading));
            mLineChart.setOnChartValueSelectedListener(this);
            mLineChart.setDoubleTapToZoomEnabled(false);
            // All axes, grid lines, the description and the legend are hidden. The chart shows
            // only the line, and its extremes go in the min/max labels.
            mLineChart.getAxisLeft().setDrawGridLines(false);
            mLineChart.getAxisLeft().setDrawAxisLine(false);
            mLineChart.getAxisLeft().setEnabled(false);
            mLineChart.getAxisRight().setDrawGridLines(false);
            mLineChart.getAxisRight().setDrawAxisLine(false);
            mLineChart.getAxisRight().setEnabled(false);
            mLineChart.getXAxis().setDrawGridLines(false);
            mLineChart.getXAxis().setDrawAxisLine(false);
            mLineChart.getXAxis().setEnabled(false);
            mLineChart.setDescription("");
            mLineChart.getLegend().setEnabled(false);
            // The marker shows the date of the highlighted entry. It reads the TimeFrame stored as
            // entry data in setMapData.
            TextMarkerView markerView = new TextMarkerView(context, mLineChart);
            mLineChart.setMarkerView(markerView);
        }
    }

    public LineChart getLineChart() {
        return mLineChart;
    }

    public ChatViewWidgetCallback getChatViewWidgetCallback() {
        return mChatViewWidgetCallback;
    }

    public void setChatViewWidgetCallback(ChatViewWidgetCallback chatViewWidgetCallback) {
        mChatViewWidgetCallback = chatViewWidgetCallback;
    }

    @OnClick(R.id.pastSevenDaysBox)
    void onPastSevenDaysClicked() {
        // User clicks pass true, so the callback is told once the slide ends. ensureIndicatorSet
        // passes false.
        triggerIndicator(mPastSevenDays, new TextView[]{mPastThirtyDays, mPastYear}, true);
    }

    @OnClick(R.id.pastThirtyBox)
    void onPastThirtyDaysClicked() {
        triggerIndicator(mPastThirtyDays, new TextView[]{mPastSevenDays, mPastYear}, true);
    }

    @OnClick(R.id.pastYearBox)
    void onPastYearClicked() {
        triggerIndicator(mPastYear, new TextView[]{mPastSevenDays, mPastThirtyDays}, true);
    }

    /**
     * Show progress bar to reflect loading
     */
    public void showLoadingProgess() {
        mAnalyticsLoadingPb.setVisibility(VISIBLE);
    }

    /**
     * Hide progress bar to reflect that loading is complete
     */
    public void hideLoadingProgress() {
        mAnalyticsLoadingPb.setVisibility(GONE);
    }

    /**
     * Trigger the indicator that shows which time frame is selected.
     *
     * @param currentTextView           current textView selected.
     * @param unselectedTextViews       the other textViews NOT selected
     * @param triggerAPICallOnCompleted whether to fire a callback and inform about the current text View that was last selected.
     */
    private void triggerIndicator(TextView currentTextView, final TextView[] unselectedTextViews, boolean triggerAPICallOnCompleted) {
        // This is also reached from ensureIndicatorSet, so setMapData needs the callback set as
        // well.
        if (mChatViewWidgetCallback == null) {
            throw new NullPointerException("ChatViewWidgetCallback must be set");
        }

        float[] fromTo = getFromToXCoordinates(currentTextView);
        // The slide takes 500 ms.
        mDurationIndicator.startAnimation(triggerIndicatorLinearAnimation(fromTo[0], fromTo[1], 500, currentTextView, unselectedTextViews, triggerAPICallOnCompleted));
    }

    /**
     * Creates a linear animation from point {@param fromX} to point {@param toX} in the duration of {@param animationDuration}
     *
     * @param fromX                     mark the starting point of the line where the animation should be taking place
     * @param toX                       mark the end of the line where the animation should occur.
     * @param animationDuration         the duration of the animation in milliseconds. The greater the value, the slower the animation.
     * @param selectedDuration          the duration view that was selected, handed to the animation listener
     * @param unselectedDurations       the other duration views, handed to the animation listener
     * @param triggerAPICallOnCompleted whether the animation listener should notify the callback
     * @return the configured animation
     */
    private TranslateAnimation triggerIndicatorLinearAnimation(float fromX, float toX, int animationDuration, final TextView selectedDuration, final TextView[] unselectedDurations, boolean triggerAPICallOnCompleted) {
        // Starts at newPos rather than 0, so the indicator does not jump back first. Example: the
        // indicator is laid out at screen x 100 and the box is at x 300, giving an offset of 200.
        // Moving next to a box at x 100 then animates from 200 to 0.
        TranslateAnimation translateAnimation = new TranslateAnimation(newPos, toX - fromX, 0, 0);
        translateAnimation.setDuration(animationDuration);
        translateAnimation.setAnimationListener(new IndicatorAnimation(selectedDuration, mChatViewWidgetCallback, unselectedDurations, triggerAPICallOnCompleted));
        // Keeps the indicator at the end offset. Without it the view snaps back to its laid-out
        // position when the animation ends.
        translateAnimation.setFillAfter(true);
        // Recorded when the animation is built, so a slide started mid-animation begins from this
        // target, not from the visible position.
        newPos = toX - fromX;
        return translateAnimation;
    }


    /**
     * Helper that accept a {@link TextView} and returns the from and to coordinates (x-axis)
     *
     * @param currentTextViewToBeIndicated the view the indicator should move to
     * @return the on-screen x coordinates of the indicator and of the given view
     */
    private float[] getFromToXCoordinates(TextView currentTextViewToBeIndicated) {
        // getLocationOnScreen fills [x, y], and only x is used. Both points are in screen space,
        // so their difference does not depend on where the window sits.
        int[] from = new int[2];
        mDurationIndicator.getLocationOnScreen(from);
        float startX = from[0];

        int[] to = new int[2];
        currentTextViewToBeIndicated.getLocationOnScreen(to);
        float toX = to[0];

        return new float[]{startX, toX};
    }

    @Override
    public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
        // The callback must be set here too. It is called before the labels change.
        mChatViewWidgetCallback.onChartValueSelected(e, dataSetIndex, h);
        // The min/max labels fade out while a point is highlighted and fade back in on
        // onNothingSelected. The visibility checks stop a fade from rerunning on a label already
        // in that state.
        if (mMaxValue.getVisibility() == VISIBLE) {
            AnimationHelper.fadeOut(mMaxValue);
        }

        if (mMinValue.getVisibility() == VISIBLE) {
            AnimationHelper.fadeOut(mMinValue);
        }
    }

    @Override
    public void onNothingSelected() {
        mChatViewWidgetCallback.onNothingSelected();
        if (mMaxValue.getVisibility() != VISIBLE) {
            AnimationHelper.fadeIn(mMaxValue);
        }

        if (mMinValue.getVisibility() != VISIBLE) AnimationHelper.fadeIn(mMinValue);
    }

    public String getMaxValueText() {
        return mMaxValue.getText().toString();
    }

    public String getMinValueText() {
        return mMinValue.getText().toString();
    }

    public void setMaxValueText(String maxValue) {
        this.mMaxValue.setText(maxValue);
    }

    public void setMinValueText(String minValue) {
        this.mMinValue.setText(minValue);
    }

    /**
     * Parses the records off the main thread and places them inside the chart view.
     *
     * @param results                  records to be parsed into charts
     * @param analyticsTimeFrameRequest what is the time frame between these records
     */
    public void setMapData(final ArrayList<AnalyticsRecord> results, final AnalyticsTimeFrameRequest analyticsTimeFrameRequest) {
        // Runs on the caller's thread, which must be the UI thread since it touches a view.
        mAnalyticsLoadingPb.setVisibility(VISIBLE);

        ExecutorUtil.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // With an empty list the reported min stays Float.MAX_VALUE, and the max and sum
                // stay 0. With all values negative the max is still reported as 0.
                float maxValue = 0;
                float minValue = Float.MAX_VALUE;
                float sumValues = 0;

                ArrayList<String> daysXValues = new ArrayList<>(results.size());
                // One 1-based label is made per record, while entry x indices are 0-based. Three
                // records give labels "1", "2", "3" for entries at 0, 1, 2.
                for (int i = 1; i <= results.size(); i++) {
                    daysXValues.add("" + i);
                }

                ArrayList<Entry> dataYValue = new ArrayList<>(results.size());
                for (int j = 0; j < results.size(); j++) {
                    float value = (float) results.get(j).value;
                    // The record's timeframe is stored as entry data. TextMarkerView casts it back
                    // to TimeFrame.
                    dataYValue.add(new Entry(value, j, results.get(j).timeframe));

                    sumValues += value;
                    if (value > maxValue) maxValue = value;
                    if (value < minValue) minValue = value;
                }

                final float overallMaxValue = maxValue;
                final float overallMinValue = minValue;
                final float overAllSumValue = sumValues;

                // No label is needed, since the legend is disabled.
                LineDataSet yAxisDataSet = new LineDataSet(dataYValue, null);
                yAxisDataSet.setDrawHorizontalHighlightIndicator(false);
                yAxisDataSet.setDrawValues(false);
                yAxisDataSet.setColor(getResources().getColor(R.color.holo_blue));
                yAxisDataSet.setLineWidth(2f);
                yAxisDataSet.setDrawCircles(false);

                ArrayList<ILineDataSet> dataSets = new ArrayList<>();
                dataSets.add(yAxisDataSet);

                final LineData lineData = new LineData(daysXValues, dataSets);

                // Chart, label and callback updates go back onto the UI thread through post.
                ChartWidget.this.post(new Runnable() {
                    @Override
                    public void run() {
                        mAnalyticsLoadingPb.setVisibility(GONE);
                        mLineChart.setData(lineData);
                        // Moves the indicator to the requested frame without notifying the
                        // callback.
                        ensureIndicatorSet(analyticsTimeFrameRequest);
                        //trigger a callback to notify, through ChatViewWidgetCallback, that the map data load is complete.
                        mChatViewWidgetCallback.onMapDataLoadComplete(overallMinValue, overallMaxValue, overAllSumValue);
                        if (mMaxValue.getVisibility() != VISIBLE) AnimationHelper.fadeIn(mMaxValue);
                        if (mMinValue.getVisibility() != VISIBLE) AnimationHelper.fadeIn(mMinValue);
                        // Draws the line left to right over CHART_DRAW_DURATION ms.
                        mLineChart.animateX(CHART_DRAW_DURATION, Easing.EasingOption.EaseInOutQuad);
                    }
                });
            }
        });
    }

    /**
     * Moves the indicator to the given time duration. It won't trigger a callback to return its current time duration,
     * it only reflects the current time duration in the indicator's position.
     *
     * @param analyticsTimeFrameRequest the time duration the indicator should point at.
     */
    private void ensureIndicatorSet(AnalyticsTimeFrameRequest analyticsTimeFrameRequest) {
        // Any other frame, including null, leaves the indicator where it is.
        if (analyticsTimeFrameRequest == AnalyticsTimeFrameRequest.week) {
            triggerIndicator(mPastSevenDays, new TextView[]{mPastThirtyDays, mPastYear}, false);
        } else if (analyticsTimeFrameRequest == AnalyticsTimeFrameRequest.month) {
            triggerIndicator(mPastThirtyDays, new TextView[]{mPastSevenDays, mPastYear}, false);
        } else if (analyticsTimeFrameRequest == AnalyticsTimeFrameRequest.year) {
            triggerIndicator(mPastYear, new TextView[]{mPastSevenDays, mPastThirtyDays}, false);
        }
    }

    public interface ChatViewWidgetCallback {
        /**
         * Whenever the indicator is slided to the past 7th day marker, this receives that callback
         */
        void onPastSevenSelected();

        /**
         * Whenever the indicator is slided to the past 30th day marker, this receives that callback
         */
        void onPastThirtySelected();

        /**
         * Whenever the indicator is slided to the past year marker, this receives that callback
         */
        void onPastYearSelected();

        /**
         * Whenever we selected a data point
         */
        void onChartValueSelected(Entry e, int dataSetIndex, Highlight h);

        /**
         * Whenever the user clicked on nothing in its chart view. We could de-select any previous selected options.
         */
        void onNothingSelected();

        /**
         * Notifies when the data load has been completed so we could perform further logic such as setting highest and lowest values.
         *
         * @param minValue the lowest value of the current set associated.
         * @param maxValue the highest value of the current set associated.
         * @param sumValue the sum value of the current set associated.
         */
        void onMapDataLoadComplete(float minValue, float maxValue, float sumValue);
    }
}
