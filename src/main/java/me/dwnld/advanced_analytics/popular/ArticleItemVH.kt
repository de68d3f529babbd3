/*
 * Binds one row of a popular-articles list. With title data it shows the channel, title, view
 * count and 1-based rank, and opens the article on tap. Without title data it logs the missing id
 * and leaves a blank, unclickable row that still shows its rank.
 */
package me.dwnld.advanced_analytics.popular

import android.content.Intent
import android.os.Parcelable
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import me.dwnld.App
import me.dwnld.ArticleActivity
import me.dwnld.R
import me.dwnld.core.network.objects.Article
import me.dwnld.core.network.objects.ArticleTitleChannel
import me.dwnld.core.network.objects.keen_analytics.ArticleAnalyticsItem
import me.dwnld.utils.DLog
import me.dwnld.utils.Utils

class ArticleItemVH(view: View) : RecyclerView.ViewHolder(view) {

    internal fun update(item: ArticleAnalyticsItem, articleChannelTitle: ArticleTitleChannel?) {
        if (articleChannelTitle != null) {
            itemView.findViewById<TextView>(R.id.channelNameText).text = articleChannelTitle.channel
            itemView.findViewById<TextView>(R.id.articleTitleText).text = articleChannelTitle.title
            itemView.findViewById<TextView>(R.id.viewCountText).text = "${item.value} Views"
            // adapterPosition is 0-based, so the first row shows 1.
            itemView.findViewById<TextView>(R.id.numberText).text = (adapterPosition + 1).toString()
            itemView.setOnClickListener {
                val article = Article()
                article.entityId = item.articleId
                article.title = articleChannelTitle.title
                val intent = Intent(App.getInstance(), ArticleActivity::class.java)
                intent.putExtra("article", article as Parcelable)
                // The intent is started from the application context rather than an activity,
                // which Android allows only with FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                App.getInstance().startActivity(intent)
            }
        } else {
            // Every field and the click listener are reset here because a recycled holder would
            // otherwise keep the previous row's text and open that row's article.
            DLog.logException(TAG, NullPointerException("Article doesnt exist: ${item.articleId}"))
            itemView.findViewById<TextView>(R.id.channelNameText).text = ""
            itemView.findViewById<TextView>(R.id.articleTitleText).text = ""
            itemView.findViewById<TextView>(R.id.viewCountText).text = ""
            itemView.findViewById<TextView>(R.id.numberText).text = (adapterPosition + 1).toString()
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        val TAG: String = Utils.createLogTag(ArticleItemVH::class.java)
    }
}
