/*
 * Shows one user-analytics chart whose position argument picks the data source: position 0 or 1
 * sets a Keen query, and position 2 sets an expression. Timeframe callbacks from ChartWidget store
 * a selection index (0 week, 1 month, 2 year) and start a request. onResume replays that index, so
 * data reloads on every resume. A successful response goes to ChartWidget.setMapData, which
 * reports back through onMapDataLoadComplete with min, max and sum. A ViewFlipper shows child 0
 * while loading, on error, or when an image resource is set, and child 1 for the count text.
 */
package me.dwnld.advanced_analytics.users

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.ViewFlipper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import me.dwnld.PopupMessage
import me.dwnld.R
import me.dwnld.advanced_analytics.ChartWidget
import me.dwnld.base.AbstractBaseFragment
import me.dwnld.core.network.KeenApi
import me.dwnld.core.network.KeenQueryCallback
import me.dwnld.core.network.objects.keen_analytics.AnalyticsExpression
import me.dwnld.core.network.objects.keen_analytics.AnalyticsOptions
import me.dwnld.core.network.objects.keen_analytics.AnalyticsQuery
import me.dwnld.core.network.objects.keen_analytics.AnalyticsRecord
import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse
import me.dwnld.core.network.objects.keen_analytics.AnalyticsTimeFrameRequest

class UserAnalyticsFragment : AbstractBaseFragment(), ChartWidget.ChatViewWidgetCallback, View.OnTouchListener {

    var mPosition: Int = 0
    var mQuery: AnalyticsQuery? = null
    var mExpression: AnalyticsExpression? = null
    /**
     * Holds the max from the last load, truncated to Int. It stays 0 until a load completes, and
     * onNothingSelected takes 0 to mean no value is known yet.
     */
    var overallMaxValue: Int = 0
    /**
     * Timeframe index: 0 week, 1 month, 2 year. It starts at 1, so the first resume without saved
     * state loads the past thirty days.
     */
    var mCurrentSelected = 1
    lateinit var mTitle: String
    /**
     * -1 means no image resource, and the count text is shown instead of flipper child 0.
     */
    var mImageResourceId: Int = -1

    init {
        mRetainInstance = false
    }

    /**
     * Asks the parent not to intercept touches so a scrolling parent does not take the gesture
     * from the chart. Returning false still lets the chart handle the event itself.
     */
    override fun onTouch(p0: View?, p1: MotionEvent?): Boolean {
        p0?.parent?.requestDisallowInterceptTouchEvent(true)
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The arguments come from newInstance, and the `!!` throws if the fragment was created
        // without them.
        mPosition = arguments!!.getInt(POSITION)
        mTitle = arguments!!.getString(TITLE)
        mImageResourceId = arguments!!.getInt(IMAGE_RESOURCE)
        // A position outside 0..2 leaves both mQuery and mExpression null, so every request ends
        // in the failure path.
        if (mPosition == 0) {
            mQuery = KeenApi.getInstance().analyticsInfo.queries.uniqueActiveUsers
        } else if (mPosition == 1) {
            mQuery = KeenApi.getInstance().analyticsInfo.queries.userSessions
        } else if (mPosition == 2) {
            mExpression = null
            mExpression = KeenApi.getInstance().analyticsInfo.expressions.averageSessionsPerUser
        }
        // The restored index overrides the default of 1, so onResume reloads the timeframe that
        // was selected before recreation.
        if (savedInstanceState != null) {
            mCurrentSelected = savedInstanceState.getInt(CURRENT_SELECTED_TIMEFRAME)
        }
    }

    override fun onFragmentInit(rootView: View?, savedInstanceState: Bundle?) {
        // The chart uses this fragment both as its selection callback and as its touch listener.
        requireView().findViewById<ChartWidget>(R.id.usersChartView).setChatViewWidgetCallback(this)
        requireView().findViewById<TextView>(R.id.titleText).text = mTitle
        requireView().findViewById<ChartWidget>(R.id.usersChartView).setOnTouchListener(this)
    }

    override fun getFragmentLayout() = R.layout.fragment_analytics_users

