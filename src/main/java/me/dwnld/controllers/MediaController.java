package me.dwnld.controllers;

import android.app.Activity;
import android.view.View;

import me.dwnld.view.VideoView;

/**
 * The play, pause and seek bar of an article's video, anchored to the video's widget.
 */
public class MediaController extends android.widget.MediaController {

    public MediaController(Activity activity, View anchor, VideoView videoView, boolean useFastForward) {
        super(activity, useFastForward);
        setMediaPlayer(videoView);
        setAnchorView(anchor);
    }
}
