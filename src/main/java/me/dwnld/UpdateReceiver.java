/*
 * A broadcast receiver that logs the app's package name and, when a current anonymous user exists,
 * starts a logout of the current Parse user in the background.
 */
package me.dwnld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.parse.ParseUser;

import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

public class UpdateReceiver extends BroadcastReceiver {

    private static final String TAG = Utils.createLogTag(UpdateReceiver.class);

    @Override
    public void onReceive(Context context, Intent intent) {
        DLog.d(TAG, "package replaced! " + context.getPackageName());
        if (ParseHelper.getCurrentAnonymousUser() != null) {
            ParseHelper.getCurrentAnonymousUser();
            // logOutInBackground returns at once, so onReceive finishes without waiting for the
            // logout.
            ParseUser.logOutInBackground();
        }
    }
}
