package me.dwnld.core.network;

import android.os.Handler;
import android.os.Looper;

/**
 * Forced logout: when the API refuses the publisher's credentials, the resumed screen that
 * subscribed logs the publisher out.
 */
public final class LogoutEvent {

    public interface ILogoutHandler {
        void logout();
    }

    private static ILogoutHandler handler;

    private LogoutEvent() {
    }

    public static synchronized void subscribe(ILogoutHandler logoutHandler) {
        handler = logoutHandler;
    }

    public static synchronized void unsubscribe(ILogoutHandler logoutHandler) {
        if (handler == logoutHandler) {
            handler = null;
        }
    }

    /** May be called from any thread; the handler runs on the main thread. */
    public static void sendEvent() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ILogoutHandler current;
                synchronized (LogoutEvent.class) {
                    current = handler;
                }
                if (current != null) {
                    current.logout();
                }
            }
        });
    }
}
