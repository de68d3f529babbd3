/*
 * Shows three single-number totals (app downloads, unique active users and article views), each
 * fetched from KeenApi on every resume. onResume issues one query per total through
 * getOverViewAnalytics, which puts a progress bar in place of the given TextView and fills that
 * TextView when its callback returns. The three requests are independent, so each number appears
 * as its own response arrives. The host activity must implement AnalyticsOverviewFragmentCallback
 * and is notified at the start of each resume.
 */
package me.dwnld.advanced_analytics

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.android.synthetic.main.analytics_overview_fragment.*
import me.dwnld.PopupMessage
import me.dwnld.R
import me.dwnld.core.network.KeenApi
import me.dwnld.core.network.KeenQueryCallback
import me.dwnld.core.network.objects.keen_analytics.AnalyticsOptions
import me.dwnld.core.network.objects.keen_analytics.AnalyticsQuery
import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse
import me.dwnld.core.network.objects.keen_analytics.AnalyticsTimeFrameRequest

class AnalyticsOverviewFragment : AbstractAnalyticsFragment() {
    private var mAnalyticsOverviewFragmentCallback: AnalyticsOverviewFragmentCallback? = null

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Any failure of the cast is rethrown as a plain Exception whose message names the host.
        try {
            this.mAnalyticsOverviewFragmentCallback = activity as AnalyticsOverviewFragmentCallback
        } catch (e: Exception) {
            throw Exception("$activity must implement AnalyticsOverviewFragmentCallback")
        }

    }

    override fun onFragmentInit(rootView: View?, savedInstanceState: Bundle?) {
        // Gives initial focus to the downloads total.
        totalAppDownloadsCount?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        mAnalyticsOverviewFragmentCallback?.analyticsOverviewFragmentOnResume()
        // One options object serves all three queries; the downloads query is issued before
        // timeFrame is set, and the other two after it is set to month.
        val analyticOptions = AnalyticsOptions()

        //Total Downloads
        var query = KeenApi.getInstance().analyticsInfo.queries.downloads
        getOverViewAnalytics(analyticOptions, query,
            totalAppDownloadsCount, totalAppDownloadsCountProgress
        )

        // Unique Active Users
        query = KeenApi.getInstance().analyticsInfo.queries.uniqueActiveUsers
        analyticOptions.timeFrame = AnalyticsTimeFrameRequest.month
        getOverViewAnalytics(analyticOptions, query,
            uniqueUsersCount, uniqueUsersCountProgress
        )

        //ArticleViews
        query = KeenApi.getInstance().analyticsInfo.queries.articlesViewed
        analyticOptions.timeFrame = AnalyticsTimeFrameRequest.month
        getOverViewAnalytics(analyticOptions, query,
            articleViewsCount, articleViewsCountProgress
        )
    }

    override fun onDetach() {
        super.onDetach()
        if (mAnalyticsOverviewFragmentCallback != null) {
            mAnalyticsOverviewFragmentCallback = null
        }
    }

    public override fun getFragmentLayout() = R.layout.analytics_overview_fragment

    private fun getOverViewAnalytics(
        analyticOptions: AnalyticsOptions, analyticsQuery: AnalyticsQuery,
        resultDisplayingTextView: TextView, resultProgressBar: ProgressBar
    ) {
        // INVISIBLE keeps the text's layout space while the progress bar shows, so the row does
        // not shift when the number arrives.
        resultDisplayingTextView?.visibility = View.INVISIBLE
        resultProgressBar?.visibility = View.VISIBLE

        KeenApi.getInstance().getAnalyticsItemsForQuery(analyticsQuery, analyticOptions,
            object : KeenQueryCallback<Double>(Double::class.java) {
                // A failed request shows "-" plus a popup with the error message, which sets it
                // apart from the "0" shown for empty or unparseable results.
                override fun onFailure(error: Throwable?) {
                    resultProgressBar?.visibility = View.GONE
                    PopupMessage.showMessage("Error Loading Analytics Data" + error?.message)
                    resultDisplayingTextView?.text = "-"
                    resultDisplayingTextView?.visibility = View.VISIBLE
                }

                override fun onSuccess(response: AnalyticsResponse<Double>?) {
                    val res = response?.result
                    if (res != null) {
                        // The Double result is truncated toward zero, e.g. 1234.9 shows as "1234";
                        // a null result shows "0".
                        resultDisplayingTextView?.text = res.toInt().toString()
                    } else {
                        resultDisplayingTextView?.text = "0"
                    }

                    resultDisplayingTextView?.visibility = View.VISIBLE
                    resultProgressBar?.visibility = View.GONE
                }

                // Unparseable data shows "0" with no popup, the same as a null result.
                override fun onParseError() {
                    resultProgressBar?.visibility = View.GONE
                    resultDisplayingTextView?.text = "0"
                    resultDisplayingTextView?.visibility = View.VISIBLE
                }
            })
    }

    interface AnalyticsOverviewFragmentCallback {
        fun analyticsOverviewFragmentOnResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
