// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a video view
// over Android's VideoView that shows a thumb until playback starts, plays one url at a time through
// GSYVideoManager, and can open a full-screen copy over its activity. A tap pauses or resumes.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final String FULLSCREEN_TAG = "gsy_fullscreen_player";
    private final VideoView mVideoView;
    private View mThumbImageView;
    private String mUrl;
    private int mPlayPosition = -1;
    private boolean mLoaded;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mVideoView.setOnPreparedListener(mp -> mThumbImageView.setVisibility(GONE));
        mVideoView.setOnCompletionListener(mp -> mThumbImageView.setVisibility(VISIBLE));
        ImageView thumb = new ImageView(context);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(thumb);
        setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                mVideoView.pause();
            } else if (mUrl != null) {
                startPlayLogic();
            }
        });
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mLoaded = false;
        return true;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) {
            removeView(mThumbImageView);
        }
        mThumbImageView = view;
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getThumbImageView() {
        return mThumbImageView;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public boolean isInPlayingState() {
        return mVideoView.isPlaying();
    }

    public void startPlayLogic() {
        GSYVideoManager.instance().setCurrentPlayer(this);
        if (!mLoaded) {
            mVideoView.setVideoURI(Uri.parse(mUrl));
            mLoaded = true;
        }
        mVideoView.start();
    }

    public void release() {
        mVideoView.stopPlayback();
        mLoaded = false;
        mThumbImageView.setVisibility(VISIBLE);
    }

    /** Plays the same url in a player that covers the activity's content; back closes it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.setTag(FULLSCREEN_TAG);
        full.setUp(mUrl, false, null);
        full.setPlayPosition(mPlayPosition);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        full.startPlayLogic();
        return full;
    }
}
