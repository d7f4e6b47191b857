/*
 * Connects PersonalCenterContainerFragment's header and toolbar fields to the views of its layout.
 * The constructor finds each field's view by id under the given root and passes the field's name,
 * so a missing view is reported by name. unbind later sets the same fields to null and drops the
 * target. A binding can be unbound only once: a second unbind throws.
 */
package com.evratix.thinksnsplus.modules.personal_center.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.widget.MineCircleView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds PersonalCenterContainerFragment's view fields to views found under the source view, and
 * clears them again in unbind.
 */
public class PersonalCenterContainerFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private PersonalCenterContainerFragment target;

    /**
     * Like any view lookup, this must run on the main thread. Every listed id must exist under
     * source or the constructor throws, so a view removed from the layout must also have its field
     * removed here.
     */
    @UiThread
    public PersonalCenterContainerFragment_ViewBinding(PersonalCenterContainerFragment target, View source) {
        this.target = target;

        // The description string appears only in the error message when R.id.al_appbar is not
        // found.
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.al_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        // Views bound with findRequiredView stay plain View fields with no cast. The typed lookups
        // also check the view's class and fail when the layout uses a different type.
        target.headerContainerView = Utils.findRequiredView(source, R.id.ll_coantinaer, "field 'headerContainerView'");
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.mMineCircleView = Utils.findRequiredViewAsType(source, R.id.mine_mcv_view, "field 'mMineCircleView'", MineCircleView.class);
        // The avatar field's type is UserAvatarView, so the view at iv_head_icon must be of that
        // class.
        target.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
        target.mIvCertify = Utils.findRequiredViewAsType(source, R.id.iv_verify_icon, "field 'mIvCertify'", ImageView.class);
        target.mTvCertify = Utils.findRequiredViewAsType(source, R.id.tv_verify, "field 'mTvCertify'", TextView.class);
        target.mTvUserIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_intro, "field 'mTvUserIntro'", TextView.class);
        target.mLlUserTags = Utils.findRequiredViewAsType(source, R.id.ll_user_tags, "field 'mLlUserTags'", LinearLayout.class);
        target.mLlCertify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'mLlCertify'", LinearLayout.class);
        target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
        target.mTvServiceLevel = Utils.findRequiredViewAsType(source, R.id.tv_service_level, "field 'mTvServiceLevel'", TextView.class);
        target.mTvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_count, "field 'mTvDynamicCount'", TextView.class);
        target.mLlineView = Utils.findRequiredView(source, R.id.ll_line, "field 'mLlineView'");
        target.mBtFollow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'mBtFollow'", TextView.class);
        target.mBtChat = Utils.findRequiredViewAsType(source, R.id.bt_chat, "field 'mBtChat'", TextView.class);
        target.mHeaderTopEmpty = Utils.findRequiredView(source, R.id.v_top_empty, "field 'mHeaderTopEmpty'");
        target.mLlChatContainer = Utils.findRequiredView(source, R.id.ll_chat_container, "field 'mLlChatContainer'");
        target.mLlDynamicCountContainer = Utils.findRequiredView(source, R.id.ll_dynamic_count_container, "field 'mLlDynamicCountContainer'");
        target.mIvRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
        target.mTvUserCircleCount = Utils.findRequiredViewAsType(source, R.id.tv_circle_count, "field 'mTvUserCircleCount'", TextView.class);
        target.mFlDeleted = Utils.findRequiredView(source, R.id.fl_deleted, "field 'mFlDeleted'");
        target.mRlToolbar = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'mRlToolbar'");
        // The toolbar title uses the id tv_name and the header name uses tv_user_name; they are
        // two separate fields.
        target.mTvToolbarCenter = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvToolbarCenter'", TextView.class);
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        target.mVLineToolbar = Utils.findRequiredView(source, R.id.v_line_toolbar, "field 'mVLineToolbar'");
        // Last lookup. unbind clears the fields in the same order, so a field added here also
        // needs its null line there.
        target.mTvAddres = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddres'", TextView.class);
    }

    /**
     * A subclass that overrides unbind must call this one, or its fields stay set.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterContainerFragment target = this.target;
        // A second unbind fails at once instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so any later unbind hits the check
        // above.
        this.target = null;

        // Clearing the fields means the fragment object no longer holds the destroyed views.
        target.mAppBarLayout = null;
        target.headerContainerView = null;
        target.tv_user_name = null;
        target.mMineCircleView = null;
        target.mIvHeadIcon = null;
        target.mIvCertify = null;
        target.mTvCertify = null;
        target.mTvUserIntro = null;
        target.mLlUserTags = null;
        target.mLlCertify = null;
        target.mLlAddress = null;
        target.mTvServiceLevel = null;
        target.mTvDynamicCount = null;
        target.mLlineView = null;
        target.mBtFollow = null;
        target.mBtChat = null;
        target.mHeaderTopEmpty = null;
        target.mLlChatContainer = null;
        target.mLlDynamicCountContainer = null;
        target.mIvRefresh = null;
        target.mTvUserCircleCount = null;
        target.mFlDeleted = null;
        target.mRlToolbar = null;
        target.mTvToolbarCenter = null;
        target.mIvBack = null;
        target.mIvMore = null;
        target.mIvShare = null;
        target.mVLineToolbar = null;
        target.mTvAddres = null;
    }
}
