/*
 * Shows a channel's articles as a text-only ListView with title, summary, channel name, like and
 * comment counts, and a lock for premium articles. initAdapter takes the articles from the current
 * channel and stores them for the click listener. It then installs AdapterTableOfContentText,
 * whose getView fills one ItemHolder per row and reuses it through the row tag. A click is turned
 * from a list position into an article index and passed to the table-of-contents callback with the
 * stored list, so initAdapter must run before the first click. Bannered headers are added to and
 * removed from the ListView itself.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ChannelManager;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;

public class TextOnlyView extends BaseTocView<ListView> {
    /**
     * Set by initAdapter and read by the click listener; it is null until initAdapter has run.
     */
    private ArrayList<Article> articles;

    public TextOnlyView(final Context context, final FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback) {
        super(new ListView(context));

        mainView.setDivider(context.getResources().getDrawable(R.color.gray));
        mainView.setDividerHeight(UIHelper.dpToPx(1, context));

        mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When the branded header is shown it takes list position 0, so every article sits
                // one position later. With the header, position 3 maps to article index 2.
                int brandedHeaderSpace = StyleInfo.isShowBrandedHeader() ? 1 : 0;

                // A tap on the header row scrolls the first article to the top instead of opening
                // anything.
                if(position == 0 && brandedHeaderSpace == 1) {
                    mainView.smoothScrollToPositionFromTop(1, 0);
                } else {
                    tableOfContentsCallback.onTableOfContentArticleClick(position - brandedHeaderSpace, articles);
                }
            }
        });
    }


    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> channelList) {
        articles = currentChannel.getArticles();
        BaseTableOfContentAdapter adapter = new AdapterTableOfContentText(R.layout.item_toc_layout_text, articles, context, mainView);
        mainView.setAdapter(adapter);

        // Replaces the 1 dp divider set in the constructor. setDividerHeight takes pixels, so this
        // is 2 px at any screen density.
        int dividerHeight = 2;
        mainView.setDividerHeight(dividerHeight);
        return adapter;
    }

    @Override
    public void setHeaderView(View headerView, boolean isBanneredHeader) {
        super.setHeaderView(headerView, isBanneredHeader);

        // Only bannered headers become ListView header views; the superclass call runs in both
        // cases.
        if(isBanneredHeader) {
            mainView.addHeaderView(headerView);
        }
    }

    @Override
    public void removeHeaderView(View headerView) {
        super.removeHeaderView(headerView);
        // ListView.removeHeaderView returns false and changes nothing for a view it never added,
        // so this runs whether or not the header was bannered.
        mainView.removeHeaderView(headerView);
    }

    @Override
    public Type getType() {
        return Type.Header;
    }

    public class AdapterTableOfContentText extends BaseTableOfContentAdapter {
        /**
         * Worked out once from the style when the adapter is built, white over a blurred
         * background. Summary text always uses this value.
         */
        int textColor;


        public AdapterTableOfContentText(int resource, ArrayList<Article> data, Context context, AbsListView absListView) {
            super(context, resource, data, absListView, false, new ArrayList<>());
            this.textColor = StyleInfo.isBlurBG() ? Color.WHITE : StyleInfo.getTextColor();
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            ItemHolder itemHolder;

            // A row is inflated and its holder stored in the tag only when no recycled row is
            // offered. A recycled row keeps its holder, so every value below must be set on each
            // call to overwrite the previous article's values.
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                row = inflater.inflate(layoutResourceId, parent, false);
                itemHolder = new ItemHolder(row);
                row.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) row.getTag();
            }

            final Article article = mData.get(position);
            itemHolder.setArticleForShareLikeLayout(article);

            itemHolder.tvTitle.setText(article.getTitle());
            // The title colour is read from the style on every bind, while textColor keeps the
            // value from construction.
            if(StyleInfo.isBlurBG()) {
                itemHolder.tvTitle.setTextColor(Color.WHITE);
            } else {
                itemHolder.tvTitle.setTextColor(textColor);
            }


            setHeadlineParameters(itemHolder.tvTitle);

            itemHolder.tvSummary.setText(article.getSummary());
            setBodyParameters(itemHolder.tvSummary);
            itemHolder.tvSummary.setTextColor(textColor);


            itemHolder.tvChannel.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article));
            itemHolder.tvChannel.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));

            // Both branches are needed because a recycled row may still show the lock of a premium
            // article.
            if(ChannelManager.getInstance().isArticleFromPremiumChannel(article)) {
                itemHolder.forceDrawArticleLock(itemHolder.articleLock);
            } else {
                itemHolder.articleLock.setVisibility(View.GONE);
            }

            // Outside the paging-category layout, the first row gets 50 dp of top padding and all
            // others get none. Resetting to zero stops a recycled first row from carrying that
            // padding to another position.
            if(!StyleInfo.isTocLayoutPagingCategory()) {
                if (position == 0) {
                    row.setPadding(0, UIHelper.dpToPx(50), 0, 0);
                } else{
                    row.setPadding(0,0,0,0);
                }
            }
            return row;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        protected void setHeadlineParameters(TextView headline) {
            headline.setTypeface(headlineTypeFace);
            // Size is 28 sp plus the style's delta, so a delta of 2 gives 30 sp. Extra line
            // spacing is 4 dp in pixels plus headlineLineHeightDelta.
            headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28 + headlineFontSizeDelta);
            headline.setLineSpacing(UIHelper.dpToPx(4) + headlineLineHeightDelta, 1f);
        }

        @Override
        protected void setBodyParameters(TextView body) {
            body.setTypeface(bodyTypeFace);
            // Body text is 17 sp plus bodyFontSizeDelta, with 4 dp of extra line spacing and no
            // line-height delta.
            body.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17 + bodyFontSizeDelta);
            body.setLineSpacing(UIHelper.dpToPx(4), 1f);
        }
    }

    class ItemHolder extends BaseLockHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_summary)
        TextView tvSummary;
        @BindView(R.id.channelName)
        AutoLoadTextView tvChannel;

        public ItemHolder(View view) {
            super(view);
            // These share/like settings stay fixed for the holder's lifetime, because they are
            // applied once when the row is first inflated.
            shareLikeLayout.setViewsToLeft();
            if(StyleInfo.isBlurBG()) {
                shareLikeLayout.setNumCommentsLikeTextColor(Color.WHITE);
            }
        }

        public void setArticleForShareLikeLayout(Article article) {
            // Called on every bind, so the counts and unread visibility follow the article now
            // shown in a reused row.
            shareLikeLayout.setArticle(article);
            shareLikeLayout.showNumLikesAndComments();
            shareLikeLayout.setSpacingBetweenIcons(0);
            setUnreadVisibilityForArticle(article);
        }
    }
}
