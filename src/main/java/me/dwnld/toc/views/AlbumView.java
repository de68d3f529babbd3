/*
 * Shows every channel as a list of albums in a divider-less, transparent ListView, built on
 * BaseTocView. initAdapter fills the list with all channels, sets a tap handler on the first row
 * and, after layout, scrolls to the row of the current channel. Paging is turned off for this
 * view.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.tocadapters.ListOfAlbumsAdapter;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class AlbumView extends BaseTocView<ListView> {
    public AlbumView(Context context) {
        super(new ListView(context));
        mainView.setDivider(null);
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> allChannels) {

        // The adapter lists all channels, not the articles of one channel, so allChannels decides
        // which rows appear.
        ListOfAlbumsAdapter adapter = createAdapter(allChannels);
        mainView.setAdapter(adapter);
        mainView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final int scrollPosition;
                if (StyleInfo.isShowBrandedHeader()) {
                    scrollPosition = 1;
                } else {
                    scrollPosition = 0;
                }
                // The tap only scrolls when a branded header is shown and row 0 is tapped, moving
                // row 1 to the top of the list.
                if (position == 0 && scrollPosition == 1) {
                    mainView.smoothScrollToPositionFromTop(scrollPosition, 0);
                }
            }
        });
        mainView.setBackgroundColor(Color.TRANSPARENT);

        final int pos;
        // With no channel list there is nothing to find, so the start position falls back to the
        // top.
        if (allChannels == null) {
            pos = 0;
        } else {
            pos = allChannels.indexOf(currentChannel);
        }

        // indexOf gives -1 when the current channel isn't in the list, and 0 means the list is
        // already at the top, so only a positive index scrolls.
        if (pos > 0) {
            final int scrollPosition = pos;
            // The scroll is posted so that it runs after the list has laid out its rows from the
            // new adapter.
            mainView.post(new Runnable() {
                @Override
                public void run() {
                    mainView.smoothScrollToPosition(scrollPosition);
                }
            });
        }

        return adapter;
    }

    @NonNull
    protected ListOfAlbumsAdapter createAdapter(ArrayList<Channel> allChannels) {
        return new ListOfAlbumsAdapter(allChannels);
    }

    @Override
    public boolean shouldAddPagingListener() {
        return false;
    }
}
