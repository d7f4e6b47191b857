package com.evratix.baseproject.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.evratix.thinksnsplus.R;

/**
 * What a list shows without rows: an image with a line of text, either "nothing here" or a
 * network error (a tap then retries, through the owner's click listener).
 */
public class EmptyView extends RelativeLayout {
    public static final int STATE_NETWORK_ERROR = 1;
    public static final int STATE_NODATA = 2;
    public static final int STATE_HIDE_LAYOUT = 3;

    private final ImageView mImageView;
    private final TextView mTvTip;
    private int mNoDataImageRes = R.drawable.ts_img_empty;
    private Integer mErrorState;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_empty, this, true);
        mImageView = findViewById(R.id.iv_empty);
        mTvTip = findViewById(R.id.tv_empty_tip);
    }

    /**
     * The image of the no-data state.
     */
    public void setErrorImag(@DrawableRes int resId) {
        mNoDataImageRes = resId;
        if (mErrorState == null || mErrorState == STATE_NODATA) {
            mImageView.setImageResource(resId);
        }
    }

    public void setErrorType(int state) {
        mErrorState = state;
        switch (state) {
            case STATE_NETWORK_ERROR:
                mImageView.setImageResource(R.drawable.ts_img_net_error);
                mTvTip.setText(R.string.ts_err_net_retry);
                setVisibility(VISIBLE);
                break;
            case STATE_NODATA:
                mImageView.setImageResource(mNoDataImageRes);
                mTvTip.setText(R.string.ts_no_data);
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
        }
    }

    /**
     * The current state, or null before any was set.
     */
    public Integer getErrorState() {
        return mErrorState;
    }

    public ImageView getImageContainerView() {
        return mImageView;
    }
}
