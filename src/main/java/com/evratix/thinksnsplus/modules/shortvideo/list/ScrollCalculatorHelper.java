package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Chooses the player of a list that plays: the first whose middle lies in the band between
 * rangeTop and rangeBottom (px from the screen's top). Only one plays at a time (GSYVideoManager).
 */
public class ScrollCalculatorHelper {
    private final int mPlayId;
    private final int mRangeTop;
    private final int mRangeBottom;

    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        mPlayId = playId;
        mRangeTop = rangeTop;
        mRangeBottom = rangeBottom;
    }

    /**
     * Looks at the list's shown rows from first to last (-1: to the last shown).
     */
    public void calculatePlay(RecyclerView list, int first, int last) {
        int end = last < 0 ? list.getChildCount() - 1 : Math.min(last, list.getChildCount() - 1);
        int[] location = new int[2];
        for (int i = Math.max(first, 0); i <= end; i++) {
            View child = list.getChildAt(i);
            StandardGSYVideoPlayer player = child == null ? null : child.findViewById(mPlayId);
            if (player == null) {
                continue;
            }
            player.getLocationOnScreen(location);
            int middle = location[1] + player.getHeight() / 2;
            if (middle >= mRangeTop && middle <= mRangeBottom) {
                if (!player.isInPlayingState()) {
                    player.startPlayLogic();
                }
                return;
            }
        }
    }

    public void release() {
        GSYVideoManager.releaseAllVideos();
    }
}
