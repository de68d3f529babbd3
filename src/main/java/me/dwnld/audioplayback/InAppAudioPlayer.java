/*
 * A compact audio player bar that shows an AudioElement's title, creator and album art. It
 * forwards pause/resume taps to a host-supplied callback. Tapping anywhere else opens
 * AudioPlayerActivity when the global player state holds streams and an element. showPlayer and
 * pausePlayer read AudioPlayerStateHolder to pick the button icon and visibility. Album art loads
 * asynchronously, and each result is dropped if the displayed element changed after the request.
 */
package me.dwnld.audioplayback;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.graphics.Palette;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import me.dwnld.ImageFetcher;
import me.dwnld.PopupMessage;
import me.dwnld.R;
import me.dwnld.core.network.objects.article_elements.AudioElement;
import me.dwnld.utils.DLog;
import me.dwnld.utils.SimpleSubscriber;

public class InAppAudioPlayer extends LinearLayout implements View.OnClickListener {

    private static final String TAG = InAppAudioPlayer.class.getSimpleName();

    @BindView(R.id.popupProgressBar)
    ProgressBar audioPopupImageLoadProgressBar;

    @BindView(R.id.popupAlbumArtImage)
    ImageView audioImageView;

    @BindView(R.id.popupSongName)
    TextView popupSongName;

    @BindView(R.id.popupSongInfo)
    TextView popupSongInfo;

    @BindView(R.id.popupPausePlayButton)
    ImageView pausePlayButton;

    /**
     * The element currently shown; set by setAudioElement and passed to the callback on
     * pause/resume taps.
     */
    AudioElement audioElement;

    public interface InAppAudioPlayerCallback {
        void onInAppAudioPlayerPauseResumeClicked(AudioElement audioElement);
    }

    /**
     * Null until the host sets it or after releasePlayerCallback; when null, a pause/resume tap
     * hides the bar.
     */
    InAppAudioPlayerCallback inAppAudioPlayerCallback;

    public InAppAudioPlayer(Context context) {
        super(context);
        init(context);
    }

    public InAppAudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InAppAudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public InAppAudioPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout;
        // binding must come after this because the views are found among them.
        LayoutInflater.from(context).inflate(R.layout.audio_player_view, this, true);
        ButterKnife.bind(this);
        // Taps on the bar outside the pause button go to onClick and then onInAppPlayerClicked;
        // the button has its own listener.
        setOnClickListener(this);

        // In the layout editor every child is forced visible so the preview shows the full bar.
        if (isInEditMode()) {
            audioImageView.setVisibility(VISIBLE);
            popupSongName.setVisibility(VISIBLE);
            popupSongInfo.setVisibility(VISIBLE);
            pausePlayButton.setVisibility(VISIBLE);
            audioPopupImageLoadProgressBar.setVisibility(VISIBLE);
        }
    }

    public void setInAppAudioPlayerCallback(InAppAudioPlayerCallback inAppAudioPlayerCallback) {
        this.inAppAudioPlayerCallback = inAppAudioPlayerCallback;
    }

    public void releasePlayerCallback() {
        this.inAppAudioPlayerCallback = null;
    }

    /**
     * Populate the view with the information contained in the given audio element
     */

    public void setAudioElement(AudioElement audioElement) {
        // Assigned before loading art so the image request captures the new element; audioElement
        // must be non-null, as it is dereferenced below.
        this.audioElement = audioElement;

        loadAlbumArtImage();

        // TextUtils.isEmpty treats null and "" alike, so both fall back to the placeholder text.
        popupSongName.setText(!TextUtils.isEmpty(audioElement.getSoundTitle()) ?
                audioElement.getSoundTitle() : "Unknown Track");

        popupSongInfo.setText(!TextUtils.isEmpty(audioElement.getCreatorName()) ?
                audioElement.getCreatorName() : "Information Unavailable");
    }

    @OnClick(R.id.popupPausePlayButton)
    void onPauseResumeClicked() {
        // Without a callback the tap shows an error popup, logs an exception and hides the bar
        // instead of toggling playback.
        if (inAppAudioPlayerCallback != null) {
            inAppAudioPlayerCallback.onInAppAudioPlayerPauseResumeClicked(audioElement);
        } else {
            PopupMessage.showMessage("Audio player internal error occurred, Please try again at a later time." +
                    " We apologize for this inconvenience.");

            DLog.logException(TAG,
                    new Exception("InAppAudioPlayerCallback not implemented by Hosting Activity/Fragment using" +
                            " this layout or audioElement has not been set"));

            setVisibility(GONE);
        }
    }

    void onInAppPlayerClicked() {
        // Opens the full player only when at least one stream is loaded and an element is set;
        // getAudioStreams must not return null.
        if (AudioPlayerStateHolder.getAudioPlayerState().getAudioStreams().size() > 0
                && AudioPlayerStateHolder.getAudioPlayerState().getAudioElement() != null) {
            Intent startAudioPlayerActivity = new Intent(getContext(), AudioPlayerActivity.class);
            getContext().startActivity(startAudioPlayerActivity);
        }
    }

    public void showPlayer() {
        setVisibility(VISIBLE);

        // States other than PAUSED and PLAYING leave the button icon unchanged.
        if (AudioPlayerStateHolder.getAudioPlayerState().getAudioPlayerStateEnum() == AudioPlayerState.PAUSED) {
            pausePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.player_play));
        } else if (AudioPlayerStateHolder.getAudioPlayerState().getAudioPlayerStateEnum() == AudioPlayerState.PLAYING) {
            pausePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.player_pause));
        }
    }

    public void pausePlayer() {
        // The play icon is set whatever the state, since the player is now paused.
        pausePlayButton.setImageDrawable(getResources().getDrawable(R.drawable.player_play));

        // Refreshes the displayed title, creator and art from the global state, which may have
        // changed while the bar was hidden.
        if (AudioPlayerStateHolder.getAudioPlayerState().getAudioElement() != null) {
            setAudioElement(AudioPlayerStateHolder.getAudioPlayerState().getAudioElement());
        }

        // The global state decides whether a paused player stays on screen.
        if (AudioPlayerStateHolder.getAudioPlayerState().isShowPlayerWhenPaused()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Displays album art and tints the background with its light muted color
     */
    private void loadAlbumArtImage() {
        // Captured so each callback can test, by reference, whether the view still shows this
        // element; for example, if setAudioElement(B) runs before A's bitmap arrives, A's bitmap
        // and palette are discarded.
        final AudioElement requestedElement = audioElement;
        ImageFetcher.displayImage(audioElement.soundImage)
                .subscribe(new SimpleSubscriber<Bitmap>() {
                    @Override
                    public void onError(Throwable e) {
                        if (requestedElement != audioElement) {
                            return;
                        }
                        // A failed load clears the previous art so the old element's image is not
                        // left beside the new title.
                        audioImageView.setImageDrawable(null);
                    }

                    @Override
                    public void onNext(Bitmap o) {
                        if (requestedElement != audioElement) {
                            return;
                        }
                        audioImageView.setImageBitmap(o);
                        // Palette generation is asynchronous, so the element check is repeated
                        // when it finishes.
                        Palette.from(o).generate(new Palette.PaletteAsyncListener() {
                            @Override
                            public void onGenerated(Palette palette) {
                                if (requestedElement != audioElement) {
                                    return;
                                }
                                // Uses the light muted swatch, or the sound_gray resource colour
                                // when the image yields no such swatch.
                                int primary = palette.getLightMutedColor(audioImageView.getResources().getColor(R.color.sound_gray));
                                setBackgroundColor(primary);
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        onInAppPlayerClicked();
    }
}
