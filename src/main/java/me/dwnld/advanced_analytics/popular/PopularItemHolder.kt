/*
 * Loads one page of the popular-articles pager, all from the constructor. The position picks the
 * header and the analytics query: 0 for most viewed, 1 for most shared. A month of counts grouped
 * by articleId is fetched and sorted, and the ids are sent to the article-title API. Items with no
 * returned title are dropped, and a PopularRecyclerViewAdapter is built from the remaining items
 * and the title map. Every response path hides the progress bar and shows the list, and each
 * failure also raises a toast.
 */
package me.dwnld.advanced_analytics.popular

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import me.dwnld.App
import me.dwnld.R
import me.dwnld.core.PropertyManager
import me.dwnld.core.network.ApiHelper
import me.dwnld.core.network.KeenApi
import me.dwnld.core.network.KeenQueryCallback
import me.dwnld.core.network.NetworkSubscriber
import me.dwnld.core.network.objects.ArticleTitleChannel
import me.dwnld.core.network.objects.keen_analytics.AnalyticsOptions
import me.dwnld.core.network.objects.keen_analytics.AnalyticsQuery
import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse
import me.dwnld.core.network.objects.keen_analytics.AnalyticsTimeFrameRequest
import me.dwnld.core.network.objects.keen_analytics.ArticleAnalyticsItem
import me.dwnld.utils.DividerItemDecoration

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PopularItemHolder(val view: View, val position: Int) {

    /**
     * Holds the running title request so a later response can cancel the previous one before
     * starting another.
     */
    var subscription: Subscription ?= null

    init {
        // Stays null for any position other than 0 or 1, or when the analytics info or its queries
        // are missing, which leads to the error toast at the end.
        var query : AnalyticsQuery?= null
        val options = AnalyticsOptions()
        options.timeFrame = AnalyticsTimeFrameRequest.month
        options.groupBy = "articleId"
        if (position == 0) {
            view.findViewById<TextView>(R.id.headerText).setText(R.string.most_viewed_articles)
            query = KeenApi.getInstance().analyticsInfo?.queries?.articlesViewed
        } else if (position == 1) {
            view.findViewById<TextView>(R.id.headerText).setText(R.string.most_shared_articles)
            query = KeenApi.getInstance().analyticsInfo?.queries?.articlesShared
        }
        view.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(view.getContext(), LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(DividerItemDecoration(view.context, 1))

        if (query != null) {
            KeenApi.getInstance().getAnalyticsItemsForQuery(query, options, object : KeenQueryCallback<ArrayList<ArticleAnalyticsItem>>(ArrayList::class.java) {
                override fun onSuccess(response: AnalyticsResponse<ArrayList<ArticleAnalyticsItem>>) {
                    // Copied, so sorting and filtering never touch the response's own list.
                    val list = ArrayList(response.result)
                    if (list.isNotEmpty()) {
                        // Sorts by the natural order of ArticleAnalyticsItem, so the rank shown in
                        // each row follows that order.
                        Collections.sort(list)
                        // The index strings are placeholders only. The loop below overwrites every
                        // slot, so for a list of three, ids[0] to ids[2] end up as the article ids
                        // in sorted order.
                        var ids = Array(list.size) { i -> i.toString() }
                        for (i in list.size - 1 downTo 0) {
                            ids[i] = list[i].articleId.toString()
                        }
                        if (subscription != null) {
                            subscription!!.unsubscribe()
                        }
                        // The map step runs on the io scheduler, and results arrive on the main
                        // thread, where the views are touched.
                        subscription = ApiHelper.getApi().getArticleTitlesFromIdList(PropertyManager.getInstance().partnerApiId, ids)
                                .map {
                                    // keep only the items whose titles were returned
                                    val newList = ArrayList<ArticleAnalyticsItem>()
                                    for (i in list) {
                                        if (it.map.containsKey(i.articleId)) {
                                            newList.add(i)
                                        }
                                    }
                                    // Changed in place rather than replaced because onNext below
                                    // builds its adapter from this same captured list.
                                    list.clear()
                                    list.addAll(newList)
                                    return@map it.map
                                }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : NetworkSubscriber<Map<Int, ArticleTitleChannel>>() {
                                    override fun onNext(response: Map<Int, ArticleTitleChannel>) {
                                        // Safe calls keep the update from throwing if a view id is
                                        // not found in this page's view.
                                        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                                        view.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                                        view.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = PopularRecyclerViewAdapter(list, response)

                                    }

                                    override fun onFailure(error: Throwable?) {
                                        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                                        view.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                                        Toast.makeText(App.getInstance(), R.string.error_loading_analytics, Toast.LENGTH_SHORT).show()
                                    }
                                })
                    } else {
                        // An empty result still gets an adapter with an empty title map, so the
                        // list shows as empty instead of the spinner staying up.
                        view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                        view.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                        view.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = PopularRecyclerViewAdapter(list, HashMap())
                    }
                }

                override fun onFailure(error: Throwable?) {
                    view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                    Toast.makeText(App.getInstance(), R.string.error_loading_analytics, Toast.LENGTH_SHORT).show()
                }

                // Handled like a network failure: the same views change and the same toast shows.
                override fun onParseError() {
                    view.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    view.findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
                    Toast.makeText(App.getInstance(), R.string.error_loading_analytics, Toast.LENGTH_SHORT).show()
                }
            })
        } else {
            // Without a query no request is made, and the progress bar and list visibility are
            // left unchanged.
            Toast.makeText(App.getInstance(), R.string.error_loading_analytics, Toast.LENGTH_SHORT).show()
        }
    }

}
