/*
 * Grants temporary channel access with no payment step. launchPurchaseFlow shows a confirmation
 * dialog and, on unlock, records an expiry time for the channel id in an in-memory map.
 * hasPurchasedPremiumChannel then compares that expiry with the clock. Unlocks live only as long
 * as this instance, so a new init drops all of them. Articles come straight from the API.
 */
package me.dwnld.premium_content;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.HashMap;
import java.util.Map;

import me.dwnld.R;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

class PremiumContentImpl extends PremiumContent {
    protected PremiumContentImpl(String iapKey) {
        super(iapKey);
    }

    /**
     * Maps a channel entity id to its expiry in epoch milliseconds; entries are only ever
     * overwritten by a later unlock, never removed.
     */
    private final Map<Integer, Long> mTempExpirationMap = new HashMap<>();
    /**
     * 1000 * 60 * 30 = 1,800,000 milliseconds.
     */
    private static final long THIRTY_MINUTES = 1000 * 60 * 30;
    @Override
    public Observable<Void> launchPurchaseFlow(final Activity context, final Channel channel) {
        // Nothing happens until subscription; the dialog is built inside OnSubscribe, and both
        // scheduler calls keep it and its callbacks on the main thread, which AlertDialog needs.
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                new AlertDialog.Builder(context)
                        .setTitle(R.string.access_premium_content)
                        .setMessage(R.string.access_premium_content_30_minutes)
                        .setPositiveButton(R.string.unlock, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                // Unlocking again restarts the window from now rather than
                                // extending it. One null item is emitted before completion, so
                                // subscribers can tell an unlock from a cancel, which only
                                // completes.
                                mTempExpirationMap.put(channel.getEntityId(), System.currentTimeMillis() + THIRTY_MINUTES);
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, final int which) {
                                dialog.dismiss();
                                subscriber.onCompleted();
                            }
                        })
                        .show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public boolean hasPurchasedPremiumChannel(final Channel channel) {
        // False for a channel never unlocked; otherwise the expiry must be strictly later than
        // now, e.g. unlocked at t gives access until just before t + 1,800,000 ms.
        int channelId = channel.getEntityId();
        return mTempExpirationMap.get(channelId) != null &&
                mTempExpirationMap.get(channelId) > System.currentTimeMillis();
    }

    @Override
    public Observable<ConstructedArticle> fetchAndDecryptArticle(final String postUrl, final int channelId) {
        // Returns the API observable as is; channelId plays no part in the request.
        return ApiHelper.getApi().getConstructedArticle(postUrl);
    }

    @Override
    public void onChannelsReceived() {
        // do nothing
    }
}
