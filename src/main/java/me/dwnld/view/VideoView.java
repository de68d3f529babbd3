package me.dwnld.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The article's own video player: a platform video view that keeps the aspect of the video it
 * plays within the space it is given.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
