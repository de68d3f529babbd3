package me.dwnld.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.parse.ParseUser;

import dwnld.stub.AppStart;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.view.EngagementBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J1/J3 (Parse part) and J13 to J18: the community on the Parse stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommunityTest {

    @Test
    public void startSavesTheInstallationWithItsPushChannelsAndTheAutomaticUser() throws Exception {
        AppStart.launch();
        JsonObject installation = null;
        for (int i = 0; i < 20 && (installation == null || !installation.has("channels")); i++) {
            AppStart.idle();
            installation = ParseData.first("_Installation", "{\"appIdentifier\":\"me.dwnld.publisher\"}");
        }
        String channels = installation.getAsJsonArray("channels").toString();
        // subscribeToChannel turns each run of other characters into one underscore.
        for (String channel : new String[] {"preview_editor_publisher_example", "preview_sample-publisher",
                "Etc_UTC", "language_en", "country_US", "buildConfiguration_release"}) {
            assertTrue(channels, channels.contains("\"" + channel + "\""));
        }
        String user = ParseUser.getCurrentUser().getObjectId();
        JsonObject saved = ParseData.first("_User", "{\"objectId\":\"" + user + "\"}");
        assertTrue(saved.getAsJsonObject("authData").has("anonymous"));
    }

    @Test
    public void likingAnArticleSavesTheFavouriteOnItsTopic() throws Exception {
        Activity article = ReadingTest.openArticle("Schools add evening classes");
        EngagementBarLayout bar = ReadingTest.currentPage(article).findViewById(R.id.engagementBar);
        bar.getLikeIcon().performClick();
        JsonObject topic = null;
        for (int i = 0; i < 20 && (topic == null || !topic.has("favoriteUsers")); i++) {
            AppStart.idle();
            topic = ParseData.first("Topic", "{\"articleId\":104}");
        }
        assertNotNull(topic);
        assertEquals(1, topic.getAsJsonArray("favoriteUsers").size());
        assertEquals(1, ParseData.find("Annotation", "{\"type\":\"favorite\"}").size());
    }
}
