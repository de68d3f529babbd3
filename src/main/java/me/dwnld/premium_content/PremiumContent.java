/*
 * Holds one process-wide premium-content service in a static INSTANCE. init creates it with a key,
 * and getInstance creates it lazily with a null key; both paths build a PremiumContentImpl.
 * Constructing any instance also rebuilds the ReceiptDataStore singleton with the same key.
 * Because of that, forwarding onActivityResult to the store only happens once that store exists.
 */
package me.dwnld.premium_content;

import android.app.Activity;
import android.content.Intent;

import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.utils.Utils;

import rx.Observable;

public abstract class PremiumContent {
    protected static PremiumContent INSTANCE;
    protected static final String TAG = Utils.createLogTag(PremiumContentImpl.class);

    /**
     * Replaces any earlier instance, and the receipt store with it, so a keyless instance made by
     * getInstance is swapped for a new one.
     */
    public static void init(String iapkey) {
        INSTANCE = new PremiumContentImpl(iapkey);
    }

    /**
     * Falls back to a keyless instance when init has not run yet.
     */
    public static PremiumContent getInstance() {
        if(INSTANCE == null) {
            INSTANCE = new PremiumContentImpl(null);
        }
        return INSTANCE;
    }

    protected PremiumContent(final String iapKey) {
        ReceiptDataStore.init(iapKey);
    }

    /**
     * Determine whether the user has purchased access to this channel.
     * @param channel the channel
     * @return true if the user has access to this channel, false otherwise
     */
    public abstract boolean hasPurchasedPremiumChannel(Channel channel);

    public abstract Observable<ConstructedArticle> fetchAndDecryptArticle(final String postUrl, final int channelId);

    public abstract Observable<Void> launchPurchaseFlow(final Activity context, final Channel channel);

    /**
     * Final, so every subclass routes activity results through the shared receipt store.
     */
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        ReceiptDataStore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onChannelsReceived();
}
