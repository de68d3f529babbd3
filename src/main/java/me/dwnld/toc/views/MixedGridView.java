/*
 * Shows a channel's articles in a parallax list whose rows alternate between two layouts.
 * initAdapter hands AdapterMixedGrid the article list without its first three while keeping the
 * full list, so every click opens the articles screen at the article's index in the full list.
 * Even rows show three articles on a tablet or two on a phone, odd rows two or one, so each pair
 * of rows consumes five or three articles, and getCount, getView and the offsets in it all depend
 * on that group size. setHeaderView detaches the adapter, installs the header as a plain or
 * parallax header, then reattaches it.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import butterknife.BindView;

import com.nirhart.parallaxscroll.views.ParallaxListView;

import java.util.ArrayList;

import me.dwnld.ActivityMain;
import me.dwnld.ChannelManager;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.BaseTableOfContentAdapter;
import me.dwnld.utils.TextSizeCalculator;
import me.dwnld.utils.UIHelper;
import me.dwnld.view.AutoLoadTextView;
import me.dwnld.view.PremiumBadgeView;

public class MixedGridView extends BaseTocView<ParallaxListView> {

    public MixedGridView(Context context) {
        // The layout is inflated with no parent and its root is cast to ParallaxListView, so
        // parallax_list_toc must have that list as its root element.
        super((ParallaxListView) LayoutInflater.from(context).inflate(R.layout.parallax_list_toc, null));
        // Final local copy so the anonymous listener can scroll the list.
        final ParallaxListView parallaxListView = mainView;
        mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView counts header views in click positions, so when a header is installed
                // position 0 is that header; tapping it scrolls until position 1 sits at the top.
                if (position == 0) {
                    parallaxListView.smoothScrollToPositionFromTop(1, 0);
                }
            }
        });
        // Zero height and a null divider together remove the separators, leaving the spacing
        // between cards to the row layouts.
        mainView.setDividerHeight(0);
        mainView.setDivider(null);
    }

    @Override
    public BaseTableOfContentAdapter initAdapter(Context context, Channel channel, ArrayList<Channel> allChannels) {
        // The full list is kept for click navigation, while the trimmed list becomes mData, which
        // getCount and getView index in groups.
        ArrayList<Article> allArticles = channel.getArticles();
        BaseTableOfContentAdapter adapter = new AdapterMixedGrid(getArticlesWithoutFirstThree(allArticles), context, mainView, allArticles);
        mainView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void setHeaderView(View headerTocView, boolean isHeaderViewAdded) {
        super.setHeaderView(headerTocView, isHeaderViewAdded);
        // Once a header exists, ListView hands back a HeaderViewListAdapter wrapper; unwrapping it
        // means the bare adapter is reattached below, and the list builds a fresh wrapper that
        // includes the new header instead of nesting wrappers.
        ListAdapter listAdapter = mainView.getAdapter();
        if (listAdapter instanceof HeaderViewListAdapter) {
            listAdapter = ((HeaderViewListAdapter) listAdapter).getWrappedAdapter();
        }
        mainView.setAdapter(null); // header is added while no adapter is attached
        if (isHeaderViewAdded) {
            mainView.addHeaderView(headerTocView);
        } else {
            // When isHeaderViewAdded is false, the header goes through ParallaxListView's parallax
            // header instead of a plain list header.
            mainView.addParallaxedHeaderView(headerTocView);
        }
        // May reattach null if no adapter was set yet, in which case the list stays empty until
        // initAdapter runs.
        mainView.setAdapter(listAdapter);
    }

    @Override
    public void removeHeaderView(View headerTocView) {
        super.removeHeaderView(headerTocView);
        mainView.removeHeaderView(headerTocView);
    }

    @Override
    public Type getType() {
        return Type.ParallaxHeader;
    }

    /**
     * Turns the flat article list into alternating rows. For group size G (5 on tablets, 3 on
     * phones), row pair k covers mData[k*G] up to mData[k*G+G-1]: the even row shows the first
     * three (tablet) or two (phone) of these, the odd row the rest. Indexes past the end of mData
     * are caught and the slot hidden.
     */
    public class AdapterMixedGrid extends BaseTableOfContentAdapter {
        /**
         * Both values must stay in the range 0 to getViewTypeCount()-1, as ListView uses them to
         * index its recycled views.
         */
        private static final int TYPE_TWO = 0;
        private static final int TYPE_THREE = 1;

        /**
         * Colours are read once when the adapter is created, so a later style change only shows
         * after a new adapter is built.
         */
        private int backGroundColor, textColor;
        /**
         * Chooses the group size of 5 or 3 articles per pair of rows, the column width factor, and
         * which layouts are inflated.
         */
        boolean isTablet;

        public AdapterMixedGrid(ArrayList<Article> object, Context context, AbsListView listView, ArrayList<Article> allArticles) {
            super(context, -1, object, listView, true, allArticles);
            backGroundColor = StyleInfo.getBGColor();
            textColor = StyleInfo.getTextColor();
            isTablet = context.getResources().getBoolean(R.bool.isTablet);
        }

        @Override
        public int getViewTypeCount() {
            // Must match the two TYPE constants, or ListView could recycle a row of one type into
            // the other.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0 and every even position is the multi-article row; odd positions are the
            // smaller row.
            return position % 2 == 0 ? TYPE_THREE : TYPE_TWO;
        }

        @Override
        public int getCount() {
            // Full groups give two rows each and a partial group one or two more. Phone, 7
            // articles: 7/3*2 = 4 rows, remainder 1 adds 1, total 5. Tablet, 9 articles: 9/5*2 = 2
            // rows, remainder 4 exceeds 3 so adds 2, total 4. On a phone the remainder never
            // exceeds 2, so a partial group always gets one row. An empty list gives 0.
            int remainder = mData.size() % (isTablet ? 5 : 3);
            int condition = isTablet ? 3 : 2;
            int modelsCount = 0;
            if (remainder > condition) {
                modelsCount = 2;
            } else if (remainder > 0) {
                modelsCount = 1;
            }
            return (mData.size() / (isTablet ? 5 : 3) * 2) + modelsCount;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            View row = view;
            // Share of the parent width one column gets, about a third on tablets and a half on
            // phones, used to size summaries of articles without an image.
            double coEff = isTablet ? 0.33 : 0.5;
            // Both rows of a pair share one offset. Tablet position 3: offsetForItem = 1*5 = 5 and
            // offsetForSecondRow = 8, so that row shows mData[8] and mData[9]. Phone position 3: 3
            // and 5, so only mData[5].
            int offsetForItem = (position / 2) * (isTablet ? 5 : 3);
            int offsetForSecondRow = offsetForItem + (isTablet ? 3 : 2);
            switch (getItemViewType(position)) {
                case TYPE_TWO:
                    final Article articleTwo1;
                    ItemHolderTwo holder1;
                    // ListView only offers a recycled row of the same view type, so the tag of a
                    // reused row always holds the holder this case expects.
                    if (row == null) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        if (isTablet) {
                            // Tablets give the odd row the two-column grid layout, phones a single
                            // card layout.
                            row = inflater.inflate(R.layout.item_toc_mixed_grid_two, parent, false);
                        } else {
                            row = inflater.inflate(R.layout.item_card_toc_layout, parent, false);
                        }
                        holder1 = new ItemHolderTwo(row);
                        if (isTablet) {

                            // Slot 2 views exist only in the tablet layout and are found by hand;
                            // on phones these fields stay null and the slot 2 code below is
                            // skipped.
                            holder1.root2 = row.findViewById(R.id.ll_root2);
                            holder1.tvName2 = row.findViewById(R.id.tv_title2);
                            holder1.tvChannel2 = row.findViewById(R.id.tv_channel2);
                            holder1.tvSummary2 = row.findViewById(R.id.tv_summary2);
                            holder1.ivImage2 = row.findViewById(R.id.iv_image2);

                            holder1.lockArticleAdditional = (PremiumBadgeView)row.findViewById(R.id.article_lock_additional);
                            // The extra badge for slot 2 is drawn once when the row is created;
                            // each bind then forces it visible or hides it.
                            holder1.drawArticleLock(holder1.lockArticleAdditional);
                        }
                        row.setTag(holder1);
                    } else {
                        holder1 = (ItemHolderTwo) row.getTag();
                    }

                    // No article at this index leaves slot 1 hidden but still laid out, so the row
                    // keeps its height.
                    if (mData.size() <= offsetForSecondRow) {
                        holder1.root1.setVisibility(View.INVISIBLE);
                    } else {
                        articleTwo1 = mData.get(offsetForSecondRow);
                        // A holder without a title view is returned as is, without filling either
                        // slot.
                        if (holder1.tvName1 == null) {
                            break;
                        }

                        // Binds the share and like bar before the slot is shown, so it never shows
                        // a recycled row's previous article.
                        holder1.setArticleTwo1ForShareLikeLayout(articleTwo1);
                        holder1.root1.setVisibility(View.VISIBLE);
                        holder1.root1.setBackgroundColor(backGroundColor);
                        holder1.tvName1.setText(articleTwo1.getTitle());
                        holder1.tvName1.setTextColor(textColor);
                        setHeadlineParameters(holder1.tvName1);
                        holder1.tvSummary1.setText(articleTwo1.getSummary());
                        setBodyParameters(holder1.tvSummary1);
                        holder1.tvChannel1.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(articleTwo1));
                        holder1.tvChannel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                        // Without an image the summary gets as many lines as fit the column width,
                        // and the image is cleared so a recycled row does not show the previous
                        // article's picture; with an image the lines are unlimited and the picture
                        // is fetched into the slot.
                        if (TextUtils.isEmpty(articleTwo1.getImageUrl())) {
                            holder1.tvSummary1.setMaxLines(UIHelper.calculateMaxLines((int) (parent.getWidth() * coEff), holder1.tvSummary1.getTextSize()));
                            holder1.ivImage1.setImageDrawable(null);
                        } else {
                            holder1.tvSummary1.setMaxLines(Integer.MAX_VALUE);
                            ImageFetcher.fetchImageInTOCLayout(articleTwo1.getImageUrl(), holder1.ivImage1);
                        }
                        // The listener is replaced on every bind and captures this slot's article;
                        // indexOf finds its position in the full list, and a new ArrayList copy of
                        // that list goes to the articles screen.
                        holder1.root1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(articleTwo1), new ArrayList<>(allArticles));
                            }
                        });
                        // Both branches are needed because holders are recycled: a badge forced on
                        // for a premium article must be hidden again for the next one.
                        if (ChannelManager.getInstance().isArticleFromPremiumChannel(articleTwo1)) {
                            holder1.forceDrawArticleLock(holder1.articleLock);
                        } else {
                            holder1.articleLock.setVisibility(LinearLayout.GONE);
                        }
                    }

                    // //////////// SECOND ARTICLE /////////////////////////////////
                    if (!isTablet) {
                        break;
                    }
                    // Reading past the end of mData throws IndexOutOfBoundsException, which the
                    // catch turns into a hidden slot. Tablet, 9 articles, position 3: mData[8]
                    // fills slot 1 and mData[9] throws, so slot 2 is hidden.
                    try {
                        final Article articleTwo2 = mData.get(offsetForSecondRow + 1);
                        // A null element in the list also hides the slot.
                        if (articleTwo2 == null) {
                            holder1.root2.setVisibility(View.INVISIBLE);
                            break;
                        }
                        holder1.setArticleTwo2ForShareLikeLayout(articleTwo2);
                        holder1.root2.setVisibility(View.VISIBLE);

                        holder1.root2.setBackgroundColor(backGroundColor);
                        holder1.tvName2.setText(articleTwo2.getTitle());
                        holder1.tvName2.setTextColor(textColor);
                        setHeadlineParameters(holder1.tvName2);
                        holder1.tvSummary2.setText(articleTwo2.getSummary());
                        setBodyParameters(holder1.tvSummary2);
                        holder1.tvChannel2.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(articleTwo2));
                        holder1.tvChannel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                        if (TextUtils.isEmpty(articleTwo2.getImageUrl())) {
                            holder1.tvSummary2.setMaxLines(UIHelper.calculateMaxLines((int) (parent.getWidth() * coEff), holder1.tvSummary2.getTextSize()));
                        } else {
                            ImageFetcher.fetchImageInTOCLayout(articleTwo2.getImageUrl(), holder1.ivImage2);
                        }
                        holder1.root2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(articleTwo2), new ArrayList<>(allArticles));
                            }
                        });

                        if (ChannelManager.getInstance().isArticleFromPremiumChannel(articleTwo2)) {
                            // Slot 2's premium badge is the extra one found when the row was
                            // created.
                            holder1.forceDrawArticleLock(holder1.lockArticleAdditional);
                        } else {
                            holder1.lockArticleAdditional.setVisibility(LinearLayout.GONE);
                        }
                    } catch (Exception e) {
                        holder1.root2.setVisibility(View.INVISIBLE);
                    }

                    break;
                // Tablets use a three-column layout here; phones reuse the two-column grid layout,
                // so this row shows two articles on a phone.
                case TYPE_THREE:
                    final Article article1;
                    final Article article2;
                    ItemHolderThree holder2;
                    if (row == null) {
                        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                        if (isTablet) {
                            row = inflater.inflate(R.layout.item_toc_mixed_grid_three, parent, false);
                        } else {
                            row = inflater.inflate(R.layout.item_toc_mixed_grid_two, parent, false);
                        }
                        holder2 = new ItemHolderThree(row);
                        // Looked up on both device kinds because slot 2 exists in both layouts of
                        // this row.
                        holder2.lockArticleAdditional = (PremiumBadgeView)row.findViewById(R.id.article_lock_additional);
                        holder2.drawArticleLock(holder2.lockArticleAdditional);
                        // Slot 3 and its badge exist only in the tablet layout; on phones these
                        // fields stay null and the third slot is skipped.
                        if (isTablet) {
                            holder2.root3 = row.findViewById(R.id.ll_root3);
                            holder2.tvName3 = row.findViewById(R.id.tv_title3);
                            holder2.tvChannel3 = row.findViewById(R.id.tv_channel3);
                            holder2.tvSummary3 = row.findViewById(R.id.tv_summary3);
                            holder2.ivImage3 = row.findViewById(R.id.iv_image3);

                            holder2.lockArticleAdditionalOne = (PremiumBadgeView)row.findViewById(R.id.article_lock_additional_one);
                            holder2.drawArticleLock(holder2.lockArticleAdditionalOne);
                        }
                        row.setTag(holder2);
                    } else {
                        holder2 = (ItemHolderThree) row.getTag();
                    }

                    // ///// First
                    article1 = mData.get(offsetForItem);
                    if (article1 == null) {
                        holder2.root1.setVisibility(View.INVISIBLE);
                    } else {
                        // Breaking here skips slots 2 and 3 too, returning the row without filling
                        // them.
                        if (holder2.tvName1 == null) {
                            break;
                        }

                        holder2.setArticle1ForShareLikeLayout1(article1);
                        holder2.root1.setVisibility(View.VISIBLE);
                        holder2.root1.setBackgroundColor(backGroundColor);
                        holder2.tvName1.setText(article1.getTitle());
                        holder2.tvName1.setTextColor(textColor);
                        setHeadlineParameters(holder2.tvName1);
                        holder2.tvSummary1.setText(article1.getSummary());
                        setBodyParameters(holder2.tvSummary1);
                        holder2.tvChannel1.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article1));
                        holder2.tvChannel1.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                        if (TextUtils.isEmpty(article1.getImageUrl())) {
                            holder2.tvSummary1.setMaxLines(UIHelper.calculateMaxLines((int) (parent.getWidth() * coEff), holder2.tvSummary1.getTextSize()));
                        } else {
                            ImageFetcher.fetchImageInTOCLayout(article1.getImageUrl(), holder2.ivImage1);
                        }
                        holder2.root1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article1), new ArrayList<>(allArticles));
                            }
                        });

                        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article1)) {
                            holder2.forceDrawArticleLock(holder2.articleLock);
                        } else {
                            holder2.articleLock.setVisibility(LinearLayout.GONE);
                        }
                    }
                    // ///// Second
                    try {
                        article2 = mData.get(offsetForItem + 1);
                        if (article2 == null) {
                            holder2.root2.setVisibility(View.INVISIBLE);
                        } else {
                            holder2.setArticle2ForShareLikeLayout2(article2);
                            holder2.root2.setVisibility(View.VISIBLE);
                            holder2.root2.setBackgroundColor(backGroundColor);
                            holder2.tvName2.setText(article2.getTitle());
                            holder2.tvName2.setTextColor(textColor);
                            setHeadlineParameters(holder2.tvName2);
                            holder2.tvSummary2.setText(article2.getSummary());
                            setBodyParameters(holder2.tvSummary2);
                            holder2.tvChannel2.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article2));
                            holder2.tvChannel2.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                            if (TextUtils.isEmpty(article2.getImageUrl())) {
                                holder2.tvSummary2.setMaxLines(UIHelper.calculateMaxLines((int) (parent.getWidth() * coEff), holder2.tvSummary2.getTextSize()));
                            } else {
                                ImageFetcher.fetchImageInTOCLayout(article2.getImageUrl(), holder2.ivImage2);
                            }
                            holder2.root2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article2), new ArrayList<>(allArticles));
                                }
                            });

                            if (ChannelManager.getInstance().isArticleFromPremiumChannel(article2)) {
                                // Slot 2's badge is the extra one looked up when the row was
                                // created.
                                holder2.forceDrawArticleLock(holder2.lockArticleAdditional);
                            } else {
                                holder2.lockArticleAdditional.setVisibility(LinearLayout.GONE);
                            }
                        }
                    } catch (Exception e) {
                        holder2.root2.setVisibility(View.INVISIBLE);
                    }

                    // ///// Third
                    if (!isTablet) {
                        break;
                    }
                    // Tablet, 6 articles, position 2: offsetForItem = 5, so mData[5] fills slot 1
                    // and the reads of mData[6] and mData[7] throw, hiding slots 2 and 3.
                    try {
                        final Article article3 = mData.get(offsetForItem + 2);
                        if (article3 == null) {
                            holder2.root3.setVisibility(View.INVISIBLE);
                            // This break only leaves the switch; there is nothing after slot 3 to
                            // skip.
                            break;
                        }
                        holder2.setArticle3ForShareLikeLayout3(article3);
                        holder2.root3.setVisibility(View.VISIBLE);

                        holder2.root3.setBackgroundColor(backGroundColor);
                        holder2.tvName3.setText(article3.getTitle());
                        holder2.tvName3.setTextColor(textColor);
                        setHeadlineParameters(holder2.tvName3);
                        holder2.tvSummary3.setText(article3.getSummary());
                        setBodyParameters(holder2.tvSummary3);
                        holder2.tvChannel3.setText(ChannelManager.getInstance().getChannelTitleFromArticleOrCurrentChannel(article3));
                        holder2.tvChannel3.setTextSize(TypedValue.COMPLEX_UNIT_SP, TextSizeCalculator.getSubheadlineTextSize(Gateway.content().styleInfoGet()));
                        if (TextUtils.isEmpty(article3.getImageUrl())) {
                            holder2.tvSummary3.setMaxLines(UIHelper.calculateMaxLines((int) (parent.getWidth() * coEff), holder2.tvSummary3.getTextSize()));
                        } else {
                            ImageFetcher.fetchImageInTOCLayout(article3.getImageUrl(), holder2.ivImage3);
                        }
                        holder2.root3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ((ActivityMain) getContext()).startArticlesFragment(allArticles.indexOf(article3), new ArrayList<>(allArticles));
                            }
                        });

                        if (ChannelManager.getInstance().isArticleFromPremiumChannel(article3)) {
                            // Slot 3's badge is the second extra one, found only on tablets.
                            holder2.forceDrawArticleLock(holder2.lockArticleAdditionalOne);
                        } else {
                            holder2.lockArticleAdditionalOne.setVisibility(LinearLayout.GONE);
                        }

                    } catch (Exception e) {
                        holder2.root3.setVisibility(View.INVISIBLE);
                    }
                    break;
            }

            // A recycled row keeps its tag, so the holder found here is the one the next bind of
            // this type reuses.
            return row;
        }

        /**
         * Holder for the odd rows. Slot 1 and the base fields come through the ItemHolderTwo
         * binder; slot 2 fields and lockArticleAdditional are filled by getView on tablets only
         * and stay null on phones.
         */
        class ItemHolderTwo extends BaseLockHolder {
            @BindView(R.id.ll_root1)
            View root1;
            @BindView(R.id.iv_image1)
            ImageView ivImage1;
            @BindView(R.id.tv_title1)
            AutoLoadTextView tvName1;
            @BindView(R.id.tv_summary1)
            AutoLoadTextView tvSummary1;
            @BindView(R.id.tv_channel1)
            AutoLoadTextView tvChannel1;
            View root2;
            ImageView ivImage2;

            AutoLoadTextView tvName2;
            AutoLoadTextView tvSummary2;
            AutoLoadTextView tvChannel2;

            PremiumBadgeView lockArticleAdditional;

			public ItemHolderTwo(View v) {
				super(v);
                // Aligns the share bar's views to the left; the second bar is only touched on
                // tablets, the only layout here with a second slot.
                shareLikeLayout.setViewsToLeft();
                if (isTablet) {
                    shareLikeLayout2.setViewsToLeft();
                }
			}

			/**
			 * Sets up the first share and like bar for an article: dynamic background change off,
			 * like and comment counts shown, 5 dp between icons, then the unread marker for that
			 * article.
			 */
			public void setArticleTwo1ForShareLikeLayout(Article article) {
                shareLikeLayout.setmDisableBgChangeDynamic(true);
                shareLikeLayout.setArticle(article);
                shareLikeLayout.showNumLikesAndComments();
                shareLikeLayout.setSpacingBetweenIcons(UIHelper.dpToPx(5));
                setUnreadVisibilityForArticle(article);
            }

            /**
             * Same setup as for slot 1 but on the second bar and its unread marker, called only on
             * tablets.
             */
            public void setArticleTwo2ForShareLikeLayout(Article article) {
                shareLikeLayout2.setmDisableBgChangeDynamic(true);
                shareLikeLayout2.setArticle(article);
                shareLikeLayout2.showNumLikesAndComments();
                shareLikeLayout2.setSpacingBetweenIcons(UIHelper.dpToPx(5));
                setUnreadVisibilityForArticle2(article);
            }

		}

        /**
         * Holder for the even rows. Slots 1 and 2 come through the ItemHolderThree binder on both
         * device kinds; slot 3 fields and lockArticleAdditionalOne are filled by getView on
         * tablets only.
         */
        class ItemHolderThree extends BaseLockHolder {
            @BindView(R.id.ll_root1)
            View root1;
            @BindView(R.id.tv_title1)
            AutoLoadTextView tvName1;
            @BindView(R.id.tv_summary1)
            AutoLoadTextView tvSummary1;
            @BindView(R.id.tv_channel1)
            AutoLoadTextView tvChannel1;
            @BindView(R.id.iv_image1)
            ImageView ivImage1;
            /* 2 */
            @BindView(R.id.ll_root2)
            View root2;
            @BindView(R.id.tv_title2)
            AutoLoadTextView tvName2;
            @BindView(R.id.tv_summary2)
            AutoLoadTextView tvSummary2;
            @BindView(R.id.tv_channel2)
            AutoLoadTextView tvChannel2;
            @BindView(R.id.iv_image2)
            ImageView ivImage2;
            /* 3 */
            View root3;
            AutoLoadTextView tvName3;
            AutoLoadTextView tvSummary3;
            AutoLoadTextView tvChannel3;
            ImageView ivImage3;

            PremiumBadgeView lockArticleAdditional;
            PremiumBadgeView lockArticleAdditionalOne;

            /**
             * Unlike ItemHolderTwo, no share bar is realigned here, so the bars keep the alignment
             * the base holder leaves them in.
             */
            public ItemHolderThree(View v) {
				super(v);
			}

            /**
             * Like the ItemHolderTwo setup but without showing like and comment counts.
             */
            public void setArticle1ForShareLikeLayout1(Article article) {
                shareLikeLayout.setmDisableBgChangeDynamic(true);
                shareLikeLayout.setArticle(article);
                shareLikeLayout.setSpacingBetweenIcons(UIHelper.dpToPx(5));
                setUnreadVisibilityForArticle(article);
            }

            public void setArticle2ForShareLikeLayout2(Article article) {
                shareLikeLayout2.setmDisableBgChangeDynamic(true);
                shareLikeLayout2.setArticle(article);
                shareLikeLayout2.setSpacingBetweenIcons(UIHelper.dpToPx(5));
                setUnreadVisibilityForArticle2(article);
            }

            /**
             * Uses the third share bar, which getView only reaches on tablets.
             */
            public void setArticle3ForShareLikeLayout3(Article article) {
                shareLikeLayout3.setmDisableBgChangeDynamic(true);
                shareLikeLayout3.setArticle(article);
                shareLikeLayout3.setSpacingBetweenIcons(UIHelper.dpToPx(5));
                setUnreadVisibilityForArticle3(article);
            }
		}
    }
}
