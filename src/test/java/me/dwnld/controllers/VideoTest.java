/*
 * Robolectric tests that open articles and the table of contents through the AppStart helpers, tap
 * a video and check which player receives the media. A clip served by the stub content server goes
 * to a VideoView, while a YouTube clip gets no VideoView and only a WebView loading its embed URL.
 * The first test goes through an article's video block with openVideo, and the second goes through
 * the rows of a list in the table of contents. Each tap is followed by an idle of the activity, so
 * posted work has run before a view is looked up or asserted.
 */
package me.dwnld.controllers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;
import me.dwnld.toc.FragmentTableOfContent;
import me.dwnld.view.DwnldVideoWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A video plays in the video view, or in a web page when it is on YouTube, Vimeo or Vine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    @Test
    public void anArticlesVideoBlockPlaysAFileInTheVideoViewAndYouTubeInAWebPage() throws Exception {
        View player = openVideo("City opens new river park");
        VideoView video = AppStart.findView(player, VideoView.class);
        // The video path is only checked after the play button is tapped.
        player.findViewById(R.id.iv_play).performClick();
        // The expected path is built from the stub server's base URL, so it matches whatever base
        // the server reports.
        assertEquals(ContentServer.forApp().baseUrl() + "/media/clip.mp4", shadowOf(video).getVideoPath());

        player = openVideo("Rail line extended to the airport");
        // A YouTube article's player holds no VideoView at all.
        assertEquals(null, AppStart.findView(player, VideoView.class));
        assertEquals("https://www.youtube.com/embed/rail-line", shadowOf(AppStart.findView(player, WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void theVideoWallPlaysEachArticlesTocVideoInItsRow() throws Exception {
        Activity main = AppStart.launch();
        ((FragmentTableOfContent) main.getFragmentManager().findFragmentById(R.id.content_frame)).updateLayout(11);
        AppStart.idle(main);
        // The first ListView found under the lists container is taken to be the wall.
        ListView wall = AppStart.findView(main.findViewById(R.id.container_for_lists), ListView.class);

        DwnldVideoWidget widget = wall.getChildAt(0).findViewById(R.id.dwnld_video_widget);
        // The button's click listener takes no other click until the main looper has run.
        widget.findViewById(R.id.playVideoButton).performClick();
        AppStart.idle(main);
        VideoView video = widget.findViewById(R.id.videoView);
        assertEquals(View.VISIBLE, video.getVisibility());
        // Here the clip arrives as a URI string, whereas the article player above sets a path.
        assertEquals(ContentServer.forApp().baseUrl() + "/media/clip.mp4", shadowOf(video).getVideoURIString());

        // After selecting row 1, the second article is the first child, which is why child 0 is
        // read again below.
        wall.setSelection(1);
        AppStart.idle(main);
        widget = wall.getChildAt(0).findViewById(R.id.dwnld_video_widget);
        widget.findViewById(R.id.playVideoButton).performClick();
        AppStart.idle(main);
        WebView page = widget.findViewById(R.id.videoWebView);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The wall appends autoplay=true to the embed URL, which the article player's URL above
        // does not carry.
        assertEquals("https://www.youtube.com/embed/park-tour?autoplay=true", shadowOf(page).getLastLoadedUrl());
    }

    /** Opens the article, taps its video block and returns the full-screen player's view. */
    private static View openVideo(String title) throws Exception {
        Activity article = ReadingTest.openArticle(title);
        ReadingTest.blockOf(article, "VideoHolder").findViewById(R.id.iv_image).performClick();
        AppStart.idle(article);
        // The full-screen player is whatever fragment now fills content_frame.
        return article.getFragmentManager().findFragmentById(R.id.content_frame).getView();
    }
}
