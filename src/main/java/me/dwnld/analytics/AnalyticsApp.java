/*
 * Wraps one Segment Analytics client, built lazily from the Application on the first getInstance
 * call, behind one method per app event. Each method picks a fixed event name, sometimes chosen by
 * a flag such as liked or favorited. It then fills a Properties map through the shared article
 * helpers or with inline values and passes it to track or screen. Article events send the
 * article's id and title, plus extra keys such as url or service. initNewRelic takes the
 * application and does nothing.
 */
package me.dwnld.analytics;

import android.app.Application;

import com.parse.ParseObject;
import com.segment.analytics.Analytics;
import com.segment.analytics.Properties;

import me.dwnld.App;
import me.dwnld.BuildConfig;
import me.dwnld.core.network.objects.Article;
import me.dwnld.core.network.objects.Partner;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.core.network.objects.article_elements.ConstructedArticle;

/**
 * The app's analytics events, each one tracked through Segment under its event name.
 */
public class AnalyticsApp {
    private static AnalyticsApp instance;

    private final Analytics analytics;

    private AnalyticsApp(Application application) {
        analytics = new Analytics.Builder(application, BuildConfig.analyticsWriteKey).build();
    }

    /**
     * Synchronized, so two threads racing on first use build only one client; App.onCreate must
     * already have set App's instance.
     */
    public static synchronized AnalyticsApp getInstance() {
        if (instance == null) {
            instance = new AnalyticsApp(App.getInstance());
        }
        return instance;
    }

    /** The crash and performance reporter of the original build is not part of this one. */
    public static void initNewRelic(Application application) {
    }

    public void trackEvent(String event) {
        analytics.track(event);
    }

    /**
     * Every event that carries properties goes through here, while trackEvent sends a name alone.
     */
    private void track(String event, Properties properties) {
        analytics.track(event, properties);
    }

    /**
     * A null article gives an empty map, so the event is still sent, only without article_id and
     * title.
     */
    private static Properties article(ConstructedArticle article) {
        Properties p = new Properties();
        if (article != null) {
            p.putValue("article_id", article.getEntityId()).putValue("title", article.getTitle());
        }
        return p;
    }

    /**
     * Uses the same keys as the ConstructedArticle version, for the Article type.
     */
    private static Properties article(Article article) {
        Properties p = new Properties();
        if (article != null) {
            p.putValue("article_id", article.getEntityId()).putValue("title", article.getTitle());
        }
        return p;
    }

    public void trackEventWithProperties(String event, ParseObject object) {
        Properties p = new Properties();
        if (object != null) {
            // Records the Parse object the event concerns by its id and class name; a null object
            // sends no properties.
            p.putValue("object_id", object.getObjectId()).putValue("class", object.getClassName());
        }
        track(event, p);
    }

    public void trackViewEvent(String category, String name) {
        // screen records a screen view rather than a track event, with category and name passed as
        // given.
        analytics.screen(category, name);
    }

    public void screenEventEventWithProperties(String name, Properties properties) {
        // A null category sends the screen under its name alone.
        analytics.screen(null, name, properties);
    }

    public void applicationEventStarted() {
        trackEvent("Application.Started");
    }

    public void applicationEventDidBecomeActive() {
        trackEvent("Application.DidBecomeActive");
    }

    public void applicationEventWillResignActive() {
        trackEvent("Application.WillResignActive");
    }

    public void applicationEventWillTerminate() {
        trackEvent("Application.WillTerminate");
    }

    public void articlePresented(Article article) {
        track("Article.Presented", article(article));
    }

    public void articleLikedUnliked(Article article, boolean liked) {
        // One method covers both directions: liked true sends Article.Liked and false sends
        // Article.Unliked, each with the same article properties.
        track(liked ? "Article.Liked" : "Article.Unliked", article(article));
    }

    public void articleFavorited(ConstructedArticle article, boolean favorited) {
        track(favorited ? "Article.Favorited" : "Article.Unfavorited", article(article));
    }

    public void trackConstructedArticleShare(ConstructedArticle article, String service, boolean email) {
        // putValue returns the map, so the extra keys chain onto the article's id and title; email
        // is sent as a boolean.
        track("Article.Shared", article(article).putValue("service", service).putValue("email", email));
    }

    public void trackRelatedArticle(ConstructedArticle article, String dataPath) {
        track("Article.RelatedArticle.Tapped", article(article).putValue("data_path", dataPath));
    }

    public void trackWebRelatedArticle(ConstructedArticle article, String url) {
        track("Article.RelatedWeb.Tapped", article(article).putValue("url", url));
    }

    public void trackVideoArticleClick(ConstructedArticle article) {
        track("Article.Video.Tapped", article(article));
    }

    public void trackImageArticleClick(ConstructedArticle article) {
        track("Article.Image.Tapped", article(article));
    }

    public void trackButtonArticleClick(ConstructedArticle article, String url) {
        track("Article.Button.Tapped", article(article).putValue("url", url));
    }

    public void trackInlineLinkClicked(ConstructedArticle article, String url) {
        track("Article.InlineLink.Tapped", article(article).putValue("url", url));
    }

    public void trackAudioArticleClicked(ConstructedArticle article, String streamUrl) {
        track("Article.Audio.Tapped", article(article).putValue("url", streamUrl));
    }

    public void audioPlayerDidPlayResource(AudioElement audioElement) {
        // Unlike the article events, this one calls its argument's getters directly, so
        // audioElement must not be null.
        track("AudioPlayer.DidPlayResource", new Properties()
                .putValue("title", audioElement.getSoundTitle())
                .putValue("url", audioElement.getSoundStreamingUrl()));
    }

    public void copromoteDidTapPartner(Partner partner, boolean installed) {
        // A null partner is allowed and sends a null name.
        track("Copromote.DidTapPartner", new Properties()
                .putValue("partner", partner != null ? partner.getName() : null)
                .putValue("installed", installed));
    }

    public void partnerLogin(String partnerId, boolean success, String email) {
        // The partner id, the success flag and the email are sent as given.
        track("Partner.Login", new Properties().putValue("partner_id", partnerId)
                .putValue("success", success).putValue("email", email));
    }

    public void partnerUpdatePassword(boolean success, String reason) {
        track("Partner.UpdatePassword", new Properties().putValue("success", success).putValue("reason", reason));
    }

    public void partnerInviteReceived(String inviteCode, boolean valid) {
        track("Partner.InviteReceived", new Properties().putValue("invite_code", inviteCode).putValue("valid", valid));
    }

    public void partnerAppCustomize(String action) {
        track("Partner.App.Customize", new Properties().putValue("action", action));
    }

    public void partnerAppWizardAction(String action) {
        track("Partner.App.Wizard", new Properties().putValue("action", action));
    }

    public void partnerAppChangesPublished(boolean success) {
        track("Partner.App.ChangesPublished", new Properties().putValue("success", success));
    }

    public void partnerPlanSelect(String plan, String action) {
        track("Partner.Plan.Select", new Properties().putValue("plan", plan).putValue("action", action));
    }

    public void partnerPlanPurchase(String plan, String action) {
        track("Partner.Plan.Purchase", new Properties().putValue("plan", plan).putValue("action", action));
    }
}
