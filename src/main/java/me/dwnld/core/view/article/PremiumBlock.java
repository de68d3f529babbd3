/*
 * Block shown instead of an unbought premium article's content, carrying the premium channel that
 * article belongs to.
 */
package me.dwnld.core.view.article;

import me.dwnld.core.network.objects.Channel;

public class PremiumBlock extends ArticleBlock {

    private final Channel channel;

    public PremiumBlock(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    @Override
    public int getType() {
        return BlockTypes.PREMIUM;
    }
}
