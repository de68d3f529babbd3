/*
 * Shows a channel's articles in a ListView without dividers, backed by
 * AdapterTableOfContentSocial. initAdapter builds that adapter from the current channel's
 * articles, attaches it to the list and returns it; allChannels is not used.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.toc.tocadapters.AdapterTableOfContentSocial;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class SocialContentView extends BaseTocView<ListView> {
    public SocialContentView(Context context) {
        super(new ListView(context));
        // A null divider draws no line between rows.
        mainView.setDivider(null);
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {
        ArrayList<Article> articles = currentChannel.getArticles();
        AdapterTableOfContentSocial adapterTableOfContentSocial = new AdapterTableOfContentSocial(context, articles);
        mainView.setAdapter(adapterTableOfContentSocial);
        return adapterTableOfContentSocial;
    }

    @Override
    public Type getType() {
        return Type.Simple;
    }
}
