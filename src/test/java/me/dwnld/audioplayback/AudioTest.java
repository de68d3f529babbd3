/*
 * Drives audio playback end to end under Robolectric. A test opens an article and taps an audio
 * block's play button, then builds AudioPlaybackService by hand from the intent that the tap
 * started. It reads the service's MediaPlayer by reflection to check which stream the player
 * holds. The helpers run in order: songs registers both streams with ShadowMediaPlayer before any
 * tap, play taps and starts the service, and playButton scrolls the block list to find the button.
 * Playback state sits in AudioPlayerStateHolder, which the screens, the bar and the notification
 * all read. The last test follows a SoundCloud block down the web player path instead.
 */
package me.dwnld.audioplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

/** An audio block plays through AudioPlaybackService, the player screen and its playlist; SoundCloud in the web player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioTest {

    /** Each test stops what it played: the player's state is shared, as in one app process. */
    @After
    public void stopPlayback() {
        // Robolectric delivers the broadcast through the main looper, so idling it straight away
        // lets the stop take effect before the next test begins.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(AudioPlaybackService.STOP_BROADCAST));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theAudioBlocksPlayButtonStartsTheServiceOnItsStream() throws Exception {
        // songs must run before the tap, because ShadowMediaPlayer cannot prepare a data source
        // that has no registered media info.
        String stream = songs() + "opening.mp3";
        Activity article = ReadingTest.openArticle("City opens new river park");
        // play returns the service's own player, so every later check sees the same instance that
        // the bar and the notification control.
        MediaPlayer mediaPlayer = play(article, "The opening");
        assertTrue(mediaPlayer.isPlaying());
        // Both sides go through DataSource.toDataSource, since the shadow stores that key and not
        // the raw URL string.
        assertEquals(DataSource.toDataSource(stream), shadowOf(mediaPlayer).getDataSource());
        assertEquals("The opening", AudioPlayerStateHolder.getAudioPlayerState().getAudioElement().getSoundTitle());

        // The article's player bar shows the song, and a tap opens the player screen.
        AppStart.idle(article);
        InAppAudioPlayer bar = AppStart.findView(article.getWindow().getDecorView(), InAppAudioPlayer.class);
        // The visible texts are passed as the failure message, so a failure shows what the bar did
        // display.
        assertTrue(AppStart.visibleTexts(bar).toString(), AppStart.visibleTexts(bar).contains("The opening"));
        // So does the service's notification.
        assertEquals("The opening", notifiedSong(article));
        // The bar's button pauses the service's player, and a second tap resumes it.
        bar.findViewById(R.id.popupPausePlayButton).performClick();
        // Idling lets the pause travel from the bar to the service before isPlaying is read.
        AppStart.idle();
        assertTrue(!mediaPlayer.isPlaying());
        bar.findViewById(R.id.popupPausePlayButton).performClick();
        AppStart.idle();
        assertTrue(mediaPlayer.isPlaying());
        bar.performClick();
        // The player screen is only checked by the intent the click started; it is not built here.
        assertEquals(AudioPlayerActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }

    @Test
    public void thePlayerScreenMovesThroughTheArticlesStreamsAndStopsPastTheFirst() throws Exception {
        String server = songs();
        Activity article = ReadingTest.openArticle("City opens new river park");
        MediaPlayer mediaPlayer = play(article, "The opening");
        AppStart.idle(article);
        AppStart.findView(article.getWindow().getDecorView(), InAppAudioPlayer.class).performClick();
        // The screen is built from the exact intent the bar started, so its extras reach onCreate;
        // setup runs create, start and resume.
        Activity screen = Robolectric.buildActivity(AudioPlayerActivity.class, AppStart.nextStarted()).setup().get();

        // The playlist holds the article's streams in order, the SoundCloud one left out.
        screen.findViewById(R.id.iv_audio_playlist).performClick();
        AppStart.idle();
        Dialog playlist = ShadowDialog.getLatestDialog();
        RecyclerView rows = playlist.findViewById(R.id.playListRecyclerView);
        // Two rows, not three: the article's SoundCloud block is not among the service's streams.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(Arrays.asList("The opening", "The closing"), Arrays.asList(
                ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString(),
                ((TextView) rows.getChildAt(1).findViewById(R.id.tv_title)).getText().toString()));
        // Picking the second row resets the same MediaPlayer to the closing stream, which is why
        // the player kept from play still reports the current source.
        rows.getChildAt(1).performClick();
        AppStart.idle(screen);
        assertEquals(DataSource.toDataSource(server + "closing.mp3"), shadowOf(mediaPlayer).getDataSource());
        assertEquals("Park choir", ((TextView) screen.findViewById(R.id.tv_audio_creator)).getText().toString());

        // From the second song, previous goes back to the first, and next then returns to the
        // second.
        screen.findViewById(R.id.iv_audio_previous).performClick();
        AppStart.idle(screen);
        assertEquals(DataSource.toDataSource(server + "opening.mp3"), shadowOf(mediaPlayer).getDataSource());
        assertEquals("The opening", ((TextView) screen.findViewById(R.id.tv_audio_title)).getText().toString());
        screen.findViewById(R.id.iv_audio_next).performClick();
        AppStart.idle(screen);
        assertEquals(DataSource.toDataSource(server + "closing.mp3"), shadowOf(mediaPlayer).getDataSource());

        // Previous from the first song stops the service, and the screen closes.
        screen.findViewById(R.id.iv_audio_previous).performClick();
        // The first of these two taps goes from the closing song to the opening one; the second
        // finds no earlier song.
        screen.findViewById(R.id.iv_audio_previous).performClick();
        AppStart.idle(screen);
        // Once playback has stopped, the shared state holds no audio element.
        assertNull(AudioPlayerStateHolder.getAudioPlayerState().getAudioElement());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theSecondSongIsTheOneShownAndPreviousGoesBackToTheFirst() throws Exception {
        String server = songs();
        Activity article = ReadingTest.openArticle("City opens new river park");
        // Starting from the second block, the service still has the earlier song in its list, so
        // previous has somewhere to go.
        MediaPlayer mediaPlayer = play(article, "The closing");
        assertEquals("The closing", notifiedSong(article));
        // The previous action is sent straight as a broadcast with no screen open; the idle that
        // follows delivers it.
        article.sendBroadcast(new Intent(AudioPlaybackService.PREVIOUS_BROADCAST));
        AppStart.idle();
        assertEquals(DataSource.toDataSource(server + "opening.mp3"), shadowOf(mediaPlayer).getDataSource());
    }

    @Test
    public void aSoundCloudBlockOpensTheWebPlayerOnItsTrackAndStopsTheService() throws Exception {
        Activity article = ReadingTest.openArticle("City opens new river park");
        // This button starts no service: it sends the stop broadcast and starts the web player.
        playButton(article, "River sounds").performClick();
        // Only the last broadcast is checked, because opening the article may have sent others
        // before it.
        assertEquals(AudioPlaybackService.STOP_BROADCAST, shadowOf(article.getApplication()).getBroadcastIntents()
                .get(shadowOf(article.getApplication()).getBroadcastIntents().size() - 1).getAction());
        Intent web = AppStart.nextStarted();
        assertEquals(AudioWebPlayerActivity.class.getName(), web.getComponent().getClassName());

        Activity player = Robolectric.buildActivity(AudioWebPlayerActivity.class, web).setup().get();
        WebView page = player.findViewById(R.id.audioWebView);
        // The page is a bundled asset, not the track's URL; the track reaches the page through the
        // JavaScript bridge.
        assertEquals("file:///android_asset/soundcloud.html", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("soundcloudInterface");
        // The bridge comes back typed as Object, so its method is looked up by reflection.
        Method soundUrl = bridge.getClass().getDeclaredMethod("getSoundUrl");
        assertEquals("https%3A//api.soundcloud.com/tracks/4242", soundUrl.invoke(bridge));
        assertEquals("River sounds", ((TextView) player.findViewById(R.id.webview_toolbar_title)).getText().toString());
    }

    /** The device's decoder knows the server's two songs, a minute each; returns where they lie. */
    private static String songs() throws Exception {
        String server = ContentServer.forApp().baseUrl() + "/media/";
        for (String song : new String[] {"opening.mp3", "closing.mp3"}) {
            // Each MediaInfo gives a duration of 60000 ms and a preparation delay of 0, so prepare
            // completes at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + song), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        return server;
    }

    /** The song that the service's notification names. */
    private static String notifiedSong(Activity article) {
        // Takes the first posted notification as the service's and inflates its RemoteViews
        // content into a real view, so the song name can be read.
        View notification = shadowOf((NotificationManager) article.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0).contentView.apply(article, null);
        return ((TextView) notification.findViewById(R.id.songName)).getText().toString();
    }

    /**
     * Taps the play button of the article's audio block with this title and starts the service it
     * asks for, with the start intent parcelled as Android hands it on.
     */
    private static MediaPlayer play(Activity article, String title) throws Exception {
        playButton(article, title).performClick();
        // The click only records the service start; nothing runs until the test builds the service
        // below.
        Intent start = shadowOf(article).getNextStartedService();
        assertEquals(AudioPlaybackService.class.getName(), start.getComponent().getClassName());
        // Writing the intent to a parcel and reading it back marshals its extras the way Android
        // does, so an extra that cannot survive parcelling fails here.
        Parcel parcel = Parcel.obtain();
        start.writeToParcel(parcel, 0);
        // Rewinds to the start, so the read begins where the write began.
        parcel.setDataPosition(0);
        start = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // create followed by startCommand with flags 0 and start id 1 runs onCreate and then
        // onStartCommand, as for a first start.
        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class, start).create().startCommand(0, 1);
        AppStart.idle();
        // The player is a private field of the service, reached by reflection.
        Field player = AudioPlaybackService.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return (MediaPlayer) player.get(service.get());
    }

    private static View playButton(Activity article, String title) throws Exception {
        RecyclerView blocks = ReadingTest.currentPage(article).findViewById(R.id.rv_article_blocks);
        // Scrolls to each position in turn, because a RecyclerView only binds holders near what is
        // on screen and findViewHolderForAdapterPosition gives null for unbound ones.
        for (int i = 0; i < blocks.getAdapter().getItemCount(); i++) {
            blocks.scrollToPosition(i);
            AppStart.idle(article);
            RecyclerView.ViewHolder block = blocks.findViewHolderForAdapterPosition(i);
            // Requires both a play button and the title, so a text block that only mentions the
            // title is passed over.
            if (block != null && block.itemView.findViewById(R.id.iv_play) != null && AppStart.findText(block.itemView, title) != null) {
                return block.itemView.findViewById(R.id.iv_play);
            }
        }
        // Reached after every position has been tried without a match.
        throw new AssertionError("No audio block " + title);
    }
}
