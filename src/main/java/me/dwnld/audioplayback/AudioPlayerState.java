package me.dwnld.audioplayback;

/**
 * Whether the audio service is playing, paused, or not known to be either.
 */
public enum AudioPlayerState {
    PLAYING, PAUSED, UNKNOWN
}
