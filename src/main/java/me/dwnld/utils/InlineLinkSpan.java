package me.dwnld.utils;

import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import me.dwnld.analytics.AnalyticsApp;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

public class InlineLinkSpan extends URLSpan {

    private ConstructedArticle mConstructedArticle;

    /**
     * Constructs a {@code URLSpan} from a url string.
     *
     * @param url
     * @param constructedArticle
     */
    public InlineLinkSpan(String url, ConstructedArticle constructedArticle) {
        super(url);
        mConstructedArticle = constructedArticle;
    }

    /**
     * Constructs a {@code URLSpan} from a parcel.
     *
     * @param src
     */
    public InlineLinkSpan(Parcel src) {
        // The article stays null here, so clicks on spans restored from a parcel report a null
        // article to analytics.
        super(src);
    }

    @Override
    public void onClick(View widget) {
        // URLSpan opens the link first, and the click is tracked afterwards.
        super.onClick(widget);
        AnalyticsApp.getInstance()
                .trackInlineLinkClicked(mConstructedArticle, getURL());
    }
}
