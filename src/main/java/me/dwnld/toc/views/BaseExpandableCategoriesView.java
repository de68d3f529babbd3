/*
 * Base for category views that draw their content in a RecyclerView and never use the paging
 * listener. It gives subclasses a helper that keeps only the channels holding articles.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.IChannelArticleInterface;

public abstract class BaseExpandableCategoriesView extends BaseTocView<RecyclerView> {


    public BaseExpandableCategoriesView(Context context) {
        super(new RecyclerView(context));
    }

    @Override
    public boolean shouldAddPagingListener() {
        return false;
    }


    protected final ArrayList<IChannelArticleInterface> filterChannelsWithoutArticlesForInterface(ArrayList<Channel> allChannels) {
        final ArrayList<IChannelArticleInterface> channels = new ArrayList<IChannelArticleInterface>();
        // allChannels and each channel's article list must be non-null. The original order is
        // kept, and a channel with zero articles is skipped.
        for (Channel channel : allChannels) {
            if (channel.getArticles().size() > 0) {
                channels.add(channel);
            }
        }
        return channels;
    }
}
