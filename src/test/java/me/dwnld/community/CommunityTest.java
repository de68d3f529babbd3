/*
 * Exercises the community features against a running Parse server: installation and anonymous user
 * at start, Facebook sign-in, comments, topics with moderator actions and pushes, profile
 * switches, pushes being opened, sign-out on update, and likes. Results are read back from the
 * server through ParseData. Parse saves in the background, so several tests poll in bounded loops,
 * idling the main looper between reads. await steps the looper while a bolts Task runs, and
 * signInWithFacebook builds on it to log in and make the user a moderator. Each sign-in uses a
 * fresh id from System.nanoTime, so accounts from different runs do not collide.
 */
package me.dwnld.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.parse.ParseAnonymousUtils;
import com.parse.ParseFacebookUtils;
import com.parse.ParseInstallation;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.PopupMenu;

import bolts.Task;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.ActivityLoginFromSocial;
import me.dwnld.ArticleActivity;
import me.dwnld.R;
import me.dwnld.comments_discussions.CommentsActivity;
import me.dwnld.core.network.manager.ParseHelper;
import me.dwnld.core.network.objects.parse.Topic;
import me.dwnld.articles.ReadingTest;
import me.dwnld.view.EngagementBarLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

/** The community on the Parse stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    /** Parse keeps its current user across tests in one sandbox: each test begins signed out. */
    @After
    public void signOut() throws Exception {
        // Sign-out runs as a Task and is awaited, so it has finished before the next test starts.
        await(ParseUser.logOutInBackground());
    }

    @Test
    public void startSavesTheInstallationWithItsPushChannelsAndTheAutomaticUser() throws Exception {
        AppStart.launch();
        JsonObject installation = null;
        // Up to 20 rounds, each idling and then re-reading the row; the loop ends only once the
        // row has channels, since the row can exist before its channels are saved.
        for (int i = 0; i < 20 && (installation == null || !installation.has("channels")); i++) {
            AppStart.idle();
            installation = ParseData.first("_Installation", "{\"installationId\":\"" + ParseInstallation.getCurrentInstallation().getInstallationId() + "\"}");
        }
        // The channels are compared as JSON text, each one quoted, so a channel cannot match as
        // part of a longer name.
        String channels = installation.getAsJsonArray("channels").toString();
        // subscribeToChannel turns each run of other characters into one underscore.
        for (String channel : new String[] {"preview_editor_publisher_example", "preview_sample-publisher",
                "Etc_UTC", "language_en", "country_US", "buildConfiguration_release"}) {
            assertTrue(channels, channels.contains("\"" + channel + "\""));
        }
        String user = ParseUser.getCurrentUser().getObjectId();
        JsonObject saved = ParseData.first("_User", "{\"objectId\":\"" + user + "\"}");
        // The automatic user signs in anonymously, which shows as an anonymous entry in its
        // authData.
        assertTrue(saved.getAsJsonObject("authData").has("anonymous"));
    }

    /**
     * The Parse half of a Facebook sign-in, as ActivityLoginFromSocial runs it once Facebook has
     * answered: the token of a test account logs the Parse user in, who is made a moderator.
     */
    static void signInWithFacebook(String facebookId) throws Exception {
        // The token carries the given id as its user id and leaves its other fields null; only
        // Parse's side of the login is run.
        AccessToken token = new AccessToken("token-" + facebookId, FacebookSdk.getApplicationId(), facebookId,
                null, null, null, null, null);
        Task<ParseUser> login = ParseFacebookUtils.logInInBackground(token);
        await(login);
        // A null error means the Parse login succeeded.
        assertNull(login.getError());
        ParseHelper.getInstance().setModerator();
        // This query matches the logged-in user only once its moderator field reads true.
        String moderator = "{\"objectId\":\"" + login.getResult().getObjectId() + "\",\"moderator\":true}";
        // setModerator's save runs in the background, so the server is polled up to 40 times, 50
        // ms apart, which is about two seconds.
        for (int i = 0; i < 40 && ParseData.first("_User", moderator) == null; i++) {
            Thread.sleep(50);
        }
        // As onUserFetched does, the signed-in user is fetched again.
        await(login.getResult().fetchInBackground());
        // After the fetch, the cached current user carries the flag that the server holds.
        assertTrue(ParseUser.getCurrentUser().getBoolean("moderator"));
    }

    /** Waits for the Parse task, letting the main looper run what the task posts to it. */
    static <T> T await(Task<T> task) throws Exception {
        // Up to 200 rounds of 25 ms sleep plus 25 ms of looper time, about five seconds; stepping
        // the looper lets callbacks that the task posts to the main thread run. getResult is read
        // whether the loop ended by completion or by running out.
        for (int i = 0; i < 200 && !task.isCompleted(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
        }
        return task.getResult();
    }

    @Test
    public void commentsOpenFromTheArticleAndPostAfterSignIn() throws Exception {
        Activity article = ReadingTest.openArticle("Local team wins the cup");
        ((EngagementBarLayout) ReadingTest.currentPage(article).findViewById(R.id.engagementBar))
                .getCommentsIcon().performClick();
        // The comments screen is the activity that the icon started.
        Activity comments = AppStart.follow();
        assertTrue(comments instanceof CommentsActivity);
        EditText field = comments.findViewById(R.id.commentEditText);
        // An anonymous reader who starts to write is sent to the social sign-in.
        field.requestFocus();
        // Focus alone, with nothing typed, is enough to send an anonymous reader to sign in.
        assertEquals(ActivityLoginFromSocial.class.getName(), AppStart.nextStarted().getComponent().getClassName());

        // The test does the Parse half of the sign-in itself instead of running the sign-in
        // screen.
        signInWithFacebook(String.valueOf(System.nanoTime()));
        JsonObject before = ParseData.first("Topic", "{\"articleId\":103}");
        // A topic that does not exist yet, or has no commentCount, counts as 0 comments.
        int count = before == null || !before.has("commentCount") ? 0 : before.get("commentCount").getAsInt();
        field.setText("Lovely restoration");
        comments.findViewById(R.id.postButton).performClick();
        AppStart.idle(comments);
        View posted = AppStart.findText(comments.findViewById(R.id.comments_recyclerView), "Lovely restoration");
        // Its row reads its time with a single "ago".
        String time = ((TextView) ((View) posted.getParent()).findViewById(R.id.commentTime)).getText().toString();
        // If indexOf equals lastIndexOf, " ago" appears at most once, and with endsWith it appears
        // exactly once, at the end: "3 minutes ago" passes and "3 minutes ago ago" fails.
        assertEquals(time, time.indexOf(" ago"), time.lastIndexOf(" ago"));
        assertTrue(time, time.endsWith(" ago"));
        // Once its fade has run, the new row's holder may be recycled again.
        AppStart.idle();
        RecyclerView list = comments.findViewById(R.id.comments_recyclerView);
        assertTrue(list.findContainingViewHolder(posted).isRecyclable());
        JsonObject topic = ParseData.first("Topic", "{\"articleId\":103}");
        // The stored count must rise by exactly one for this post.
        assertEquals(count + 1, topic.get("commentCount").getAsInt());
    }

    @Test
    public void discussionsAddATopicThatTheModeratorCloses() throws Exception {
        Activity main = AppStart.launch();
        signInWithFacebook(String.valueOf(System.nanoTime()));
        main.findViewById(R.id.discussionHolder).performClick();
        Activity discussions = AppStart.follow();
        discussions.findViewById(R.id.addTopicButton).performClick();
        AppStart.idle(discussions);
        // The nanoTime suffix keeps the title unique, so the queries below find only this run's
        // topic.
        String title = "Evening market " + System.nanoTime();
        EditText titleField = discussions.findViewById(R.id.topicTitleEditText);
        // A title is cut at 120 characters.
        titleField.setText(new String(new char[130]).replace('\0', 'a'));
        // 130 characters are typed and 120 are kept.
        assertEquals(120, titleField.length());
        titleField.setText(title);
        ((EditText) discussions.findViewById(R.id.topicMessageEditText)).setText("Should it open on Sundays?");
        Toolbar toolbar = discussions.findViewById(R.id.addTopicToolbar);
        // Send is a toolbar menu action, so it is performed by its id.
        toolbar.getMenu().performIdentifierAction(R.id.menu_send, 0);
        AppStart.idle(discussions);
        JsonObject topic = ParseData.first("Topic", "{\"title\":\"" + title + "\"}");
        assertEquals("Should it open on Sundays?", topic.get("body").getAsString());
        // Back on the list, the new topic leads the Recent tab.
        ReadingTest.tap(AppStart.findText(discussions.findViewById(R.id.topicsRecyclerView), title));
        AppStart.idle(discussions);
        // The visible texts are passed as the message, so a failure shows what the opened topic
        // displayed.
        assertTrue(AppStart.visibleTexts(discussions.findViewById(android.R.id.content)).toString(),
                AppStart.visibleTexts(discussions.findViewById(android.R.id.content)).contains("Should it open on Sundays?"));

        // The moderator's overflow offers delete and closing, and closing is saved on the topic.
        discussions.findViewById(R.id.moreButton).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        List<String> titles = new ArrayList<>();
        MenuItem close = null;
        // Every title is collected for the failure message, and the closing item is found by its
        // label.
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            titles.add(item.getTitle().toString());
            if (item.getTitle().toString().equals(discussions.getString(R.string.disable_commenting))) {
                close = item;
            }
        }
        assertTrue(titles.toString(), titles.contains(discussions.getString(R.string.delete)));
        // The popup's own listener is called with the closing item, as a tap on that item would
        // call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(close);
        AppStart.idle(discussions);
        assertTrue(ParseData.first("Topic", "{\"title\":\"" + title + "\"}").get("closed").getAsBoolean());

        // The plan allows pushes, so the overflow's push opens the composer for the topic.
        discussions.findViewById(R.id.moreButton).performClick();
        // The latest popup is the one this second click opened.
        popup = ShadowPopupMenu.getLatestPopupMenu();
        for (int i = 0; i < popup.getMenu().size(); i++) {
            // The push item is matched by its label and clicked through the same listener.
            if (popup.getMenu().getItem(i).getTitle().toString().equals(discussions.getString(R.string.send_push_notification))) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(i));
            }
        }
        AppStart.idle(discussions);
        ((EditText) discussions.findViewById(R.id.et_messageText)).setText("Join the market talk");
        discussions.findViewById(R.id.createButton).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppStart.idle(discussions);
        // The content server records pushes per publisher name; the first one recorded for this
        // publisher is read.
        JsonObject push = ContentServer.forApp().pushes.get("sample-publisher").get(0).getAsJsonObject();
        assertEquals("Join the market talk", push.get("message").getAsString());
        assertEquals(title, push.get("topic_title").getAsString());
        // The push carries the topic's objectId, so opening the push can lead to the topic.
        assertEquals(ParseData.first("Topic", "{\"title\":\"" + title + "\"}").get("objectId").getAsString(),
                push.get("topic_id").getAsString());
    }

    @Test
    public void theFacebookButtonStartsTheSdksLoginActivity() throws Exception {
        Activity main = AppStart.launch();
        main.findViewById(R.id.discussionHolder).performClick();
        // An anonymous reader who adds a topic is sent to the social sign-in.
        AppStart.follow().findViewById(R.id.addTopicButton).performClick();
        Activity social = AppStart.follow();
        // Signed out, the screen offers no notification switch.
        assertNull(AppStart.findView(social.getWindow().getDecorView(), SwitchCompat.class));
        social.findViewById(R.id.facebook_login_button).performClick();
        // The SDK's login activity is created from the started intent without throwing.
        assertTrue(AppStart.follow() instanceof FacebookActivity);
    }

    @Test
    public void aTopicWithoutCommentsIsListedAfterTopicsWithCommentsUnderPopular() throws Exception {
        Activity main = AppStart.launch();
        signInWithFacebook(String.valueOf(System.nanoTime()));
        String busy = "Busy topic " + System.nanoTime();
        String quiet = "Quiet topic " + System.nanoTime();
        // Both topics are added straight through ParseHelper with their callbacks ignored, and the
        // looper is idled between the two adds.
        ParseHelper.getInstance().addTopicForApp(busy, "Talk here", e -> { });
        AppStart.idle();
        ParseHelper.getInstance().addTopicForApp(quiet, "Nobody talks here", e -> { });
        Topic topic = await(ParseQuery.getQuery(Topic.class).whereEqualTo("title", busy).getFirstInBackground());
        // The comment is subscribed on the io scheduler, off the main thread; the loop below polls
        // up to 40 times until the topic's commentCount is above 0.
        ParseHelper.getInstance().addCommentForTopic(topic, "First").subscribeOn(Schedulers.io()).subscribe();
        JsonObject saved = null;
        for (int i = 0; i < 40 && (saved == null || !saved.has("commentCount") || saved.get("commentCount").getAsInt() == 0); i++) {
            AppStart.idle();
            saved = ParseData.first("Topic", "{\"title\":\"" + busy + "\"}");
        }

        main.findViewById(R.id.discussionHolder).performClick();
        Activity discussions = AppStart.follow();
        TabLayout tabs = discussions.findViewById(R.id.discussionTabLayout);
        tabs.getTabAt(1).select();
        AppStart.idle(discussions);
        try {
            RecyclerView list = discussions.findViewById(R.id.topicsRecyclerView);
            List<String> titles = new ArrayList<>();
            // Each row is scrolled into view so that it gets bound, with 100 ms of looper time per
            // step; the scan stops once the quiet topic has been seen.
            for (int i = 0; i < list.getAdapter().getItemCount() && !titles.contains(quiet); i++) {
                list.scrollToPosition(i);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
                if (row != null && row.itemView.findViewById(R.id.topicTitle) != null) {
                    titles.add(((TextView) row.itemView.findViewById(R.id.topicTitle)).getText().toString());
                }
            }
            // If the quiet topic was never found, indexOf returns -1, so with busy at 0 the test 0
            // < -1 fails.
            assertTrue(titles.toString(), titles.contains(busy) && titles.indexOf(busy) < titles.indexOf(quiet));
        } finally {
            // The tab's choice is kept for the next discussion screen.
            tabs.getTabAt(0).select();
            AppStart.idle(discussions);
        }
    }

    @Test
    public void theProfileScreenSavesTheSwitchesAndSignsOutToAnAnonymousUser() throws Exception {
        Activity main = AppStart.launch();
        signInWithFacebook(String.valueOf(System.nanoTime()));
        String user = ParseUser.getCurrentUser().getObjectId();
        main.findViewById(R.id.discussionHolder).performClick();
        // The toolbar logo opens the profile screen.
        AppStart.follow().findViewById(R.id.discussion_toolbar_logo).performClick();
        Activity profile = AppStart.follow();
        assertEquals(profile.getString(R.string.signed_in_facebook),
                ((TextView) profile.findViewById(R.id.tv_login_description)).getText().toString());
        for (int word : new int[] {R.string.notify_comment_replies_and_likes, R.string.notify_my_topics, R.string.notify_moderator}) {
            // Each switch is found by its label and must be a SwitchCompat.
            assertTrue(AppStart.findText(profile.getWindow().getDecorView(), profile.getString(word)) instanceof SwitchCompat);
        }

        ((SwitchCompat) profile.findViewById(R.id.commentNotifSwitch)).setChecked(false);
        JsonObject saved = null;
        // The loop waits for the reply flag; turning off this one switch then reads back both the
        // reply and the favorite flags as true.
        for (int i = 0; i < 40 && (saved == null || !saved.has("replyNotificationsDisabled")); i++) {
            AppStart.idle();
            saved = ParseData.first("_User", "{\"objectId\":\"" + user + "\"}");
        }
        assertTrue(saved.get("replyNotificationsDisabled").getAsBoolean());
        assertTrue(saved.get("favoriteNotificationsDisabled").getAsBoolean());

        // Facebook's button logs out after its confirmation; the Parse user follows to an anonymous one.
        profile.findViewById(R.id.facebook_login_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Loops until there is a current user whose id differs from the signed-in one, up to 40
        // idles.
        for (int i = 0; i < 40 && (ParseUser.getCurrentUser() == null || user.equals(ParseUser.getCurrentUser().getObjectId())); i++) {
            AppStart.idle();
        }
        assertTrue(ParseAnonymousUtils.isLinked(ParseUser.getCurrentUser()));
        assertEquals(profile.getString(R.string.join_conversation),
                ((TextView) profile.findViewById(R.id.tv_header)).getText().toString());
    }

    @Test
    public void anOpenedPushWithAnArticleIdOpensThatArticle() throws Exception {
        AppStart.launch();
        // ParsePushBroadcastReceiver opens the launcher with the push's extras.
        Bundle push = new Bundle();
        // The push data is JSON text under the key the Parse receiver uses; article_id is the
        // article's numeric id.
        push.putString("com.parse.Data", "{\"alert\":\"Cup final tonight\",\"article_id\":103}");
        AppStart.launchApp(push);
        Activity main = AppStart.follow();
        // The launcher either is the article itself or starts it, in which case the article is
        // followed once more.
        Activity article = main instanceof ArticleActivity ? main : AppStart.follow();
        assertEquals("Local team wins the cup", ReadingTest.titleShown(article));
        // Turning the device recreates the main screen, which opens the article no second time.
        main.recreate();
        AppStart.idle();
        // Null means recreating the screen started nothing further.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void anUpdateLogsTheParseUserOut() throws Exception {
        AppStart.launch();
        signInWithFacebook(String.valueOf(System.nanoTime()));
        String user = ParseUser.getCurrentUser().getObjectId();
        // ACTION_MY_PACKAGE_REPLACED, aimed at the app's own package, is the broadcast the system
        // sends after an update.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        AppStart.idle();
        // Passes when there is no current user or a different one.
        assertTrue(ParseUser.getCurrentUser() == null || !user.equals(ParseUser.getCurrentUser().getObjectId()));
        String pointer = "{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + user + "\"}";
        // A Pointer object is Parse's JSON form for a reference to a row; no session may still
        // reference the old user.
        assertEquals(0, ParseData.find("_Session", "{\"user\":" + pointer + "}").size());
    }

    @Test
    public void likingAnArticleSavesTheFavouriteOnItsTopic() throws Exception {
        // No sign-in is done here: the like comes from the automatic user.
        Activity article = ReadingTest.openArticle("Schools add evening classes");
        EngagementBarLayout bar = ReadingTest.currentPage(article).findViewById(R.id.engagementBar);
        bar.getLikeIcon().performClick();
        String user = ParseUser.getCurrentUser().getObjectId();
        JsonObject topic = null;
        // String.valueOf turns a missing favoriteUsers field into "null", so the text check stays
        // valid while the topic is not yet saved.
        for (int i = 0; i < 20 && (topic == null || !String.valueOf(topic.get("favoriteUsers")).contains(user)); i++) {
            AppStart.idle();
            topic = ParseData.first("Topic", "{\"articleId\":104}");
        }
        // The id is quoted, so it matches only as a whole entry.
        assertTrue(String.valueOf(topic.get("favoriteUsers")).contains("\"" + user + "\""));
        String pointers = "\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"" + user
                + "\"},\"topic\":{\"__type\":\"Pointer\",\"className\":\"Topic\",\"objectId\":\""
                + topic.get("objectId").getAsString() + "\"}";
        // Exactly one favorite Annotation links this user and this topic, so the like wrote one
        // record.
        assertEquals(1, ParseData.find("Annotation", "{\"type\":\"favorite\"," + pointers + "}").size());
    }
}
