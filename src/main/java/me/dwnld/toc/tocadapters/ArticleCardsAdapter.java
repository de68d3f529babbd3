package me.dwnld.toc.tocadapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.articles.ArticleStateManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.PremiumBadgeView;

public class ArticleCardsAdapter extends BaseTableOfContentAdapter {

    final double co_efficient = 0.5;

    private boolean isTablet;

    public ArticleCardsAdapter(int layoutResourceId, ArrayList<Article> data, Context context, AbsListView listView,ArrayList<Article> allArticles,int topThreeArticlesOffset) {
        super(context, layoutResourceId, data, listView,true,allArticles);
        isTablet=context.getResources().getBoolean(R.bool.isTablet);
        this.topThreeArticlesOffset=topThreeArticlesOffset;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        ItemHolder holder;

        // On tablets each row shows two articles side by side
         int rowOffset = position*(isTablet?2:1);

        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ItemHolder(row);
            if(isTablet) {
                holder.root2 =  row.findViewById(R.id.ll_root2);
                holder.tvName2 = (AutoLoadTextView) row.findViewById(R.id.tv_title2);
                holder.tvChannel2 = (AutoLoadTextView) row.findViewById(R.id.tv_channel2);
                holder.tvSummary2 = (AutoLoadTextView) row.findViewById(R.id.tv_summary2);
                holder.ivImage2 = (ImageView) row.findViewById(R.id.iv_image2);

                holder.articleLockAdditional = (PremiumBadgeView) row.findViewById(R.id.article_lock_additional);
                holder.drawArticleLock(holder.articleLockAdditional);

            }
            row.setTag(holder);
        } else {
            holder = (ItemHolder) row.getTag();

        }

        final Article article1= mData.get(rowOffset);
        if (article1 == null) {
            holder.root1.setVisibility(View.INVISIBLE);
        }
        else
        {

            if(holder.tvName1==null)
            {
                return row;
            }

            holder.setArticle1ForShareLikeLayout1(article1);


            holder.root1.setVisibility(View.VISIBLE);
            if (!StyleInfo.isBlurBG())
            holder.root1.setBackgroundColor(StyleInfo.getBGColor());
            else
                holder.root1.setBackgroundColor(Color.TRANSPARENT);
            holder.tvName1.setText(article1.getTitle());
            if (StyleInfo.isBlurBG())
                holder.tvName1.setTextColor(Color.WHITE);
            else
            holder.tvName1.setTextColor(StyleInfo.getTextColor());
            setHeadlineParameters(holder.tvName1);
            holder.tvSummary1.setText(article1.getSummary());
            setBodyParameters(holder.tvSummary1);

            holder.tvChannel1.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article1));
            holder.tvChannel1.setTextSize(TypedValue.COMPLEX_UNIT_SP,TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
            holder.ivImage1.getLayoutParams().height = (int) (parent.getWidth() * co_efficient);
            ImageFetcher.fetchImageInTOCLayout(article1.getImageUrl(), holder.ivImage1);
            holder.root1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article1), new ArrayList<>(allArticles));
                }
            });

            if(ChannelManager.getInstance().isArticleFromPremiumChannel(article1))
            {
                holder.forceDrawArticleLock(holder.articleLock);
            }
            else {
                holder.articleLock.setVisibility(View.GONE);
            }
        }


        if(isTablet) {
            try {
                final Article article2 =  mData.get(position * 2 + 1);
                if (article2 == null) {
                    holder.root2.setVisibility(View.INVISIBLE);
                } else {
                    holder.setArticle2ForShareLikeLayout2(article2);

                    holder.root2.setVisibility(View.VISIBLE);
                    if (!StyleInfo.isBlurBG())
                        holder.root2.setBackgroundColor(StyleInfo.getBGColor());
                    else
                        holder.root2.setBackgroundColor(Color.TRANSPARENT);

                    holder.tvName2.setText(article2.getTitle());
                    if (StyleInfo.isBlurBG())
                        holder.tvName2.setTextColor(Color.WHITE);
                    else
                    holder.tvName2.setTextColor(StyleInfo.getTextColor());

                    setHeadlineParameters(holder.tvName2);
                    holder.tvSummary2.setText(article2.getSummary());
                    setBodyParameters(holder.tvSummary2);
                    holder.tvChannel2.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article2));
                    holder.tvChannel2.setTextSize(TypedValue.COMPLEX_UNIT_SP,TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                    holder.ivImage2.getLayoutParams().height = (int) (parent.getWidth() * co_efficient);
                    ImageFetcher.fetchImageInTOCLayout(article2.getImageUrl(), holder.ivImage2);
                    holder.root2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article2), new ArrayList<>(allArticles));

                        }
                    });

                    if(ChannelManager.getInstance().isArticleFromPremiumChannel(article2))
                    {
                        holder.forceDrawArticleLock(holder.articleLockAdditional);
                    }
                    else   holder.articleLockAdditional.setVisibility(View.GONE);
                }

            }
            catch (Exception e)
            {
                holder.root2.setVisibility(View.INVISIBLE);
            }
        }
        return row;
    }

    @Override
    public int getCount() {
        int count = 0;
        int remainder = mData.size() % (2);

        if(isTablet) {
            count = mData.size() / 2;

            if (remainder != 0) {
                count++;
            }
        }
        else {
            count = mData.size();
        }

        return count;
    }

    class ItemHolder extends BaseLockHolder {



        @BindView(R.id.ll_root1)View root1;

        @BindView(R.id.tv_title1)AutoLoadTextView tvName1;
        @BindView(R.id.tv_summary1)AutoLoadTextView tvSummary1;
        @BindView(R.id.tv_channel1)AutoLoadTextView tvChannel1;

        @BindView(R.id.iv_image1)ImageView ivImage1;







        View root2;
        AutoLoadTextView tvName2;
        AutoLoadTextView tvSummary2;
        AutoLoadTextView tvChannel2;
        ImageView ivImage2;

        @Nullable @BindView(R.id.unreadIndicator_additional) ImageView unreadIndicatorAdditional;
        PremiumBadgeView articleLockAdditional;
        public ItemHolder(View view) {

            super(view);

            shareLikeLayout.setViewsToLeft();
            if(isTablet) {
                shareLikeLayout2.setViewsToLeft();
            }

            if(StyleInfo.isBlurBG())
            {
                shareLikeLayout.setNumCommentsLikeTextColor(Color.WHITE);
                if(isTablet)
                    shareLikeLayout2.setNumCommentsLikeTextColor(Color.WHITE);
            }

        }

        public void setArticle1ForShareLikeLayout1(Article a)
        {

            shareLikeLayout.setArticle(a);
            shareLikeLayout.showNumLikesAndComments();
            unreadIndicator.setVisibility(ArticleStateManager.getInstance().isArticleUnread(a)?View.VISIBLE:View.GONE);
        }

        public void setArticle2ForShareLikeLayout2(Article a)
        {

            shareLikeLayout2.setArticle(a);
            shareLikeLayout2.showNumLikesAndComments();
            unreadIndicatorAdditional.setVisibility(ArticleStateManager.getInstance().isArticleUnread(a)?View.VISIBLE:View.GONE);
        }

    }


}
