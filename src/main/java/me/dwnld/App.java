package me.dwnld;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.premium_content.PremiumContent;
import me.dwnld.utils.IAPConstants;
import me.dwnld.utils.TypefaceHelper;

/**
 * The Application: starts Parse, the image loader, the Gateway (which restores the saved preview,
 * style and ad info) and premium content.
 */
public class App extends Application {
    private static App instance;

    /** Set while the app was opened from a push notification. */
    public static boolean sLaunchFromPush;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DwnldParseInitializer.initializeParse(this);
        ImageFetcher.init(this);
        TypefaceHelper.loadFonts(this);
        Gateway.init();
        PremiumContent.init(IAPConstants.getKey(this));
    }

    public boolean hasNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }
}
