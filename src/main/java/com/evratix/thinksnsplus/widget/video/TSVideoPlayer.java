package com.evratix.thinksnsplus.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player: a page of the short-video list shows its post's cover in the thumb view
 * until the video plays.
 */
public class TSVideoPlayer extends StandardGSYVideoPlayer {
    public TSVideoPlayer(Context context) {
        super(context);
    }

    public TSVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