    override fun onPastSevenSelected() {
        mCurrentSelected = 0
        getUserAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.week)
    }

    override fun onPastThirtySelected() {
        mCurrentSelected = 1
        getUserAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.month)
    }

    override fun onPastYearSelected() {
        mCurrentSelected = 2
        getUserAnalyticsForTimeFrame(AnalyticsTimeFrameRequest.year)
    }


    /**
     * Switches to the count view and shows the highlighted entry's value truncated, so 12.7
     * appears as "12". A null entry sets the text to null.
     */
    override fun onChartValueSelected(e: Entry?, dataSetIndex: Int, h: Highlight?) {
        requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
            if (it.displayedChild != 1) it.displayedChild = 1
        }
        requireView().findViewById<TextView>(R.id.userCountText)?.text = e?.run {
            getVal().toInt().toString()
        }
    }

    override fun onNothingSelected() {

        /**
         * Nothing is selected: show the overall max value, unless no value is known yet
         * or an image is shown instead of the count.
         */
        if (overallMaxValue != 0 && mImageResourceId == -1)
            requireView().findViewById<TextView>(R.id.userCountText)?.text = overallMaxValue.toString()

        if (mImageResourceId == -1) { // -1 indicates no image resource
            requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
                if (it.displayedChild != 1) it.displayedChild = 1
            }
        } else {
            requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
                if (it.displayedChild != 0) it.displayedChild = 0
            }
        }
    }

    /**
     * ChartWidget calls this after setMapData. The isPresent check guards responses that arrive
     * once the fragment is no longer present.
     */
    override fun onMapDataLoadComplete(minValue: Float, maxValue: Float, overallSumValues: Float) {
        if (isPresent()) {
            overallMaxValue = maxValue.toInt()
            requireView().findViewById<ChartWidget>(R.id.usersChartView)?.apply {
                setMaxValueText(maxValue.toString())
                setMinValueText(minValue.toString())
                hideLoadingProgress()
            }
            if (mImageResourceId == -1) { // no image present if not valid.
                requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
                    if (it.displayedChild != 1) it.displayedChild = 1
                }
                // This shows the sum as a Float string, so a sum of 340 shows "340.0", while
                // overallMaxValue shows the max without decimals.
                requireView().findViewById<TextView>(R.id.userCountText).text =
                        overallSumValues.toString()
            }
        }
    }

    /**
     * Resets the chart into its loading state first, then builds options with interval grouping. A
     * query takes precedence over an expression.
     */
    private fun getUserAnalyticsForTimeFrame(analyticsTimeFrameRequest: AnalyticsTimeFrameRequest) {
        analyticsCallInitLoading()

        val analyticOptions = AnalyticsOptions().apply {
            timeFrame = analyticsTimeFrameRequest
            useInterval = true
        }
        // Results are parsed into a raw ArrayList class, with elements typed as AnalyticsRecord
        // only by the generic parameter.
        val callback = object : KeenQueryCallback<ArrayList<AnalyticsRecord>>(ArrayList::class.java) {
            // On failure, the view goes back to flipper child 0, the progress stops, any chart
            // values are cleared and an error popup appears.
            override fun onFailure(error: Throwable?) {
                if (isPresent()) {
                    requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
                        if (it.displayedChild != 0) it.displayedChild = 0
                    }
                    requireView().findViewById<ChartWidget>(R.id.usersChartView)?.apply {
                        hideLoadingProgress()
                        if (lineChart?.data != null) lineChart?.clearValues()
                    }
                    PopupMessage.showMessage(R.string.analytics_loading_error)
                }
            }

            override fun onParseError() {
                if (isPresent()) {
                    requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
                        if (it.displayedChild != 0) it.displayedChild = 0
                    }
                    requireView().findViewById<ChartWidget>(R.id.usersChartView)?.apply {
                        hideLoadingProgress()
                        lineChart?.clearValues()
                    }
                    PopupMessage.showMessage(R.string.analytics_loading_error)
                }
            }

            // Min, max and sum are not read here; ChartWidget reports them back through
            // onMapDataLoadComplete.
            override fun onSuccess(response: AnalyticsResponse<ArrayList<AnalyticsRecord>>?) {
                if (isPresent()) {
                    requireView().findViewById<ChartWidget>(R.id.usersChartView)?.run {
                        setMapData(response?.result, analyticsTimeFrameRequest)
                    }
                }
            }
        }

        if (mQuery != null) {
            KeenApi.getInstance().getAnalyticsItemsForQuery(mQuery, analyticOptions, callback)
        } else if (mExpression != null) {
            KeenApi.getInstance().getAnalyticsItemsForExpression(mExpression, analyticOptions, 0, null, callback)
        } else {
            // With no source, this reports failure through the same callback, so the user sees the
            // standard error popup.
            callback.onFailure(NullPointerException("Query/Expression is null. Cannot make request!"))
        }
    }

    /**
     * Values and min/max labels are cleared only when the chart already holds data. After that,
     * the view switches to child 0 and the progress indicator appears.
     */
    private fun analyticsCallInitLoading() {
        requireView().findViewById<ChartWidget>(R.id.usersChartView)?.also {
            if (it.lineChart?.data != null) {
                it.lineChart?.clearValues()
                it.setMaxValueText("")
                it.setMinValueText("")
            }
        }
        requireView().findViewById<ViewFlipper>(R.id.usersCountFlipper)?.also {
            if (it.displayedChild != 0) it.displayedChild = 0
        }
        requireView().findViewById<ChartWidget>(R.id.usersChartView)?.showLoadingProgess()
    }


    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        // Stores only the timeframe index; the chart data is fetched again after recreation.
        outState?.putInt(CURRENT_SELECTED_TIMEFRAME, mCurrentSelected)
    }

    /**
     * Every resume reloads data through the same handlers a user selection would trigger. An index
     * outside 0..2 loads nothing.
     */
    override fun onResume() {
        super.onResume()
        if (mCurrentSelected == 0)
            onPastSevenSelected()
        else if (mCurrentSelected == 1)
            onPastThirtySelected()
        else if (mCurrentSelected == 2)
            onPastYearSelected()
        // Moves focus to the title.
        requireView().findViewById<TextView>(R.id.titleText).requestFocus()
    }

    companion object {

        private const val CURRENT_SELECTED_TIMEFRAME = "CURRENT_SELECTED_TIMEFRAME"
        private const val TITLE = "TITLE"
        private const val POSITION = "POSITION"
        private const val IMAGE_RESOURCE = "IMAGE_RESOURCE"

        /**
         * Use this factory rather than the constructor, since onCreate reads all three arguments
         * with `!!` and fails when they are absent.
         */
        fun newInstance(position: Int, title: String, imageResourceId: Int): UserAnalyticsFragment {
            val fragment = UserAnalyticsFragment()
            val args = Bundle()
            args.putInt(POSITION, position)
            args.putString(TITLE, title)
            args.putInt(IMAGE_RESOURCE, imageResourceId)
            fragment.arguments = args
            return fragment
        }
    }


}
