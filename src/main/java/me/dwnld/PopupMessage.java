/*
 * Shows short messages as a long Snackbar on the activity at the top of a static stack, or as a
 * short Toast on the application when no activity is there. init pushes and release pops, so each
 * activity's calls must pair up, with release undoing the most recent init.
 */
package me.dwnld;

import android.app.Activity;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Stack;

import me.dwnld.core.gateway.Gateway;

public final class PopupMessage {

    private static final Stack<Activity> sActivities = new Stack<>();

    static void init(Activity activity) {
        sActivities.push(activity);
    }

    static void release() {
        // Stack.pop throws EmptyStackException if release runs without a matching init.
        sActivities.pop();
    }

    public static void showMessage(int messageResId) {
        showMessage(App.getInstance().getString(messageResId));
    }

    private static Snackbar buildMeADeliciousSnackBar(String message) {

        // An empty stack or a null top returns null, and both callers then fall back to a Toast.
        if (!sActivities.isEmpty()) {

            Activity activity = sActivities.peek();

            if (activity != null) {
                // Anchored to the activity's content root, so the Snackbar appears over the
                // current screen.
                View view = activity.findViewById(android.R.id.content);

                Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
                TextView tv = ((TextView) snackbar.getView().findViewById(R.id.snackbar_text));

                Gateway.content().styleInfoGet();
                return snackbar;
            }
        }
        return null;
    }

    public static void showMessage(String message) {

        Snackbar snackbar = buildMeADeliciousSnackBar(message);

        if (snackbar != null) {
            snackbar.show();
        } else {
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessageWithAction(String message, String actionText,
                                             View.OnClickListener actionClickListener) {

        Snackbar snackbar = buildMeADeliciousSnackBar(message);
        if (snackbar != null) {
            // The action button is only available in the Snackbar path; the Toast fallback shows
            // just the text.
            snackbar.setAction(actionText, actionClickListener);
            snackbar.show();
        } else {
            Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
