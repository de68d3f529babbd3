/*
 * Keeps one process-wide audio playback state: the current element, a player state value, a
 * show-player flag and the list of streams. Callers reach the single instance through
 * getAudioPlayerState and read or change its fields directly. The playlist dialog copies
 * getAudioStreams when it is built. purgeState returns every field to its starting value.
 */
package me.dwnld.audioplayback;

import java.util.ArrayList;

import me.dwnld.core.network.objects.article_elements.AudioElement;

public class AudioPlayerStateHolder {

    /**
     * Created eagerly when the class loads, so getAudioPlayerState never returns null and needs no
     * lazy creation.
     */
    private static AudioPlayerStateHolder ourInstance = new AudioPlayerStateHolder();
    private AudioPlayerState audioPlayerStateEnum = AudioPlayerState.UNKNOWN;
    private AudioElement audioElement = null;
    private boolean showPlayer = false;
    private ArrayList<AudioElement> audioStreams = new ArrayList<>();

    private AudioPlayerStateHolder() {
    }

    public static AudioPlayerStateHolder getAudioPlayerState() {
        return ourInstance;
    }

    public AudioElement getAudioElement() {
        return audioElement;
    }

    public void setAudioElement(AudioElement audioElement) {
        this.audioElement = audioElement;
    }

    public AudioPlayerState getAudioPlayerStateEnum() {
        return audioPlayerStateEnum;
    }

    public void setAudioPlayerStateEnum(AudioPlayerState audioPlayerStateEnum) {
        this.audioPlayerStateEnum = audioPlayerStateEnum;
    }

    public boolean isShowPlayerWhenPaused() {
        return showPlayer;
    }

    public void setShowPlayer(boolean showPlayer) {
        this.showPlayer = showPlayer;
    }

    /**
     * Empties the list held until now, then keeps the caller's list itself rather than a copy, so
     * later changes the caller makes show through getAudioStreams.
     */
    public void setAudioStreams(ArrayList<AudioElement> audioStreams) {
        this.audioStreams.clear();
        this.audioStreams = audioStreams;
    }

    public ArrayList<AudioElement> getAudioStreams() {
        return audioStreams;
    }

    public void clearAudioStreams() {
        this.audioStreams.clear();
    }

    /**
     * Returns -1 when the list is empty, when no element is set, or when the element is absent.
     * indexOf compares with equals, so with streams [a, b, c] and element b the result is 1.
     */
    public int getCurrentAudioElementPosition() {
        int pos = -1;
        if (audioStreams.size() > 0 && audioElement != null) {
            pos = audioStreams.indexOf(audioElement);
        }

        return pos;
    }

    /**
     * Clears the list in place rather than replacing it, so anyone holding the list from
     * getAudioStreams sees it emptied too.
     */
    public void purgeState() {
        audioElement = null;
        audioStreams.clear();
        audioPlayerStateEnum = AudioPlayerState.UNKNOWN;
        showPlayer = false;
    }

}
