package me.dwnld.audioplayback;

import me.dwnld.core.network.objects.article_elements.AudioElement;

/**
 * Posted on the RxBus by the audio service when playback starts, resumes, pauses or stops: the
 * element playing (null once stopped) and whether it is paused.
 */
public class AudioPlayerEvents {
    private final boolean paused;
    private final AudioElement audioElement;

    /** Playback of the element started or resumed. */
    public AudioPlayerEvents(AudioElement audioElement) {
        this(false, audioElement);
    }

    /** Playback stopped (paused) with no current element. */
    public AudioPlayerEvents(boolean paused) {
        this(paused, null);
    }

    public AudioPlayerEvents(boolean paused, AudioElement audioElement) {
        this.paused = paused;
        this.audioElement = audioElement;
    }

    public boolean isPaused() {
        return paused;
    }

    public AudioElement getAudioElement() {
        return audioElement;
    }
}
