/*
 * Runs analytics queries against a proxy through one shared Retrofit client and keeps each parsed
 * response in an in-memory LRU cache keyed by its request. buildApi must run before getInstance
 * returns anything. The constructor splits the proxy url into an endpoint and default query
 * parameters that go with every POST. A single query checks the cache first; on a miss it posts,
 * converts the result to the caller's type, caches it and delivers it. An expression fetches its
 * named queries one at a time by index, collects the responses in order, and then evaluates them
 * into one list of records.
 */
package me.dwnld.core.network;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.Nullable;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.dwnld.App;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsExpression;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsInfo;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsOptions;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsQuery;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsQueryRequest;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsRecord;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsResponse;
import me.dwnld.utils.DLog;
import me.dwnld.utils.Utils;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.QueryMap;

@SuppressWarnings("unchecked")
public class KeenApi {
    private final AnalyticsInfo mAnalyticsInfo;

    /**
     * Null until buildApi runs and again after clear, and getInstance then returns null.
     */
    private static KeenApi sInstance;
    private static final String TAG = Utils.createLogTag(KeenApi.class);
    /**
     * Filled from the proxy url's query in the constructor and sent as query parameters on every
     * POST to /query.
     */
    private final Map<String, String> mDefaultQueryParams = new HashMap<>();


    public static KeenApi getInstance() {
        return sInstance;
    }

    /**
     * Synchronized with clear, so a rebuild empties the old instance's cache and defaults before
     * the new instance replaces it.
     */
    public static synchronized void buildApi(AnalyticsInfo analyticsInfo) {
        clear();
        sInstance = new KeenApi(analyticsInfo);
    }

