/*
 * Loads the next page of a channel's articles when the paging scroll listener asks for more.
 * onLoadMore requests the channel's next-page link through the API, merges the result into the
 * held channel in place, then hands off to the subclass's onNextPageFetched, so anyone holding the
 * same channel sees the new articles and link.
 */
package me.dwnld.toc;

import java.util.ArrayList;

import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.network.ApiCallback;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.utils.DLog;
import me.dwnld.utils.PagingScrollListener;
import me.dwnld.utils.Utils;

public abstract class BaseArticlesPagingScrollListener extends PagingScrollListener implements PagingScrollListener.OnLoadMoreListener {

    private static final String TAG = Utils.createLogTag(BaseArticlesPagingScrollListener.class);
    /**
     * Last next-page link requested; compared in onLoadMore so the same link is fetched at most
     * once.
     */
    protected String mNextPage;
    protected Channel mChannel;

    public BaseArticlesPagingScrollListener(Channel channel) {
        this.mChannel = channel;
        // Registers itself so the base listener's load-more trigger reaches onLoadMore.
        setOnLoadMoreListener(this);
    }

    protected abstract void onNextPageFetched(Channel channel, ArrayList<Article> nextPageArticles);

    @Override
    protected boolean shouldLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        boolean shouldLoadMore = super.shouldLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        return shouldLoadMore;
    }

    @Override
    public final void onLoadMore(int pageNumber, int totalItemsCount) {
        DLog.d(TAG, "onLoadMore(" + pageNumber + ", " + totalItemsCount + ")");
        // Skips when there is no channel, no further page, or the link equals the one already
        // requested, as with repeated scroll events while a fetch is in flight. After a failure
        // the link stays recorded, so that page is not requested again until the channel's link
        // changes.
        if (mChannel == null || mChannel.getNextPage() == null || mChannel.getNextPage().equals(mNextPage))
            return;
        mNextPage = mChannel.getNextPage();
        DLog.d(TAG, "next page: " + mNextPage);
        String url = mChannel.getNextPage().trim();
        // A leading slash is dropped, so "/page/2" becomes "page/2" before it is handed to the
        // API.
        if (url.startsWith("/")) {
            url = url.substring(1, url.length());
        }
        ApiHelper.getApi().getChannelArticles(url, new ApiCallback<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                // The link is updated before the callback so the next onLoadMore sees it; the
                // subclass gets the accumulated channel plus only this page's articles.
                mChannel.setNextPage(channel.getNextPage());
                mChannel.addArticles(channel.getArticles());
                onNextPageFetched(mChannel, channel.getArticles());
            }

            @Override
            public void onFailure(Throwable error) {
                DLog.logException(TAG, error);
                PopupMessage.showMessage(R.string.error);
            }
        });
    }
}
