// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a video view
// over Android's VideoView that shows a thumb until playback starts, plays one url at a time through
// GSYVideoManager. A tap pauses or resumes.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class StandardGSYVideoPlayer extends FrameLayout {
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

    /**
     * This stub ignores cacheWithPlay and title; GSYVideoPlayer uses the first to cache the video
     * while playing and shows the title in its top bar.
     */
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

}
