package com.evratix.thinksnsplus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

/**
 * The row of a user's circles on the mine tab and the personal page. Circles lie outside this part
 * of the app, so it stays an empty row that keeps what it is given.
 */
public class MineCircleView extends LinearLayout {
    private int mCurrentStyleType;
    private boolean mNeedBtAddMine;
    private OnMineCircleFollowClickListener mOnMineCircleFollowClickListener;

    public MineCircleView(Context context) {
        super(context);
    }

    public MineCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 the mine tab's style, 1 the personal page's.
     */
    public void setCurrentStyleType(int currentStyleType) {
        mCurrentStyleType = currentStyleType;
    }

    /**
     * Whether the row ends with the button to create a circle.
     */
    public void setNeedBtAddMine(boolean needBtAddMine) {
        mNeedBtAddMine = needBtAddMine;
    }

    public void setOnMineCircleFollowClickListener(OnMineCircleFollowClickListener listener) {
        mOnMineCircleFollowClickListener = listener;
    }

    /**
     * The user's circles; the more click opens all of them.
     */
    public void initData(List<CircleListBean> circles, boolean isFromNet, UserInfoBean userInfoBean, OnClickListener moreClickListener) {
        setOnClickListener(moreClickListener);
    }

    /**
     * A circle's join button was clicked.
     */
    public interface OnMineCircleFollowClickListener {
        void onFollowClick(View view, CircleListBean circle);
    }
}
