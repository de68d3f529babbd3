/*
 * Shows the audio service's current song and sends its commands as broadcast intents. onCreate
 * wires the buttons and the seek bar to broadcasts and draws the state held in
 * AudioPlayerStateHolder. While the screen is resumed, two RxBus subscriptions redraw the song and
 * the play/pause icon from player events and move the seek bar from progress events. The
 * subscriptions are made in onResume and dropped in onPause, so they exist only while the screen
 * is in front. A null element, whether from the state holder or from an event, closes the screen.
 */
package me.dwnld.audioplayback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import me.dwnld.AbstractActivity;
import me.dwnld.ImageFetcher;
import me.dwnld.R;
import me.dwnld.RxBus;
import me.dwnld.core.network.objects.article_elements.AudioElement;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The audio player screen: the song that AudioPlaybackService plays, with play/pause, previous,
 * next, a seek bar and the playlist. The buttons send the service's broadcasts; the screen follows
 * the service's events.
 */
public class AudioPlayerActivity extends AbstractActivity implements AudioPlaylistDialog.AudioPlayListCallback {
    private TextView title;
    private TextView creator;
    private ImageView image;
    private ImageView playPause;
    private SeekBar seekBar;
    /**
     * These subscriptions exist only between onResume and onPause.
     */
    private Subscription playerEvents;
    private Subscription progressEvents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        title = (TextView) findViewById(R.id.tv_audio_title);
        creator = (TextView) findViewById(R.id.tv_audio_creator);
        image = (ImageView) findViewById(R.id.iv_audio_image);
        playPause = (ImageView) findViewById(R.id.iv_audio_play_pause);
        seekBar = (SeekBar) findViewById(R.id.sb_audio_progress);
        // Play/pause sends the same PLAY broadcast in both states. The icon changes only when the
        // service reports back with an event and show runs.
        playPause.setOnClickListener(broadcastOnClick(AudioPlaybackService.PLAY_BROADCAST));
        findViewById(R.id.iv_audio_next).setOnClickListener(broadcastOnClick(AudioPlaybackService.NEXT_BROADCAST));
        findViewById(R.id.iv_audio_previous).setOnClickListener(broadcastOnClick(AudioPlaybackService.PREVIOUS_BROADCAST));
        findViewById(R.id.iv_audio_playlist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AudioPlaylistDialog(AudioPlayerActivity.this, AudioPlayerActivity.this).show();
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only drags by the user are sent. setProgress from progress events also lands
                // here with fromUser false, and without this check every update would send a seek
                // back to the service.
                if (fromUser) {
                    sendBroadcast(new Intent(AudioPlaybackService.SEEK_BROADCAST)
                            .putExtra(AudioPlaybackService.SEEK_BROADCAST_PROGRESS_INTENT_EXTRA, progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Draws the state held at opening, so the screen is filled before the first event arrives.
        // Only PAUSED shows the play icon, so PLAYING and UNKNOWN both show pause.
        AudioPlayerStateHolder state = AudioPlayerStateHolder.getAudioPlayerState();
        show(state.getAudioElement(), state.getAudioPlayerStateEnum() == AudioPlayerState.PAUSED);
    }

    private View.OnClickListener broadcastOnClick(final String action) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendBroadcast(new Intent(action));
            }
        };
    }

    private void show(AudioElement element, boolean paused) {
        // No element means nothing is playing, so the screen closes rather than show empty fields.
        if (element == null) {
            finish();
            return;
        }
        title.setText(element.getSoundTitle());
        creator.setText(element.getCreatorName());
        ImageFetcher.displayImage(element.getSoundImage(), image);
        playPause.setImageResource(paused ? R.drawable.ic_play_playback : R.drawable.ic_pause_playback_new);
    }

    @Override
    protected void onResume() {
        super.onResume();
        playerEvents = RxBus.getInstance().forEventType(AudioPlayerEvents.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AudioPlayerEvents>() {
                    @Override
                    public void call(AudioPlayerEvents event) {
                        show(event.getAudioElement(), event.isPaused());
                    }
                });
        progressEvents = RxBus.getInstance().forEventType(AudioProgressEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AudioProgressEvent>() {
                    @Override
                    public void call(AudioProgressEvent event) {
                        // A total-duration event only sets the range. Any other event sets both
                        // range and position, unless it reports that playback stopped; then the
                        // bar stays where it was.
                        if (event.isTotalDuration()) {
                            seekBar.setMax(event.getTotalDuration());
                        } else if (!event.isStopped()) {
                            seekBar.setMax(event.getTotalDuration());
                            seekBar.setProgress(event.getCurrentProgressTime());
                        }
                    }
                });
    }

    @Override
    protected void onPause() {
        // Unsubscribing here stops events from redrawing a screen that is no longer in front.
        playerEvents.unsubscribe();
        progressEvents.unsubscribe();
        super.onPause();
    }

    @Override
    public void onPlayListItemClicked(int position) {
        // position is the index of the tapped playlist row and is passed to the service unchanged.
        sendBroadcast(new Intent(AudioPlaybackService.SELECT_SONG_BROADCAST)
                .putExtra(AudioPlaybackService.SELECT_SONG_BROADCAST_INTENT_EXTRA, position));
    }
}
