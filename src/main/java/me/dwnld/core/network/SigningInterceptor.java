/*
 * Extends the OAuth bearer header with signing query parameters on every url that does not contain
 * preview_info. The url is rebuilt from host, scheme, port and path, and the string to sign is
 * taken from it. The original query is then re-added, followed by parameters from
 * Utils.signingParameters using the user API id from Gateway's preview info. Without preview info
 * the rebuilt url matches the original.
 */
package me.dwnld.core.network;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Request;

import java.io.IOException;
import java.util.Map;

import me.dwnld.core.gateway.Gateway;
import me.dwnld.core.network.oauth.AuthFailException;
import me.dwnld.core.network.objects.PreviewInfo;
import me.dwnld.utils.Utils;

class SigningInterceptor extends OAuthInterceptor {

    @Override
    protected Request authorizeRequest(Request request) throws IOException, AuthFailException {
        Request req = super.authorizeRequest(request);

        // The match is on the whole url string, so preview_info anywhere in the path or query
        // skips signing.
        if (!req.urlString().contains("preview_info")) {
            HttpUrl httpUrl = req.httpUrl();
            HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder().host(httpUrl.host()).scheme(httpUrl.scheme()).port(httpUrl.port());
            for (String path : httpUrl.pathSegments()) {
                httpUrlBuilder.addPathSegment(path);
            }
            // GET requests are signed without their query, other methods with the full url
            String urlStr = req.method().equals("GET") ? httpUrlBuilder.build().toString() : req.urlString();

            for (int i = 0; i < httpUrl.querySize(); i++) {
                httpUrlBuilder.addQueryParameter(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
            }

            PreviewInfo previewInfo = Gateway.getPreviewInfo();
            if (previewInfo != null) {
                Map<String, String> params = Utils.signingParameters(urlStr, previewInfo.getUserApiId());
                // Signing parameters follow the original query in the map's iteration order.
                for (String key : params.keySet()) {
                    httpUrlBuilder.addQueryParameter(key, params.get(key));
                }
            }

            req = req.newBuilder().url(httpUrlBuilder.build()).build();
        }

        return req;
    }
}
