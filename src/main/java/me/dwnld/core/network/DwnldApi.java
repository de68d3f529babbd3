/*
 * Declares the server's REST endpoints for Retrofit, which builds the implementation in ApiHelper.
 * Each method picks its call style by its signature. A trailing callback parameter with a void
 * return makes the call asynchronous, and an Observable return defers the request to an RxJava
 * subscriber. A Response return blocks the calling thread until the raw response arrives. Paths
 * are relative to ApiHelper.BASE_URL, and partner routes take the partner id in the partnerId
 * segment.
 */
package me.dwnld.core.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import me.dwnld.core.network.objects.AdDisplayOptions;
import me.dwnld.core.network.objects.AppContentResponse;
import me.dwnld.core.network.objects.AppOptionsResponse;
import me.dwnld.core.network.objects.Channel;
import me.dwnld.core.network.objects.ForgotPasswordReq;
import me.dwnld.core.network.objects.ImageUploadReq;
import me.dwnld.core.network.objects.PartnerPair;
import me.dwnld.core.network.objects.PasswordReq;
import me.dwnld.core.network.objects.PlanDetails;
import me.dwnld.core.network.objects.PlanSelectionReq;
import me.dwnld.core.network.objects.PopularArticlesResponse;
import me.dwnld.core.network.objects.StyleInfo;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;
import me.dwnld.core.network.objects.keen_analytics.AnalyticsInfo;
import me.dwnld.core.network.objects.push.PushBody;
import me.dwnld.core.network.objects.push.PushInfoResponse;
import me.dwnld.core.network.objects.push.PushResult;
import me.dwnld.core.network.objects.search.ArticleSearchResults;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * Defines RESTful interface
 */
public interface DwnldApi {

	/**
	 * The route annotations spell the version out as literals instead of reading this constant, so
	 * changing the version means editing each path as well.
	 */
	String API_VERSION_PREFIX = "/api/v10";

	@GET("/api/v10/p/{partnerId}/app_content")
	Observable<AppContentResponse> getAppContent(@Path("partnerId") String partnerId);

	@GET("/api/v10/p/{partnerId}/app_options")
	Observable<AppOptionsResponse> getAppOptions(@Path("partnerId") String partnerId);

	/**
	 * This method is overloaded with the storage-path variant below. Retrofit tells the two apart
	 * by signature, and this one uses the callback style.
	 */
	@GET("/api/v10/p/{partnerId}/articles/{articleId}")
	void getConstructedArticle(@Path("partnerId") String partnerId, @Path("articleId") String articleId, ApiCallback<ConstructedArticle> apiCallBack);

	/**
	 * encode = false inserts the path as given, so a value like "a/b/article.json" keeps its
	 * slashes and requests /a/b/article.json under the base URL.
	 */
	@GET("/{data_path}")
	Response getConstructedArticleSynchronous(@Path(value = "data_path", encode = false) String articleStorageUrl);
	
	@GET("/{data_path}")
	Observable<ConstructedArticle> getConstructedArticle(@Path(value = "data_path", encode = false) String articleStorageUrl);

	/**
	 * The array becomes one article_ids[] query parameter per element, so the ids "1" and "2"
	 * produce two parameters.
	 */
	@GET("/api/v10/p/{partnerId}/article_titles")
	Observable<PopularArticlesResponse> getArticleTitlesFromIdList(@Path("partnerId") String partnerId, @Query("article_ids[]") String[] idList);

	@GET("/{channelUrl}")
	void getChannelArticles(@Path(value = "channelUrl", encode = false) String channelUrl, ApiCallback<Channel> postsCallback);

	/**
	 * The three preview_info calls differ only in how the caller is identified: by an explicit
	 * Authorization header, by nothing extra, or by a partner_api_id query.
	 */
	@GET("/api/v10/preview_info")
	void getInviteCodeLogin(@Header("Authorization") String authorization, PreviewInfoCallback callback);

	@GET("/api/v10/preview_info")
	void getPreviewInfoPublisher(PreviewInfoCallback callback);

	@GET("/api/v10/preview_info")
	void getPreviewInfo(@Query("partner_api_id") String appId, PreviewInfoCallback callback);

	@GET("/api/v10/p/{partnerId}/push_info")
	Observable<PushInfoResponse> getPushInfo(@Path("partnerId") String partnerId);

	/**
	 * Posting routes carry a time path segment; InteractionLayer fills timeSeconds with the
	 * current epoch time in whole seconds.
	 */
	@POST("/api/v10/p/{partnerId}/send_push_notification/{time}")
	void postPushNotification(@Path("partnerId") String partnerId, @Path("time") String time, @Body PushBody pushBody, ApiCallback<PushResult> callback);

	@GET("/api/v10/p/{partnerId}/analytics")
	void getAnalyticsInfo(@Path("partnerId") String partnerId, ApiCallback<AnalyticsInfo> analyticsCallback);

	@POST("/api/v10/p/{partnerId}/style_info/{timeSeconds}")
	void postPublish(@Path("partnerId") String partnerId, @Path("timeSeconds") String s, @Body StyleInfo styleInfo, ApiCallback<JsonElement> response);

	@POST("/api/v10/p/{partnerId}/upload_app_image/{timeSeconds}")
	void postImage(@Path("partnerId") String partnerId, @Path("timeSeconds") String s, @Body ImageUploadReq imageUploadReq, ApiCallback<JsonElement> response);

	@POST("/api/v10/p/{partnerId}/ad_options/{timeSeconds}")
	void postAdSettingsChanged(@Path("partnerId") String partnerId, @Path("timeSeconds") String s, @Body AdDisplayOptions adDisplayOptions, ApiCallback<JsonElement> response);

	@POST("/api/v10/p/{partnerId}/account/{timeSeconds}")
	void postPassword(@Path("partnerId") String partnerId, @Path("timeSeconds") String timeSeconds, @Body PasswordReq passwordReq, ApiCallback<JsonElement> response);

	@GET("/api/v10/p/{partnerId}/charges/plans")
	void getPlanInfo(@Path("partnerId") String partnerId, ApiCallback<PlanDetails> response);

	@POST("/api/v10/p/{partnerId}/billing/{timeSeconds}")
	void postPlanSelection(@Path("partnerId") String partnerId, @Path("timeSeconds") String time, @Body PlanSelectionReq planSelectionReq, ApiCallback<JsonElement> response);

	/**
	 * The body goes through the Gson converter, so an empty JsonObject is sent as {}.
	 */
	@POST("/api/v10/p/{partnerId}/billing_reminder/{timeSeconds}")
	void postSubscriptionPlanReminder(@Path("partnerId") String partnerId, @Path("timeSeconds") String time, @Body JsonObject empty, ApiCallback<JsonElement> response);

	/**
	 * Like the storage-path routes, this path has no /api/v10 prefix.
	 */
	@POST("/users/password")
	void postRestorePassword(@Body ForgotPasswordReq forgotPasswordReq, ApiCallback<JsonElement> response);

    @GET("/api/v10/p/{partnerId}/article_search")
    void getArticleSearch(@Path("partnerId") String partnerId, @Query("q") String query, ApiCallback<ArticleSearchResults> searchCallback);

    /**
     * Gson reads the response as a list of PartnerPair, using the generic type of the callback.
     */
    @GET("/api/v10/displayee_partners_for/{partnerId}")
    void getSimilarPartners(@Path("partnerId") String partnerId, ApiCallback<List<PartnerPair>> preview);
}
