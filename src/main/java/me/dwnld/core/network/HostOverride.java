package me.dwnld.core.network;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * The setting that points the code's fixed hosts at another server: when the system property
 * "dwnld.server" holds a base such as http://127.0.0.1:8990, requests to the fixed hosts go there
 * with their path and query kept. Unset, every URL stays as the code wrote it.
 */
public final class HostOverride implements Interceptor {
    public static final String PROPERTY = "dwnld.server";
    private static final String[] FIXED_HOSTS = {
            "https://api.publisher.example", "https://login.app.example", "https://forms.hubspot.com"};

    public static String map(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        for (String host : FIXED_HOSTS) {
            if (url.equals(host) || url.startsWith(host + "/")) {
                return server.replaceAll("/+$", "") + url.substring(host.length());
            }
        }
        return url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = map(request.urlString());
        if (!url.equals(request.urlString())) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
