/*
 * Keeps one static ReceiptDataStoreImpl built from an IAP key and passes billing activity results
 * to it. getInstance returns null until init runs; PremiumContent's constructor calls init, so the
 * store exists once any PremiumContent does.
 */
package me.dwnld.premium_content;

import android.content.Intent;

import me.dwnld.utils.Utils;

abstract class ReceiptDataStore {
    protected static ReceiptDataStoreImpl INSTANCE;
    protected static final String TAG = Utils.createLogTag(ReceiptDataStoreImpl.class);

    public static ReceiptDataStoreImpl getInstance() {
        return INSTANCE;
    }

    public static void init(final String iapKey) {
        INSTANCE = new ReceiptDataStoreImpl(iapKey);
    }

    protected ReceiptDataStore(final String iapKey) {

    }

    abstract void onActivityResult(final int requestCode, final int resultCode, final Intent data);
}
