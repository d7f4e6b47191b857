/*
 * The post comes from setDynamicDetailBean before onCreate, else from the arguments, and can later
 * change through updateDynamic. initView builds the comment list and the sheet behaviour, and
 * initData makes the first load. loadComments and sendComment both fill mComments, which backs the
 * adapter, and both first note which post they asked about. An answer for a post that is no longer
 * shown leaves the list untouched. Both requests are bound to the fragment's lifecycle, and the
 * sheet callbacks and listeners are held in fields so that a host may set them before or after the
 * view exists.
 */
package com.evratix.thinksnsplus.modules.shortvideo.list.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicCommentBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's comments in a bottom sheet, with an input to add one. The host adds it into its
 * comment_content container, where it opens expanded; once hidden (hideBottomSheet or a swipe
 * down) the host's BottomSheetCallback removes it and the hide listener is told. After a comment
 * is sent the count listener gets the post's new comment count.
 */
public class CommentFragment extends TSFragment {
    /**
     * Argument key under which the post is given as a Parcelable.
     */
    public static final String BUNDLE_DYNAMIC = "dynamic";

    /**
     * Set by the setter, the arguments or updateDynamic; loads do nothing while it is null.
     */
    protected DynamicDetailBean mDynamicDetailBean;
    /**
     * The adapter's own list, changed in place and followed by notifyDataSetChanged.
     */
    private final List<DynamicCommentBean> mComments = new ArrayList<>();
    /**
     * Made from the app component's service manager, not injected.
     */
    private final BaseDynamicRepository mRepository = new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager());
    private BottomSheetBehavior<View> mBehavior;
    /**
     * Kept so that a callback set before initView is added there, and so that a later
     * setBottomSheetCallback can remove it.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback;
    private OnCommentCountUpdateListener mOnCommentCountUpdateListener;
    private OnCommentHideListener mOnCommentHideListener;
    private RecyclerView.Adapter mAdapter;
    private TextView mTvTitle;
    private EditText mEtComment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A post given through the setter wins over the arguments.
        if (mDynamicDetailBean == null && getArguments() != null) {
            mDynamicDetailBean = getArguments().getParcelable(BUNDLE_DYNAMIC);
        }
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public boolean setUseSatusbar() {
        return true;
    }

    @Override
    public void initView(View rootView) {
        mTvTitle = rootView.findViewById(R.id.tv_comment_title);
        mEtComment = rootView.findViewById(R.id.et_comment);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_comment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new CommonAdapter<DynamicCommentBean>(getContext(), R.layout.item_comment, mComments) {
            @Override
            protected void convert(ViewHolder holder, DynamicCommentBean comment, int position) {
                // A comment without a user shows an empty name.
                holder.setText(R.id.tv_name, comment.getUserInfoBean() == null ? "" : comment.getUserInfoBean().getName());
                holder.setText(R.id.tv_content, comment.getBody());
            }
        };
        recyclerView.setAdapter(mAdapter);
        rootView.findViewById(R.id.tv_send).setOnClickListener(v -> sendComment());
        mBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.ll_comment_sheet));
        // Hideable, or neither a swipe down nor hideBottomSheet could reach STATE_HIDDEN.
        mBehavior.setHideable(true);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The listener is read when the sheet hides, so one set after initView is still
                // told.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && mOnCommentHideListener != null) {
                    mOnCommentHideListener.onCommentHide();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        // Adds a host callback that was set before the view existed.
        if (mBottomSheetCallback != null) {
            mBehavior.addBottomSheetCallback(mBottomSheetCallback);
        }
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void initData() {
        loadComments();
    }

    /**
     * Sets the post without loading; before onCreate it takes the place of the arguments.
     */
    public void setDynamicDetailBean(DynamicDetailBean dynamicDetailBean) {
        mDynamicDetailBean = dynamicDetailBean;
    }

    /**
     * Shows the comments of another post.
     */
    public void updateDynamic(DynamicDetailBean dynamicDetailBean) {
        // Clears at once so the old post's comments do not stay on screen while the new ones load.
        // Before initView the adapter is null and loadComments returns early.
        mDynamicDetailBean = dynamicDetailBean;
        mComments.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        loadComments();
    }

    public void setOnCommentCountUpdateListener(OnCommentCountUpdateListener listener) {
        mOnCommentCountUpdateListener = listener;
    }

    public void setOnCommentHideListener(OnCommentHideListener listener) {
        mOnCommentHideListener = listener;
    }

    /**
     * The host's callback, replacing the one set before; null removes it.
     */
    public void setBottomSheetCallback(BottomSheetBehavior.BottomSheetCallback callback) {
        // Before initView the callback is only stored; initView adds it.
        if (mBehavior != null && mBottomSheetCallback != null) {
            mBehavior.removeBottomSheetCallback(mBottomSheetCallback);
        }
        mBottomSheetCallback = callback;
        if (mBehavior != null && callback != null) {
            mBehavior.addBottomSheetCallback(callback);
        }
    }

    /**
     * Does nothing before initView has made the behaviour.
     */
    public void showBottomSheet() {
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    /**
     * Does nothing before initView; once hidden, the sheet's callbacks take over.
     */
    public void hideBottomSheet() {
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * The sheet slid down: the keyboard goes.
     */
    public void onBottomSheetCollapsed() {
        if (mEtComment != null) {
            DeviceUtils.hideSoftKeyboard(getContext(), mEtComment);
        }
    }

    /**
     * The sheet is fully open: comments that failed to load are asked for again.
     */
    public void onBottomSheetExpanded() {
        // An empty list also means a post with no comments, which is asked for again on each
        // expand.
        if (mComments.isEmpty()) {
            loadComments();
        }
    }

    private void loadComments() {
        // No post yet, or no view yet: nothing to load.
        if (mDynamicDetailBean == null || mTvTitle == null) {
            return;
        }
        // The title shows the post's own count before the comments arrive.
        showCount();
        // Kept to tell whether the answer is still for the post on screen.
        final DynamicDetailBean dynamic = mDynamicDetailBean;
        mRepository.getComments(dynamic.getId(), null, null)
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<List<DynamicCommentBean>>() {
                    @Override
                    protected void onSuccess(List<DynamicCommentBean> data) {
                        // Compared by identity: an answer for a post switched away from is
                        // dropped.
                        if (dynamic != mDynamicDetailBean) {
                            return;
                        }
                        // Replaces the whole list with what came back.
                        mComments.clear();
                        mComments.addAll(data);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }

                    // Every exception shows the same network message.
                    @Override
                    protected void onException(Throwable throwable) {
                        showSnackErrorMessage(getString(R.string.ts_err_net_not_work));
                    }
                });
    }

    private void showCount() {
        mTvTitle.setText(getString(R.string.dynamic_comment_count_format, mDynamicDetailBean.getFeed_comment_count()));
    }

    private void sendComment() {
        // Trimmed, so input of only spaces counts as empty and no request is sent.
        String body = mEtComment.getText().toString().trim();
        if (TextUtils.isEmpty(body)) {
            showSnackErrorMessage(getString(R.string.comment_content_empty));
            return;
        }
        final DynamicDetailBean dynamic = mDynamicDetailBean;
        mRepository.sendComment(dynamic.getId(), body)
                .compose(bindToLifecycle())
                .subscribe(new BaseSubscribeForV2<DynamicCommentBean>() {
                    @Override
                    protected void onSuccess(DynamicCommentBean data) {
                        // The input is cleared and the count raised on the post the comment went
                        // to, even if another post is now shown; a count of 7 becomes 8.
                        mEtComment.setText("");
                        dynamic.setFeed_comment_count(dynamic.getFeed_comment_count() + 1);
                        if (dynamic != mDynamicDetailBean) {
                            return;
                        }
                        // The new comment goes first, and the title and listener get the new
                        // count, only while the same post is shown.
                        mComments.add(0, data);
                        mAdapter.notifyDataSetChanged();
                        showCount();
                        if (mOnCommentCountUpdateListener != null) {
                            mOnCommentCountUpdateListener.onCommentCountUpdate(dynamic.getFeed_comment_count());
                        }
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        showSnackErrorMessage(getString(R.string.ts_err_net_not_work));
                    }
                });
    }

    /**
     * The post's comment count changed.
     */
    public interface OnCommentCountUpdateListener {
        void onCommentCountUpdate(int count);
    }

    /**
     * The sheet was hidden.
     */
    public interface OnCommentHideListener {
        void onCommentHide();
    }
}
