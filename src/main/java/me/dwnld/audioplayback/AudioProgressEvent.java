/*
 * Carries one playback update in one of three shapes, chosen by constructor. The first is a
 * progress tick with the current time, the total duration and the element index. The second is a
 * notice that carries only the total duration and is flagged by isTotalDuration. The third is a
 * stop signal. Fields a constructor does not set keep their defaults, so readers should check
 * isStopped and isTotalDuration before trusting the numbers.
 */
package me.dwnld.audioplayback;

public class AudioProgressEvent {
    private boolean isStopped = false;
    private int currentProgressTime = 0;
    private int totalDuration = 0;
    private boolean isTotalDuration = false;

    /**
     * -1 means no index was given, as with the duration-only and stop shapes.
     */
    private int audioElementIndex = -1;

    public AudioProgressEvent(int currentProgressTime, int totalDuration, int audioElementIndex) {
        this.currentProgressTime = currentProgressTime;
        this.totalDuration = totalDuration;
        this.audioElementIndex = audioElementIndex;
    }

    public AudioProgressEvent(int totalDuration, boolean isTotalDuration) {
        this.isTotalDuration = isTotalDuration;
        this.totalDuration = totalDuration;
    }

    public AudioProgressEvent(boolean isStopped) {
        this.isStopped = isStopped;
    }

    public boolean isStopped() {
        return isStopped;
    }

    public int getCurrentProgressTime() {
        return currentProgressTime;
    }

    public boolean isTotalDuration() {
        return isTotalDuration;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public int getAudioElementIndex() {
        return audioElementIndex;
    }
}
