/*
 * Keeps app settings in two private SharedPreferences files, plus read-only build settings from
 * the bundled config.properties asset, behind one lazily created instance. The general file holds
 * welcome-dialog flags, demo mode, the partner API id and the original style JSON. The login file
 * holds the login email, the raw and API partner ids and the access token as Gson JSON. Some
 * getters ask Gateway's content layer first, so they need Gateway.init() to have run, since
 * Gateway.content() throws IllegalStateException before that. The partner email lives only in
 * memory and is lost with the process.
 */
package me.dwnld.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import me.dwnld.App;
import me.dwnld.R;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.oauth.Token;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

public class PropertyManager {
    private static final String TAG = Utils.createLogTag(PropertyManager.class);

    private static final String PROPERTY_MANAGER_KEY = "PropertyManager";
    private static final String PROPERTY_MANAGER_EMAIL_PASSWORD_KEY = "PropertyManagerEmailPassword";
    private static final String ACCESS_TOKEN = "ACCESS_TOKEN";

    private static final String CONFIG_FILE_NAME = "config.properties";
    private static PropertyManager instance;
    private final SharedPreferences mSharedPreferences;
    private final SharedPreferences mLoginSharedPreferences;
    private final Properties mAppProperties = new Properties();
    private final Properties mPartnerProperties = new Properties();

    public static final boolean isInternalBuild = "publish".equalsIgnoreCase("internal");
    public static final boolean isAutomatedBuild = false;
    public static final boolean hidePartnerIdField = true;
    public static final boolean isPublisherApp = true;

    private static final String PARTNER_EMAIL = "partner_email";
    private static final String PARTNER_ID = "partner_id_raw";
    private static final String PARTNER_API_ID = "partner_id";
    private static final String LOGIN_EMAIL = "login_email";

    private static final String ORIGINAL_STYLE_INFO_KEY = "ORIGINAL_STYLE_INFO";
    private static final String SCREENSHOT_BUILD = "screenshot_build";
    private static final String DEMO_MODE = "demo_mode";

    //parse
    private static final String PARSE_APP_ID = "PARSE_APP_ID";
    private static final String PARSE_CLIENT_KEY = "PARSE_CLIENT_KEY";
    private static final String PARSE_SERVER_URL = "PARSE_SERVER_URL";

    /**
     * @return singleton instance of PropertyManager.
     * @deprecated - use PropertyManager.getInstance()
     */
    @Deprecated
    public static PropertyManager getInstance(Context context) {
        return getInstance();
    }

    /**
     * Builds the instance on the first call from App.getInstance(), so the application object must
     * already exist; the deprecated Context overload ignores its argument and returns this same
     * object.
     */
    public static PropertyManager getInstance() {
        if (null == instance) {
            instance = new PropertyManager(App.getInstance());
        }

        return instance;
    }

    /**
     * A missing or unreadable config.properties is only logged; mAppProperties then stays empty
     * and isScreenshotBuild() returns false.
     */
    private PropertyManager(Context context) {
        mSharedPreferences = context.getSharedPreferences(PROPERTY_MANAGER_KEY, Context.MODE_PRIVATE);
        mLoginSharedPreferences = context.getSharedPreferences(PROPERTY_MANAGER_EMAIL_PASSWORD_KEY, Context.MODE_PRIVATE);

        try (InputStream is = context.getAssets().open(CONFIG_FILE_NAME)) {
            mAppProperties.load(is);
        } catch (IOException e) {
            DLog.w(TAG, "Failed to load properties from " + CONFIG_FILE_NAME, e);
            e.printStackTrace();
        }
    }

    public SharedPreferences getPrefs() {
        return mSharedPreferences;
    }

    /**
     * The message text itself is the key, so a changed text counts as not yet shown: after
     * setWelcomeDialogShowed("Hi"), isWelcomeDialogShowed("Hello") is still false.
     */
    public boolean isWelcomeDialogShowed(String welcomeMessageText) {
        return mSharedPreferences.getBoolean(welcomeMessageText, false);
    }

    public void setWelcomeDialogShowed(String welcomeMessageText) {
        mSharedPreferences.edit().putBoolean(welcomeMessageText, true).apply();
    }

    public String getLoginEmail() {
        return mLoginSharedPreferences.getString(LOGIN_EMAIL, "");
    }

    public void setLoginEmail(String text) {
        mLoginSharedPreferences.edit().putString(LOGIN_EMAIL, text).apply();
    }

    public boolean isAutomatedBuild() {
        return isAutomatedBuild;
    }

