/*
 * Feeds a list of analytics items into ArticleItemVH rows, one row per item.
 */
package me.dwnld.advanced_analytics.popular

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import me.dwnld.R
import me.dwnld.core.network.objects.ArticleTitleChannel
import me.dwnld.core.network.objects.keen_analytics.ArticleAnalyticsItem

class PopularRecyclerViewAdapter(val items: List<ArticleAnalyticsItem>, val values: Map<Int, ArticleTitleChannel>) : RecyclerView.Adapter<ArticleItemVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleItemVH? {
        return ArticleItemVH(LayoutInflater.from(parent.context).inflate(R.layout.analytics_article_item_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ArticleItemVH, position: Int) {
        // Titles are looked up by articleId. A missing key gives null, and the holder then shows a
        // blank row and logs the id.
        holder.update(items[position], values[items[position].articleId])
    }

}
