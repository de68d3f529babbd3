/*
 * Holds the single Retrofit DwnldApi proxy used by the network layer, along with the static login
 * and token state. A separate Apache HttpClient path posts an invite-request form. The proxy is
 * built once in the static initializer, so every caller of getApi shares one OkHttp client with
 * its interceptors and timeouts. requestInvite builds a form body and hands it to sendRequest,
 * which reports any non-200 status as the ERROR string.
 */
package me.dwnld.core.network;

import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.dwnld.core.PropertyManager;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public final class ApiHelper {
	public static final String ERROR = "Error";
	public static final String SUCCESS = "Success";
	/**
	 * Both timeouts are in milliseconds, because the static initializer passes
	 * TimeUnit.MILLISECONDS: 20 seconds each.
	 */
	static final long CONNECTION_TMEOUT = 20000;
	static final long READ_TMEOUT = 20000;
	static String password;
	static String username;
	public static final String TAG = "API";
	public static final String BASE_URL = "https://api.publisher.example/";
    private static final String REQUEST_INVITE_URL = "https://forms.hubspot.com/uploads/form/v2/YOUR_PORTAL_ID/YOUR_FORM_GUID";
	private static final DwnldApi api;

	private ApiHelper() {
	}

	static {

		OkHttpClient okHttpClient = new OkHttpClient();
		// Interceptors run in the order they are added, so SigningInterceptor sees each request
		// before HostOverride.
		okHttpClient.interceptors().add(new SigningInterceptor());
		okHttpClient.interceptors().add(new HostOverride());
		okHttpClient.setConnectTimeout(CONNECTION_TMEOUT, TimeUnit.MILLISECONDS);
		okHttpClient.setReadTimeout(READ_TMEOUT, TimeUnit.MILLISECONDS);

		Client httpApiClient = new OkClient(okHttpClient);
		RestAdapter retrofit = new RestAdapter.Builder()
                .setClient(httpApiClient)
                .setConverter(new GsonConverter(Utils.getGson()))
                .setEndpoint(BASE_URL)
                .setLogLevel(RestAdapter.LogLevel.NONE)
				.build();
		// The proxy is created once per class load, and getApi returns this same instance.
		api = retrofit.create(DwnldApi.class);
	}

    public static boolean requestInvite(String name, String email, String website, String appCode) {
        HttpPost post = new HttpPost(HostOverride.map(REQUEST_INVITE_URL));
        boolean result = false;

        try {
            JSONObject pageData = new JSONObject();
            pageData.put("pageUrl", "http://publisher.example/app/android");
            pageData.put("pageName", "Publisher Android App");

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(6);
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("website", website));
            nameValuePairs.add(new BasicNameValuePair("firstname", name));
            // The single name value fills both firstname and lastname.
            nameValuePairs.add(new BasicNameValuePair("lastname", name));
            nameValuePairs.add(new BasicNameValuePair("invite_code", appCode));
            nameValuePairs.add(new BasicNameValuePair("hs_context", pageData.toString()));
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            String response = sendRequest(post);
            // Any response other than the ERROR marker counts as success, so a 200 response whose
            // body text is exactly "Error" is still treated as a failure.
            if (!response.equals(ERROR)) {
                result = true;
            }
        } catch (Exception e) {
            // Exceptions from building or sending the request are logged, and result stays false.
            DLog.e(TAG, e.toString());
        }

        return result;
    }

	private static String sendRequest(HttpRequestBase request) throws IOException {
		// A new client is created for each call. Its connection manager is shut down in finally,
		// whether the request returns a body, returns ERROR or throws.
		HttpClient client = new DefaultHttpClient();
		StringBuilder sb = new StringBuilder();

		DLog.log(TAG, request.getURI().toString());

		long t1 = System.currentTimeMillis();

		try {
		HttpResponse response = client.execute(request);

		DLog.log("timer", "client.execute time " + (System.currentTimeMillis() - t1));

		// Only status 200 yields a body; every other status returns ERROR without reading the
		// entity.
		if (response.getStatusLine().getStatusCode() == 200) {
			t1 = System.currentTimeMillis();
			InputStream in = response.getEntity().getContent();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			String line;

			try {
				while ((line = reader.readLine()) != null) {
					// Lines are appended without separators, so a body with the lines a and b
					// comes back as "ab".
					sb.append(line);
				}
			} finally {
				reader.close();
			}

			String result = sb.toString();

			DLog.log(TAG, result);
			DLog.log("timer", "getContent time " + (System.currentTimeMillis() - t1));

			return result;
		}

		return ERROR;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	public static DwnldApi getApi() {
		return api;
	}

	public static String getPassword() {
		return password;
	}

	public static String getUsername() {
        // Falls back to the stored login email when no username is held in memory, which includes
        // the time after clearTokens.
        return username != null ? username : PropertyManager.getInstance().getLoginEmail();
	}

	public static void login(String uname, String pword) {
		// login only stores the credentials in static fields; it sends no request.
		username = uname;
		password = pword;
	}

    /**
     * Removes the stored access token and the in-memory OAuth state
     */
    public static void clearTokens() {
        PropertyManager.getInstance().clearAccessToken();
        username = null;
        OAuthInterceptor.oAuth2Client = null;
        OAuthInterceptor.accessToken = null;
    }
}