    /**
     * Returns the partner API id for the current publisher.
     */
    public String getPartnerApiId() {
        // Preview info held by the content layer wins over the stored value; only when it is null
        // does the saved id come back, or "" if none was ever saved.
        if (Gateway.content() != null && Gateway.content().previewInfoGet() != null) {
            return Gateway.content().previewInfoGet().getPartnerApiId();
        } else {
            return mSharedPreferences.getString(PARTNER_API_ID, "");
        }
    }

    public String getLoginPartnerApiId() {
        return mLoginSharedPreferences.getString(PARTNER_API_ID, "");
    }

    /**
     * Writes to both files so that getPartnerApiId() and getLoginPartnerApiId() agree; apply()
     * updates memory at once and writes to disk in the background.
     */
    public void savePartnerAPIId(String partnerId) {
        mSharedPreferences.edit().putString(PARTNER_API_ID, partnerId).apply();
        mLoginSharedPreferences.edit().putString(PARTNER_API_ID, partnerId).apply();
    }

    /**
     * Returns the raw partner id.
     */
    public String getPartnerRawId() {
        return mLoginSharedPreferences.getString(PARTNER_ID, "");
    }

    public void savePartnerRawId(String partnerId) {
        mLoginSharedPreferences.edit().putString(PARTNER_ID, partnerId).apply();
    }

    public boolean isScreenshotBuild() {
        // Boolean.parseBoolean is true only for the text "true" in any case, and a missing key
        // gives false.
        return Boolean.parseBoolean(mAppProperties.getProperty(SCREENSHOT_BUILD));
    }

    public boolean isPublisherApp() {
        return isPublisherApp;
    }

    public boolean hidePartnerIdField() {
        return hidePartnerIdField;
    }

    public String getPartnerEmail() {
        // Returns null until putPartnerEmail() has been called in this process, because
        // mPartnerProperties is never loaded or stored.
        return mPartnerProperties.getProperty(PARTNER_EMAIL);
    }

    public void setIsDemo(boolean value) {
        mSharedPreferences.edit().putBoolean(DEMO_MODE, value).apply();
    }

    public boolean isDemo() {
        return mSharedPreferences.getBoolean(DEMO_MODE, false);
    }

    public void putPartnerEmail(String email) {
        mPartnerProperties.setProperty(PARTNER_EMAIL, email);
    }

    public boolean commentsEnabled() {
        // False while the content layer has no style info; like getPartnerApiId(), this throws if
        // Gateway is not initialised.
        return Gateway.content() != null
                && Gateway.content().styleInfoGet() != null
                && Gateway.content().styleInfoGet().isAllowComments();
    }

    public String getOriginalStyleInfo() {
        return mSharedPreferences.getString(ORIGINAL_STYLE_INFO_KEY, "");
    }

    public void saveAccessToken(Token token) {
        mLoginSharedPreferences.edit().putString(ACCESS_TOKEN, Utils.getGson().toJson(token)).apply();
    }

    public void clearAccessToken() {
        mLoginSharedPreferences.edit().remove(ACCESS_TOKEN).apply();
    }

    public Token getAccessToken() {
        // Returns null when no token was saved or after clearAccessToken(); otherwise the JSON
        // written by saveAccessToken() is turned back into a Token.
        String jsonString = mLoginSharedPreferences.getString(ACCESS_TOKEN, null);
        Token result = null;
        if (jsonString != null) {
            result = Utils.getGson().fromJson(jsonString, Token.class);
        }
        return result;
    }

    public void saveOriginalStyleInfo(StyleInfo styleInfo) {
        // A null style info is ignored, which leaves any earlier saved JSON in place.
        if (styleInfo != null) {
            String jsonStyleInfoString = Utils.getGson().toJson(styleInfo);
            mSharedPreferences.edit().putString(ORIGINAL_STYLE_INFO_KEY, jsonStyleInfoString).apply();
        }
    }

    public void clearOriginalStyleInfo() {
        // Storing null removes the key, so getOriginalStyleInfo() returns "" afterwards.
        mSharedPreferences.edit().putString(ORIGINAL_STYLE_INFO_KEY, null).apply();
    }

    /**
     * The three Parse getters read string resources through the application, not the config file
     * or the preferences.
     */
    public String getParseAppInfo() {
        return App.getInstance().getString(R.string.parse_app_id);
    }

    public String getParseClientKey() {
        return App.getInstance().getString(R.string.parse_client_key);
    }

    public String getParseServerUrl() {
        return App.getInstance().getResources().getString(R.string.default_parse_server_url);
    }
}
