/*
 * Callbacks an audio player fires for state changes, preparation, playback start and errors.
 */
package me.dwnld.utils;

public interface AudioPlayerListener {

    void onAudioStateUpdated();

    void onStartedPlaying();

    void onPreparing();

    void onPrepared();

    void onAudioError(int errorType, int what);
}
