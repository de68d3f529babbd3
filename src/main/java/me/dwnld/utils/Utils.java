package me.dwnld.utils;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import me.dwnld.core.PropertyManager;
import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.ApiHelper;
import me.dwnld.core.network.DfpUnitConverter;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.ArticleControlsStyle;
import me.dwnld.core.network.objects.ArticleControlsStyleConverter;
import me.dwnld.core.network.objects.ArticleTypeConverter;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ChannelConverter;
import me.dwnld.core.network.objects.ChannelTypeConverter;
import me.dwnld.core.network.objects.ContentResponse;
import me.dwnld.core.network.objects.ContentResponseConverter;
import me.dwnld.core.network.objects.DfpUnit;
import me.dwnld.core.network.objects.PopularAnalyticsResponseConverter;
import me.dwnld.core.network.objects.PopularArticlesResponse;

/**
 * Shared helpers: the Gson that reads the API's JSON with the project's converters, the app
 * preferences, the publisher's login state and the request signing.
 */
public final class Utils {
    private static final String LOGGED_IN = "logged_in";

    /** Times sent to the API, in UTC. */
    public static final DateTimeFormatter API_DATE_FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
    /** Times shown to the publisher. */
    public static final DateTimeFormatter UI_DATE_FORMATTER = DateTimeFormat.forPattern("MMM d, yyyy HH:mm");

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ContentResponse.class, new ContentResponseConverter())
            .registerTypeAdapter(Channel.class, new ChannelConverter())
            .registerTypeAdapter(Channel.ChannelType.class, new ChannelTypeConverter())
            .registerTypeAdapter(Article.ArticleType.class, new ArticleTypeConverter())
            .registerTypeAdapter(ArticleControlsStyle.class, new ArticleControlsStyleConverter())
            .registerTypeAdapter(DfpUnit.class, new DfpUnitConverter())
            .registerTypeAdapter(PopularArticlesResponse.class, new PopularAnalyticsResponseConverter())
            .create();
    private static final JsonParser JSON_PARSER = new JsonParser();

    private Utils() {
    }

    public static String createLogTag(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static JsonParser getJsonParser() {
        return JSON_PARSER;
    }

    public static SharedPreferences getPrefs() {
        return PropertyManager.getInstance().getPrefs();
    }

    public static void saveStringValue(String value, String key) {
        getPrefs().edit().putString(key, value).apply();
    }

    public static boolean isLogIn() {
        return getPrefs().getBoolean(LOGGED_IN, false);
    }

    public static void logIn(boolean loggedIn) {
        getPrefs().edit().putBoolean(LOGGED_IN, loggedIn).apply();
    }

    /** Ends the publisher's session: the login mark and the OAuth tokens go. */
    public static void logout() {
        logIn(false);
        PropertyManager.getInstance().setIsDemo(false);
        ApiHelper.clearTokens();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The span of a duration in milliseconds, "a moment", "5 minutes", "3 hours" or "2 days": the
     * callers add " " and R.string.ago after it.
     */
    public static String getTimeAgo(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        if (minutes < 1) {
            return "a moment";
        }
        if (minutes < 60) {
            return plural(minutes, "minute");
        }
        long hours = minutes / 60;
        if (hours < 24) {
            return plural(hours, "hour");
        }
        return plural(hours / 24, "day");
    }

    private static String plural(long n, String unit) {
        return n + " " + unit + (n == 1 ? "" : "s");
    }

    /** A black filter over an image, alpha from 0 (none) to 1 (darkest allowed). */
    public static int darkenColor(float alpha) {
        float a = Math.max(0f, Math.min(1f, alpha));
        return Color.argb(Math.round(a * 153), 0, 0, 0);
    }

    public static String getBase64FromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The still image YouTube keeps for a video, or null when the URL names no YouTube video. */
    public static String getYoutubeVideoThumbnailUrl(String videoUrl) {
        if (videoUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(videoUrl);
        String host = uri.getHost() == null ? "" : uri.getHost();
        String id = null;
        if (host.endsWith("youtu.be")) {
            id = uri.getLastPathSegment();
        } else if (host.contains("youtube.com")) {
            id = uri.getQueryParameter("v");
            if (id == null && uri.getPathSegments().size() > 1 && "embed".equals(uri.getPathSegments().get(0))) {
                id = uri.getPathSegments().get(1);
            }
        }
        return TextUtils.isEmpty(id) ? null : "https://img.youtube.com/vi/" + id + "/hqdefault.jpg";
    }

    /**
     * The query parameters that sign an API request: the user's API id, the time in seconds and
     * an HMAC-SHA256 (hex) of "url\ntimestamp" keyed with the preview info's signing key.
     */
    public static Map<String, String> signingParameters(String url, String userApiId) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String key = Gateway.getPreviewInfo().getSigningKey();
        Map<String, String> params = new HashMap<>();
        // A publisher who has not signed in yet has no key to sign with.
        if (key == null || key.isEmpty()) {
            return params;
        }
        params.put("user_api_id", userApiId);
        params.put("timestamp", timestamp);
        params.put("signature", hmacSha256Hex(key, url + "\n" + timestamp));
        return params;
    }

    static String hmacSha256Hex(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
