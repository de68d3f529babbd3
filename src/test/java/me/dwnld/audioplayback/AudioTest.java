package me.dwnld.audioplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dwnld.stub.AppStart;
import dwnld.stub.ContentServer;

import me.dwnld.R;
import me.dwnld.articles.ReadingTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** J31: an audio block plays through AudioPlaybackService. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AudioTest {

    @Test
    public void theAudioBlocksPlayButtonStartsTheServiceOnItsStream() throws Exception {
        String stream = ContentServer.forApp().baseUrl() + "/media/opening.mp3";
        // The device's decoder: the stream lasts a minute.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity article = ReadingTest.openArticle("City opens new river park");
        RecyclerView blocks = ReadingTest.currentPage(article).findViewById(R.id.rv_article_blocks);
        View play = null;
        for (int i = 0; i < blocks.getAdapter().getItemCount() && play == null; i++) {
            blocks.scrollToPosition(i);
            AppStart.idle(article);
            play = blocks.findViewById(R.id.iv_play);
        }
        play.performClick();
        Intent start = shadowOf(article).getNextStartedService();
        assertEquals(AudioPlaybackService.class.getName(), start.getComponent().getClassName());

        ServiceController<AudioPlaybackService> service = Robolectric.buildService(AudioPlaybackService.class, start).create().startCommand(0, 1);
        AppStart.idle();
        Field player = AudioPlaybackService.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        MediaPlayer mediaPlayer = (MediaPlayer) player.get(service.get());
        assertTrue(mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(stream), shadowOf(mediaPlayer).getDataSource());
        assertEquals("The opening", AudioPlayerStateHolder.getAudioPlayerState().getAudioElement().getSoundTitle());

        // The article's player bar shows the song, and a tap opens the player screen.
        AppStart.idle(article);
        InAppAudioPlayer bar = AppStart.findView(article.getWindow().getDecorView(), InAppAudioPlayer.class);
        assertTrue(AppStart.visibleTexts(bar).toString(), AppStart.visibleTexts(bar).contains("The opening"));
        // Its button pauses the service's player, and a second tap resumes it.
        bar.findViewById(R.id.popupPausePlayButton).performClick();
        AppStart.idle();
        assertTrue(!mediaPlayer.isPlaying());
        bar.findViewById(R.id.popupPausePlayButton).performClick();
        AppStart.idle();
        assertTrue(mediaPlayer.isPlaying());
        bar.performClick();
        assertEquals(AudioPlayerActivity.class.getName(), AppStart.nextStarted().getComponent().getClassName());
    }
}
