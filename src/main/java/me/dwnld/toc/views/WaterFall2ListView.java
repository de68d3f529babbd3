/*
 * Variant of WaterFallListView that inflates its own list and item layouts, keeps the list
 * background transparent and shows text in white over a blurred background. The background is set
 * in the constructor and again after the parent's initAdapter. That way transparent is the last
 * value applied, whatever the parent sets in either step.
 */
package me.dwnld.toc.views;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

import me.dwnld.R;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.toc.tocadapters.TOCAdapter;

public class WaterFall2ListView extends WaterFallListView {
    public WaterFall2ListView(Context context, FragmentTableOfContent.FragmentTableOfContentsCallback tableOfContentsCallback) {
        super(context, tableOfContentsCallback, R.layout.waterfall_list_2_toc);
        mainView.setBackgroundColor(getBgColor());
    }

    @Override
    public TOCAdapter initAdapter(Context context, Channel currentChannel, ArrayList<Channel> channelList) {
        TOCAdapter adapter = super.initAdapter(context, currentChannel, channelList);
        mainView.setBackgroundColor(getBgColor());
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_waterfall_2;
    }

    @Override
    protected int getBgColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getTextColor() {
       // White only when the style uses a blurred background; otherwise the parent's text colour
       // is used.
       return StyleInfo.isBlurBG() ? Color.WHITE : super.getTextColor();
    }
}
