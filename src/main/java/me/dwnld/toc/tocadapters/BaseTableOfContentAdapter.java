package me.dwnld.toc.tocadapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.TextStyles;
import me.dwnld.toc.views.BaseTocView;
import me.dwnld.utils.TypefaceHelper;
import me.dwnld.utils.UIHelper;

/**
 * The adapter of the list and grid layouts: its rows are the channel's articles (less the first
 * three, which the header shows, when it is built so), styled with the style's headline,
 * sub-headline and body fonts and sizes.
 */
public abstract class BaseTableOfContentAdapter extends ArrayAdapter<Article> implements TOCAdapter {
    protected final int layoutResourceId;
    protected ArrayList<Article> mData;
    protected ArrayList allArticles;
    protected final AbsListView tableOfContentList;
    /** How many of the channel's first articles the header shows instead of the list. */
    protected int topThreeArticlesOffset;
    private final boolean withoutFirstThree;

    protected final Typeface headlineTypeFace;
    protected final Typeface subHeadlineTypeFace;
    protected final Typeface bodyTypeFace;
    protected final int headlineFontSizeDelta;
    protected final int headlineLineHeightDelta;
    protected final int subHeadlineFontSizeDelta;
    protected final int bodyFontSizeDelta;

    public BaseTableOfContentAdapter(Context context, int layoutResourceId, ArrayList<Article> data,
                                     AbsListView tableOfContentList, boolean withoutFirstThree, ArrayList allArticles) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.mData = data;
        this.tableOfContentList = tableOfContentList;
        this.withoutFirstThree = withoutFirstThree;
        this.allArticles = allArticles;
        TextStyles styles = Gateway.content().styleInfoGet().getTextStyles();
        headlineTypeFace = TypefaceHelper.getFontByName(styles.getHeadline().getFontName());
        subHeadlineTypeFace = TypefaceHelper.getFontByName(styles.getSubheadline().getFontName());
        bodyTypeFace = TypefaceHelper.getFontByName(styles.getBody().getFontName());
        headlineFontSizeDelta = styles.getHeadline().getFontSize();
        headlineLineHeightDelta = styles.getHeadline().getLineHeightSize();
        subHeadlineFontSizeDelta = styles.getSubheadline().getFontSize();
        bodyFontSizeDelta = styles.getBody().getFontSize();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Article getItem(int position) {
        return mData.get(position);
    }

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    /** The channel's articles after a page was added: the rows and the full list are replaced. */
    @Override
    @SuppressWarnings("unchecked")
    public void setArticles(ArrayList<Article> articles) {
        if (withoutFirstThree) {
            allArticles = articles;
            mData = BaseTocView.getArticlesWithoutFirstThree(articles);
        } else {
            mData = articles;
        }
    }

    @Override
    public void clear() {
        mData = new ArrayList<>();
        notifyDataSetChanged();
    }

    protected void setHeadlineParameters(TextView headline) {
        styleHeadline(headline);
    }

    protected void setSubHeadlineParameters(TextView subHeadline) {
        styleSubHeadline(subHeadline);
    }

    protected void setBodyParameters(TextView body) {
        styleBody(body);
    }

    /** The style's headline: its font, 18 sp plus its size step, lines 3 dp apart plus its step. */
    public static void styleHeadline(TextView view) {
        TextStyles styles = Gateway.content().styleInfoGet().getTextStyles();
        Typeface typeface = TypefaceHelper.getFontByName(styles.getHeadline().getFontName());
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18 + styles.getHeadline().getFontSize());
        view.setLineSpacing(UIHelper.dpToPx(3) + styles.getHeadline().getLineHeightSize(), 1f);
    }

    /** The style's sub-headline: its font, 12 sp plus its size step. */
    public static void styleSubHeadline(TextView view) {
        TextStyles styles = Gateway.content().styleInfoGet().getTextStyles();
        Typeface typeface = TypefaceHelper.getFontByName(styles.getSubheadline().getFontName());
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 + styles.getSubheadline().getFontSize());
    }

    /** The style's body: its font, 14 sp plus its size step. */
    public static void styleBody(TextView view) {
        TextStyles styles = Gateway.content().styleInfoGet().getTextStyles();
        Typeface typeface = TypefaceHelper.getFontByName(styles.getBody().getFontName());
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 + styles.getBody().getFontSize());
    }
}
