/*
 * Builds one pager page for each entry of a RelatedListBlock. Each page inflates an
 * image-and-title item, shows or hides a premium badge, and starts an image fetch with the adapter
 * as listener, so the image fades in once loaded. Tapping the image opens either an article screen
 * or a web-content fragment, and records analytics. Pages are attached in instantiateItem and
 * detached in destroyItem. The returned view itself is the page key, so isViewFromObject can match
 * by identity, and the page count follows relatedListBlock.size().
 */
package me.dwnld.articles.detail;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

import me.dwnld.AbstractArticleOwnerActivity;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.view.article.RelatedListBlock;
import me.dwnld.utils.AnimationHelper;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.PremiumBadgeView;

/**
 * {@link PagerAdapter} implementation
 * responsible for loading the related articles of an Article.
 */
public class RelatedArticlesViewPagerAdapter extends PagerAdapter implements ImageLoadingListener {

    /**
     * Created lazily from the first container's context and reused for every later page.
     */
    private LayoutInflater mInflater;
    private final RelatedListBlock relatedListBlock;
    private ConstructedArticle constructedArticle;

    public RelatedArticlesViewPagerAdapter(RelatedListBlock relatedListBlock, ConstructedArticle
            constructedArticle) {
        this.relatedListBlock = relatedListBlock;
        this.constructedArticle = constructedArticle;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mInflater == null) {
            mInflater = LayoutInflater.from(container.getContext());
        }
        // attachToRoot is false because the page is added to the container explicitly just before
        // it is returned.
        ViewGroup articleView = (ViewGroup) mInflater.inflate(R.layout.layout_article_block_list_image_item, container,
                false);

        PremiumBadgeView premiumBadgeView = (PremiumBadgeView) articleView.findViewById(R.id.article_lock);
        ImageView articleImageView = (ImageView) articleView.findViewById(R.id.article_related_list_item_image_image);
        // Height is the container's measured width minus 40 px, so a 400 px wide pager gives a 360
        // px tall image.
        articleImageView.getLayoutParams().height = container.getMeasuredWidth() - 40;
        AutoLoadTextView articleTitle = (AutoLoadTextView) articleView.findViewById(R.id.article_related_list_item_image_title);
        // Captured as a final local so the click listener can pick its branch without querying the
        // block again.
        final boolean isArticle = relatedListBlock.isArticle(position);
        // The second constructor argument is an empty string; image URL and title are read back
        // from this Article after its data path is set below.
        final Article article = new Article(relatedListBlock.getTitle(position), "",
                relatedListBlock.getUrl(position));
        // Badge visibility is decided by article id through ChannelManager, independent of whether
        // the entry is an article or web content.
        if (ChannelManager.getInstance().isPremiumArticle(relatedListBlock.getArticleId(position))) {
            premiumBadgeView.setVisibility(View.VISIBLE);
        } else {
            premiumBadgeView.setVisibility(View.GONE);
        }
        article.setDataPath(relatedListBlock.getPath(position));
        String imageUrl = article.getImageUrl();
        String articleTitleName = article.getTitle();
        // Passing this adapter as the listener routes completion to onLoadingComplete, which fades
        // the image view in.
        ImageFetcher.fetchImageInTOCLayout(imageUrl, articleImageView, this);
        ((ViewGroup.MarginLayoutParams) articleTitle.getLayoutParams()).setMargins(20, 0, 20, 10);
        articleTitle.setPadding(40, 0, 40, 0);
        articleTitle.setText(articleTitleName);
        articleImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isArticle) {
                    // The entity id is set only when the image is tapped, just before the article
                    // screen is started.
                    article.setEntityId(relatedListBlock.getArticleId(position));
                    ((AbstractArticleOwnerActivity) v.getContext()).startArticleActivity(article);
                    AnalyticsApp.getInstance().trackRelatedArticle(constructedArticle, relatedListBlock.getPath
                            (position));
                } else {
                    // Web entries are wrapped in a one-element list and opened at index 0, with
                    // the web content URL set on the Article first.
                    ArrayList<Article> articles = new ArrayList<>();
                    article.setWebUrl(relatedListBlock.getWebContentUrl(position));
                    articles.add(article);
                    ((AbstractArticleOwnerActivity) v.getContext()).startArticlesFragment(0, articles);
                    AnalyticsApp.getInstance().trackWebRelatedArticle(constructedArticle, relatedListBlock
                            .getWebContentUrl(position));
                }
            }
        });

        container.addView(articleView);
        return articleView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes exactly the view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return relatedListBlock.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Only completion has an effect; failed or cancelled loads leave the image view as it is.
        AnimationHelper.fadeIn(view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
