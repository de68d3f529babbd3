/*
 * Loads download counts for a week, month or year from KeenApi and shows them on the
 * downloadsChartView line chart, with a total in downloadsCountText. Each request starts in
 * getDownloadsAnalyticsForTimeFrame, which first puts the views into a loading state, then passes
 * a successful result and its time frame to the chart's setMapData. The fragment registers itself
 * as the chart's ChatViewWidgetCallback: onMapDataLoadComplete stores the max and sum and ends the
 * loading state, and the selection callbacks swap the count text between one point's value and the
 * stored sum. The host activity must implement AnalyticsDownloadsFragmentCallback, which is told
 * on every resume.
 */
package me.dwnld.advanced_analytics

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import kotlinx.android.synthetic.main.analytics_downloads_fragment.*
import me.dwnld.PopupMessage
import me.dwnld.R
import me.dwnld.core.network.KeenApi
import me.dwnld.core.network.KeenQueryCallback
import me.dwnld.core.network.objects.keen_analytics.AnalyticsOptions
import me.dwnld.core.network.objects.keen_analytics.AnalyticsRecord
import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse
import me.dwnld.core.network.objects.keen_analytics.AnalyticsTimeFrameRequest

class AnalyticsDownloadsFragment : AbstractAnalyticsFragment(), ChartWidget.ChatViewWidgetCallback {
    /**
     * Whole-number max from the last completed load; it stays 0 until onMapDataLoadComplete runs,
     * and onNothingSelected treats 0 as nothing to restore.
     */
    var overallMaxValue = 0

    /**
     * Sum of all values from the last completed load, shown again whenever no point is selected.
     */
    private var overallSumValue = 0

    var analyticsDownloadsFragmentCallback: AnalyticsDownloadsFragmentCallback? = null
    /**
     * Casting the host here makes a host that lacks the interface fail at attach time, with a
     * message naming the host.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        try {
            this.analyticsDownloadsFragmentCallback = activity as AnalyticsDownloadsFragmentCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement AnalyticsDownloadsFragmentCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        if (analyticsDownloadsFragmentCallback != null) {
            analyticsDownloadsFragmentCallback = null
        }
    }

    override fun onFragmentInit(view: View?, savedInstanceState: Bundle?) {
        // Registers this fragment for the chart's selection and load-complete callbacks, so the
        // count text and min/max labels are updated here.
        downloadsChartView.chatViewWidgetCallback = this
    }

    override fun onResume() {
        super.onResume()
        analyticsDownloadsFragmentCallback?.onAnalyticsDownloadFragmentResume()
        // Clears any chart left from a previous visit before a fresh month query, so each resume
        // starts at the same range as onPastThirtySelected.
        if (downloadsChartView?.lineChart?.data != null) {
            downloadsChartView.lineChart.clearValues()
        }
        getDownloadsAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.month)
    }

    public override fun getFragmentLayout() = R.layout.analytics_downloads_fragment

    override fun onPastSevenSelected() {
        getDownloadsAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.week)
    }

    override fun onPastThirtySelected() {
        getDownloadsAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.month)
    }

    override fun onPastYearSelected() {
        getDownloadsAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.year)
    }

    override fun onChartValueSelected(e: Entry?, dataSetIndex: Int, h: Highlight?) {
        downloadsCountText?.run {
            // Shows the selected point's value truncated to an integer, e.g. 5.9 becomes "5"; a
            // null entry sets the text to null.
            text = e?.`val`?.toInt()?.toString()
        }
    }

    override fun onNothingSelected() {
        // Before any load completes, or when every value is zero, the max is 0 and the current
        // text is left as it is.
        if (overallMaxValue == 0) return

        downloadsCountText?.run {
            text = overallSumValue.toString()
        }
    }

    override fun onMapDataLoadComplete(minValue: Float, maxValue: Float, overallSumValues: Float) {
        // Returns without touching any view when isPresent() is false.
        if (!isPresent()) return

        // toInt truncates toward zero, so a max of 12.7 is stored and shown as 12 and a sum of
        // 40.5 as 40.
        overallMaxValue = maxValue.toInt()
        overallSumValue = overallSumValues.toInt()

        downloadsCountText?.run {
            text = overallSumValue.toString()
        }

        downloadsChartView?.run {
            maxValueText = overallMaxValue.toString()
        }

        downloadsChartView?.run {
            minValueText = minValue.toString()
        }

        dataLoadingIcon?.run {
            visibility = View.GONE
        }

        downloadsCountText?.run {
            visibility = View.VISIBLE
        }

        downloadsChartView?.run {
            hideLoadingProgress()
        }
    }

    private fun getDownloadsAnalyticsForTimeFrame(analyticsTimeFrameRequest: AnalyticsTimeFrameRequest) {
        analyticsCallInitLoading()

        val analyticOptions = AnalyticsOptions()
        analyticOptions.timeFrame = analyticsTimeFrameRequest
        analyticOptions.useInterval = true

        // The callback runs after the request returns, so each branch rechecks isPresent();
        // ArrayList<AnalyticsRecord>().javaClass yields the raw ArrayList class because generic
        // types are erased at runtime.
        KeenApi.getInstance().getAnalyticsItemsForQuery(KeenApi.getInstance().analyticsInfo.queries.downloads, analyticOptions,
            object : KeenQueryCallback<ArrayList<AnalyticsRecord>>(ArrayList<AnalyticsRecord>().javaClass) {
                override fun onFailure(error: Throwable?) {
                    if (!isPresent()) return

                    // A failed load returns the views to the empty state: loading icon shown,
                    // count hidden, progress hidden and chart cleared, followed by an error popup.
                    dataLoadingIcon.visibility = View.VISIBLE
                    downloadsCountText.visibility = View.GONE
                    downloadsChartView.hideLoadingProgress()
                    if (downloadsChartView?.lineChart?.data != null) {
                        downloadsChartView.lineChart?.clearValues()
                    }
                    PopupMessage.showMessage(R.string.analytics_loading_error)
                }

                // Handled the same way as a request failure.
                override fun onParseError() {
                    if (!isPresent()) return

                    dataLoadingIcon.visibility = View.VISIBLE
                    downloadsCountText.visibility = View.GONE
                    downloadsChartView.hideLoadingProgress()
                    if (downloadsChartView?.lineChart?.data != null) {
                        downloadsChartView.lineChart?.clearValues()
                    }
                    PopupMessage.showMessage(R.string.analytics_loading_error)
                }

                override fun onSuccess(response: AnalyticsResponse<ArrayList<AnalyticsRecord>>?) {
                    if (!isPresent()) return

                    // The captured time frame is passed along with the records, so the chart
                    // receives the range that was requested with its data.
                    downloadsChartView.setMapData(response?.result, analyticsTimeFrameRequest)
                }
            })
    }

    /**
     * Resets the chart and the min/max labels only when data exists, then hides the count and
     * shows both loading indicators; it runs before every query, including period switches.
     */
    private fun analyticsCallInitLoading() {
        if (downloadsChartView?.lineChart?.data != null) {
            downloadsChartView?.run {
                lineChart?.clearValues()
                maxValueText = ""
                minValueText = ""
            }
        }

        downloadsCountText?.visibility = View.GONE
        dataLoadingIcon?.visibility = View.VISIBLE
        downloadsChartView?.showLoadingProgess()
    }

    interface AnalyticsDownloadsFragmentCallback {
        fun onAnalyticsDownloadFragmentResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
