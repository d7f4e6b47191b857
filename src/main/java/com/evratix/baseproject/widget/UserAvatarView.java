package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evratix.thinksnsplus.R;

/**
 * A user's avatar with the certification mark at its lower right corner.
 */
public class UserAvatarView extends FrameLayout {
    private final ImageView mIvAvatar;
    private final ImageView mIvVerify;

    public UserAvatarView(Context context) {
        this(context, null);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_user_avatar, this, true);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvVerify = findViewById(R.id.iv_verify);
    }

    public ImageView getIvAvatar() {
        return mIvAvatar;
    }

    /**
     * View.VISIBLE, INVISIBLE or GONE for the certification mark.
     */
    public void setVerifyVisible(int visibility) {
        mIvVerify.setVisibility(visibility);
    }
}
