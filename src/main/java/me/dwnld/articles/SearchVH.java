/*
 * Holds one search result row. The constructor binds the image, title and description views and
 * sets their text colors once. setArticleSummary fills the row from an ArticleSummary and loads
 * its thumbnail unless the summary is a tweet. clear cancels any pending thumbnail load into the
 * image view.
 */
package me.dwnld.articles;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.search.ArticleSummary;
import me.dwnld.view.AutoLoadTextView;

class SearchVH extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_article_image)
    ImageView articleImage;
    @BindView(R.id.tv_article_desc)
    AutoLoadTextView articleDesc;
    @BindView(R.id.tv_article_title)
    AutoLoadTextView articleTitle;

    SearchVH(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // Colors are set once per holder, so every row bound to it keeps them.
        articleTitle.setTextColor(Color.BLACK);
        articleDesc.setTextColor(articleDesc.getResources().getColor(R.color.medium_gray));
    }

    void setArticleSummary(ArticleSummary articleSummary) {
        // Tweets hide the image and start no fetch. Other types make the image visible again,
        // which matters when a holder that showed a tweet is reused.
        if (Article.TYPE_TWEET == articleSummary.getType()) {
            articleImage.setVisibility(View.GONE);
        }
        else {
            articleImage.setVisibility(View.VISIBLE);
            ImageFetcher.displayImage(articleSummary.getThumbnailUrl(), articleImage);
        }
        articleTitle.setText(articleSummary.getTitle());
        articleDesc.setText(articleSummary.getEffectiveSummary());
    }
    
    void clear() {
        // Cancels a thumbnail load still pending for this image view, so a late image is not drawn
        // into it after this call.
        ImageFetcher.cancelDisplayTask(articleImage);
    }
}