    /**
     * Callers that still hold the old instance can keep using it, but its cache and default query
     * parameters are now empty.
     */
    public static synchronized void clear() {
        if (sInstance != null) {
            sInstance.mLocalCache.clear();
            sInstance.mDefaultQueryParams.clear();
            sInstance = null;
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    private interface Api {


        @SuppressWarnings("SpellCheckingInspection")
        @POST("/query")
        void getAnalyticsItemsForQuery(@QueryMap Map<String, String> paramsMap,
                                       @Body AnalyticsQueryRequest body,
                                       KeenQueryCallback callback);
    }

    private final Api mApi;

    /**
     * The capacity is the app's memory class in megabytes times 1024 * 1024, divided by 8. With a
     * memory class of 64 that is 8388608.
     */
    private final KeenLRUCache<AnalyticsQueryRequest, AnalyticsResponse> mLocalCache = new
            KeenLRUCache<AnalyticsQueryRequest, AnalyticsResponse>(((ActivityManager) App
            .getInstance().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() *
            1024 * 1024 / 8);

    private KeenApi(AnalyticsInfo analyticsInfo) {
        mAnalyticsInfo = analyticsInfo;

        final OkHttpClient okHttpClient = new OkHttpClient();

        // Every request goes through OAuthInterceptor, which adds the bearer header when a token
        // is available.
        okHttpClient.interceptors().add(new OAuthInterceptor());

        // Connect and read each time out after 20 seconds, and a timeout arrives as a Retrofit
        // failure.
        okHttpClient.setConnectTimeout(20000, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(20000, TimeUnit.MILLISECONDS);

        final Client client = new OkClient(okHttpClient);
        // The proxy url must parse. The host, scheme and port are read from the result straight away.
        final HttpUrl httpUrl = HttpUrl.parse(mAnalyticsInfo.getProxyUrl());
        // Only host, scheme and port are copied here, and the path and query are added separately
        // below.
        HttpUrl.Builder httpUrlBuilder = new HttpUrl.Builder().host(httpUrl.host()).scheme(httpUrl.scheme()).port(httpUrl.port());
        // The endpoint is the proxy url without its last path segment; its query becomes default params
        if (!httpUrl.pathSegments().isEmpty()) {
            for (int i = 0; i < httpUrl.pathSegments().size() - 1; i++) {
                httpUrlBuilder.addPathSegment(httpUrl.pathSegments().get(i));
            }
        }
        // Map put keeps the last value when a parameter name repeats in the proxy url.
        for (int i = 0; i < httpUrl.querySize(); i++) {
            mDefaultQueryParams.put(httpUrl.queryParameterName(i), httpUrl.queryParameterValue(i));
        }
        final RestAdapter retrofit = new RestAdapter.Builder().setClient(client)
                .setConverter(new GsonConverter(Utils.getGson()))
                .setEndpoint(httpUrlBuilder.build().toString())
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();

        mApi = retrofit.create(Api.class);
    }

    public AnalyticsInfo getAnalyticsInfo() {
        return mAnalyticsInfo;
    }

    /**
     * Requires an instance built by buildApi. A null query is reported through onFailure, not
     * thrown. A cache hit calls onSuccess straight away on the calling thread, while a miss
     * answers later through the Retrofit callback.
     */
    public <T> void getAnalyticsItemsForQuery(final AnalyticsQuery query,
                                              final AnalyticsOptions analyticsOptions,
                                              final KeenQueryCallback<T> callback) {
        checkInfoExists();

        if (query == null) {
            callback.onFailure(new NullPointerException("query is null"));

            return;
        }

        // The request object is both the POST body and the cache key, so a hit needs a request
        // equal to one stored earlier.
        final AnalyticsQueryRequest request = new AnalyticsQueryRequest(query, analyticsOptions);

        final AnalyticsResponse<T> cachedResponse = getFromCache(request);
        if (cachedResponse != null) {
            callback.onSuccess(cachedResponse);
        } else {
            // The wrapper passes on the caller's mClass, so the type check in
            // KeenQueryCallback.success uses the caller's expected class.
            makeRequest(request, new KeenQueryCallback<T>(callback.mClass) {
                @Override
                public void onSuccess(AnalyticsResponse<T> t) {
                    // Retrofit parsed the result without the caller's type argument (lists come
                    // as maps): it is read again as the type the caller's callback names.
                    java.lang.reflect.Type type = ((java.lang.reflect.ParameterizedType) callback.getClass()
                            .getGenericSuperclass()).getActualTypeArguments()[0];
                    // The type comes from the caller callback's direct generic superclass. That
                    // callback must therefore extend KeenQueryCallback with a concrete type
                    // argument, or the cast to ParameterizedType throws.
                    t.setResult(Utils.getGson().<T>fromJson(Utils.getGson().toJsonTree(t.getResult()), type));
                    // The response is cached after conversion, so later cache hits already hold
                    // the caller's type.
                    cacheItems(request, t);

                    callback.onSuccess(t);
                }

                @Override
                public void onParseError() {
                    callback.onParseError();
                }

                @Override
                public void onFailure(Throwable error) {
                    callback.onFailure(error);
                }
            });
        }
    }

    /**
     * Counts requests in flight: makeRequest adds one, and KeenQueryCallback's success and failure
     * subtract one. It is package-private so the callback can reach it.
     */
    int mQueryCount;

    private void makeRequest(AnalyticsQueryRequest request,
                             final KeenQueryCallback callback) {
        mQueryCount++;

        //noinspection unchecked,rawtypes,unchecked,rawtypes
        mApi.getAnalyticsItemsForQuery(mDefaultQueryParams, request, callback);
    }

    /**
     * Start with index 0 and results null. For queries [A, B], A is fetched and added, then the
     * method recurses with index 1 for B, and index 2 reaches the evaluation. The first failure or
     * parse error stops the chain, and the remaining queries are not fetched.
     */
    public void getAnalyticsItemsForExpression(final AnalyticsExpression expression,
                                               final AnalyticsOptions analyticsOptions,
                                               final int index,
                                               ArrayList<AnalyticsResponse<ArrayList<AnalyticsRecord>>> results,
                                               final KeenQueryCallback<ArrayList<AnalyticsRecord>> callback) {
        if (results == null) {
            results = new ArrayList<>();
        }

        final ArrayList<AnalyticsResponse<ArrayList<AnalyticsRecord>>> finalResults = results;

        checkInfoExists();

        if (expression == null) {
            callback.onFailure(new NullPointerException("expression is null"));

            return;
        }

        // Queries are fetched one after another; once all are in, the expression is evaluated
        if (index < expression.getQueries().size()) {
            // Each entry of the expression's query list is cast to String and used as a query
            // name.
            String mName = (String) expression.getQueries().get(index);

            //noinspection ConstantConditions
            AnalyticsQuery query = mAnalyticsInfo.getQueries().getQueryByName(mName);


            // If the name lookup yields null, the nested call reports it through onFailure with a
            // NullPointerException.
            getAnalyticsItemsForQuery(query, analyticsOptions,
                    new KeenQueryCallback<ArrayList<AnalyticsRecord>>(callback.mClass) {
                        @Override
                        public void onSuccess(AnalyticsResponse<ArrayList<AnalyticsRecord>> t) {
                            // The list is shared across the recursive calls, so responses stay in
                            // query order.
                            finalResults.add(t);

                            getAnalyticsItemsForExpression(expression, analyticsOptions, index + 1,
                                    finalResults, callback);
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            callback.onFailure(error);
                        }

                        @Override
                        public void onParseError() {
                            callback.onParseError();
                        }
                    });
        } else {
            ArrayList<AnalyticsResponse<ArrayList<AnalyticsRecord>>> finalResults1 = results;

            DLog.d(TAG, "Results received: " + finalResults1.size());

            // Evaluation receives every collected response, in the same order as the expression's
            // query names.
            final ArrayList<AnalyticsRecord> analyticsRecords = expression.itemsByEvaluatingResults(finalResults1);

            // Only the result is set on this response, and it is not stored in the cache.
            final AnalyticsResponse<ArrayList<AnalyticsRecord>> successResponse = new AnalyticsResponse<>();

            successResponse.setResult(analyticsRecords);

            callback.onSuccess(successResponse);
        }
    }

    /**
     * Throws instead of reporting through the callback, so a missing setup reaches the caller as
     * an exception.
     */
    private void checkInfoExists() {
        if (mAnalyticsInfo == null || mApi == null) {
            throw new RuntimeException("analyticsInfo or api is null. " +
                    "Make sure you call buildApi with analyticsInfo");
        }
    }

    /**
     * Returns null on a miss. The cast to AnalyticsResponse<T> is unchecked.
     */
    @Nullable
    private <T> AnalyticsResponse<T> getFromCache(AnalyticsQueryRequest request) {
        return mLocalCache.get(request);
    }

    private <T> void cacheItems(AnalyticsQueryRequest key, AnalyticsResponse<T> items) {
        mLocalCache.put(key, items);
    }
}
