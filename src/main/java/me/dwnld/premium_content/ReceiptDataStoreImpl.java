/*
 * Concrete receipt store: the constructor only forwards the key, and activity results are ignored.
 */
package me.dwnld.premium_content;

import android.content.Intent;

class ReceiptDataStoreImpl extends ReceiptDataStore {
    protected ReceiptDataStoreImpl(String iapKey) {
        super(iapKey);
    }

    @Override
    void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // no-op
    }
}
