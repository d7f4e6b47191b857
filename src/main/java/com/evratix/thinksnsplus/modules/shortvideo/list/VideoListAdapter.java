/*
 * Binds each post to a full-page row and turns taps into calls on two listeners.
 * OnClickEventListener gets close, comment input, circle join and the gestures on the video.
 * OnActionClickListener gets the row's action buttons by index. Both listeners are read at click
 * time and may be null, so setting them after binding still takes effect. Subclasses give the
 * initial position, which bounds preloading, and the page source, which hides the circle button on
 * circle detail. The preloads ask for covers at screen size.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.widget.video.TSVideoPlayer;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * One post a page: its video (the cover until it plays), author, text, circle, and the actions
 * like (0), reward (1), comments (2), share (3), more (4) and follow the author (5), which go to
 * the OnActionClickListener. A double tap on the video likes, a long press shares, a tap pauses or
 * plays. Covers of the next pages are loaded ahead (RecyclerViewPreloader), from the initial page on.
 */
public abstract class VideoListAdapter extends CommonAdapter<DynamicDetailBean>
        implements ListPreloader.PreloadModelProvider<DynamicDetailBean>, ListPreloader.PreloadSizeProvider<DynamicDetailBean> {
    /**
     * Used both by convert and by the preloader, so both go through the same Glide requests.
     */
    private final RequestManager mRequestManager;
    private OnClickEventListener mOnClickEventListener;
    private OnActionClickListener mOnActionClickListener;

    public VideoListAdapter(Context context, List<DynamicDetailBean> datas, RequestManager requestManager) {
        super(context, R.layout.item_video_list, datas);
        mRequestManager = requestManager;
    }

    /**
     * The page the list opens on.
     */
    public abstract int getInitialPosition();

    /**
     * The screen the list was opened from (VideoListFragment.FROM_*), or empty.
     */
    public abstract String getPageFrom();

    public void setOnClickEventListener(OnClickEventListener onClickEventListener) {
        mOnClickEventListener = onClickEventListener;
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        mOnActionClickListener = onActionClickListener;
    }

    @Override
    protected void convert(ViewHolder holder, DynamicDetailBean bean, int position) {
        TSVideoPlayer player = holder.getView(com.xulianfuwu.www.R.id.videoplayer);
        // A post with no video gives the player a null url.
        player.setUp(bean.getVideo() == null ? null : bean.getVideo().getUrl(), true, null);
        player.setPlayPosition(position);
        // With no image the model is null, and Glide then shows the placeholder.
        mRequestManager.load(cover(bean)).placeholder(R.drawable.shape_default_image).into((android.widget.ImageView) player.getThumbImageView());
        // A new detector is made on each bind, closing over this row's bean and player.
        GestureDetector detector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down makes the view keep getting the gesture, and without it no
                // tap, double tap or long press would be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only once the double-tap wait passes with no second tap, so a double tap
                // never also toggles playback.
                return player.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnClickEventListener != null) {
                    mOnClickEventListener.onLikeClicked(bean);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnClickEventListener != null) {
                    mOnClickEventListener.onShareClicked(bean);
                }
            }
        });
        // When the detector returns true, the player's own onTouchEvent is skipped, which is why a
        // single tap calls performClick itself.
        player.setOnTouchListener((v, event) -> detector.onTouchEvent(event));

        // No author gives an empty name; otherwise "@" is put before the name.
        holder.setText(R.id.tv_name, bean.getUserInfoBean() == null ? "" : "@" + bean.getUserInfoBean().getName());
        holder.setText(R.id.tv_content, bean.getFeed_content());
        bindLike(holder, bean);
        holder.setText(R.id.tv_comment, ConvertUtils.numberConvert(bean.getFeed_comment_count()));
        // The follow button is hidden on the user's own posts.
        boolean isSelf = bean.getUser_id() == AppApplication.getMyUserId();
        // Without author info the button reads as not followed.
        boolean following = bean.getUserInfoBean() != null && bean.getUserInfoBean().isFollower();
        holder.setVisible(R.id.tv_follow, !isSelf);
        holder.setText(R.id.tv_follow, mContext.getString(following ? R.string.followed : R.string.follow));
        // Only the first topic counts, and null or empty topics hide the circle button.
        CircleListBean circle = bean.getTopics() == null || bean.getTopics().isEmpty() ? null : bean.getTopics().get(0);
        // A null page source does not equal FROM_CIRCLE_DETAIL, so the button still shows.
        holder.setVisible(R.id.tv_topic_follow, circle != null && !VideoListFragment.FROM_CIRCLE_DETAIL.equals(getPageFrom()));
        if (circle != null) {
            // The join string is formatted with the circle's reward amount count.
            holder.setText(R.id.tv_topic_follow, mContext.getString(circle.isHas_followed() ? R.string.video_circle_joined : R.string.video_circle_join, circle.getReward_amount_count()));
            holder.getView(R.id.tv_topic_follow).setOnClickListener(v -> {
                if (mOnClickEventListener != null) {
                    mOnClickEventListener.onCatFollowClick(circle);
                }
            });
        }
        holder.getView(R.id.iv_close).setOnClickListener(v -> {
            if (mOnClickEventListener != null) {
                mOnClickEventListener.onCloseClick();
            }
        });
        holder.getView(R.id.tv_say_something).setOnClickListener(v -> {
            if (mOnClickEventListener != null) {
                mOnClickEventListener.onCommentClick(bean);
            }
        });
        // The index in this array is the code sent to onActionClick, so reordering it changes what
        // every listener receives.
        int[] actions = {R.id.tv_like, R.id.tv_reward, R.id.tv_comment, R.id.tv_share, R.id.iv_more, R.id.tv_follow};
        for (int i = 0; i < actions.length; i++) {
            // A per-iteration copy for the lambda to capture.
            final int action = i;
            holder.getView(actions[i]).setOnClickListener(v -> {
                if (mOnActionClickListener != null) {
                    mOnActionClickListener.onActionClick(action);
                }
                // A like is turned at once, before the server answers.
                if (action == 0) {
                    // bindLike reads the bean again, so the new count and state show only if the
                    // listener changed the bean before returning.
                    bindLike(holder, bean);
                }
            });
        }
    }

    /**
     * Selected marks a liked post, and the count is shortened by numberConvert.
     */
    private void bindLike(ViewHolder holder, DynamicDetailBean bean) {
        TextView like = holder.getView(R.id.tv_like);
        like.setText(ConvertUtils.numberConvert(bean.getFeed_digg_count()));
        like.setSelected(bean.isHas_digg());
    }

    @Nullable
    private static String cover(DynamicDetailBean bean) {
        // The first image's url, or null when there are no images.
        return bean.getImages() == null || bean.getImages().isEmpty() ? null : bean.getImages().get(0).getUrl();
    }

    @NonNull
    @Override
    public List<DynamicDetailBean> getPreloadItems(int position) {
        // Example: with initial position 3, positions 0 to 2 preload nothing. Neither does a
        // position past the data or a post without a cover.
        if (position < getInitialPosition() || position >= mDatas.size() || cover(mDatas.get(position)) == null) {
            return Collections.emptyList();
        }
        return Collections.singletonList(mDatas.get(position));
    }

    @Nullable
    @Override
    public RequestBuilder<?> getPreloadRequestBuilder(@NonNull DynamicDetailBean item) {
        // Items reach here only through getPreloadItems, so each has a cover.
        return mRequestManager.load(cover(item));
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull DynamicDetailBean item, int adapterPosition, int perItemPosition) {
        // The screen's size in px, the same for every item.
        return new int[]{mContext.getResources().getDisplayMetrics().widthPixels, mContext.getResources().getDisplayMetrics().heightPixels};
    }

    /**
     * Taps of a page that the list handles.
     */
    public interface OnClickEventListener {
        void onCloseClick();

        void onShareClicked(DynamicDetailBean dynamicBean);

        void onLikeClicked(DynamicDetailBean dynamicBean);

        void onCommentClick(DynamicDetailBean dynamicBean);

        void onCatFollowClick(CircleListBean circleListBean);
    }

    /**
     * An action of the page on screen, by its index (see the class comment).
     */
    public interface OnActionClickListener {
        /**
         * position is the action code, not an adapter position.
         */
        void onActionClick(int position);
    }
}
