/*
 * Connects MineFragment to its inflated layout: the constructor looks up each required view by
 * resource id, stores it in the fragment's fields, and attaches debounced click listeners that all
 * forward to the single fragment.onClick(View) handler. Views that only take clicks are also kept
 * in this object's own fields, so that unbind can later detach their listeners. The fragment keeps
 * the returned Unbinder and must call unbind exactly once when its view is torn down. After that,
 * the fragment's view fields are null, and a second call throws.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evratix.baseproject.widget.BadgeView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.widget.IconTextView;
import com.evratix.thinksnsplus.widget.MineCircleView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release every view reference
 * and click listener with a single unbind call.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null value marks the bindings as already cleared.
   */
  private MineFragment fragment;

  /**
   * This field and the ones below keep the raw View of every click target, including those the
   * fragment has no field for. unbind needs them to remove the listeners.
   */
  private View walletButton;

  private View integrationButton;

  private View vipLookMoreView;

  private View myTaskLayout;

  private View cashOutLayout;

  private View starView;

  private View rankView;

  private View receivePaymentView;

  private View scanView;

  private View serviceEvaluationButton;

  private View userInfoContainer;

  private View fansContainer;

  private View followContainer;

  private View draftBoxButton;

  private View settingButton;

  private View attendedCircleButton;

  private View paidButton;

  private View qaButton;

  private View applyServiceButton;

  /**
   * Must run on the UI thread with a source view whose hierarchy contains every id named below. If
   * any lookup or type check fails, the constructor throws and binding stops partway.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment fragment, View source) {
    this.fragment = fragment;
    // Reused for each click target: it holds the found view long enough to cast it, keep it and
    // attach a listener.
    View view;
    // findRequiredViewAsType fails with an exception that names the quoted field when the id is
    // absent or the view is not a UserAvatarView. Binding never leaves a silent null field.
    fragment.mIvHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'mIvHeadIcon'", UserAvatarView.class);
    fragment.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    fragment.mTvVerifyName = Utils.findRequiredViewAsType(source, R.id.tv_verify_name, "field 'mTvVerifyName'", IconTextView.class);
    fragment.mTvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'mTvUserSignature'", TextView.class);
    fragment.mTvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'mTvFansCount'", TextView.class);
    fragment.mTvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'mTvFollowCount'", TextView.class);
    fragment.mTvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field 'mTvInviteCount'", TextView.class);
    // Click targets are found first as a plain View, because the same object serves three roles:
    // the fragment field, the kept listener target, and the view the listener is set on.
    view = Utils.findRequiredView(source, R.id.bt_wallet, "field 'mBtWallet' and method 'onClick'");
    // castView checks the found view against CombinationButton and reports the field name on a
    // mismatch.
    fragment.mBtWallet = Utils.castView(view, R.id.bt_wallet, "field 'mBtWallet'", CombinationButton.class);
    // Keeps the view so unbind can clear its listener even after the fragment field has been
    // nulled.
    walletButton = view;
    // DebouncingOnClickListener drops repeat clicks that come in before the previous click has
    // finished being handled. This stops, say, a double tap from opening the wallet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards the clicked view itself, so the fragment's one onClick must tell the buttons
        // apart, presumably by the view's id.
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_integration, "field 'btMineIntegration' and method 'onClick'");
    fragment.btMineIntegration = Utils.castView(view, R.id.bt_mine_integration, "field 'btMineIntegration'", CombinationButton.class);
    integrationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // BadgeView for new-follower counts is display-only: it is bound without a listener and needs
    // no entry among the kept click targets.
    fragment.mVvFansNewCount = Utils.findRequiredViewAsType(source, R.id.bv_fans_new_count, "field 'mVvFansNewCount'", BadgeView.class);
    // The untyped lookup returns a plain View, so this field only needs View operations such as
    // visibility. No cast check is made.
    fragment.mInviteContainer = Utils.findRequiredView(source, R.id.ll_invite_container, "field 'mInviteContainer'");
    fragment.ivCircleNewJoinedTip = Utils.findRequiredView(source, R.id.iv_circle_new_joined_tip, "field 'ivCircleNewJoinedTip'");
    fragment.tvCircleNewJoinedText = Utils.findRequiredViewAsType(source, R.id.tv_circle_new_joined_text, "field 'tvCircleNewJoinedText'", TextView.class);
    fragment.mTvVipDes = Utils.findRequiredViewAsType(source, R.id.tv_v_des, "field 'mTvVipDes'", TextView.class);
    fragment.mTvVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_v_title, "field 'mTvVipTitle'", TextView.class);
    // The look-more text takes clicks, while the VIP title and description just above are only
    // displayed.
    view = Utils.findRequiredView(source, R.id.tv_vip_look_more, "field 'mTvVipLookMore' and method 'onClick'");
    fragment.mTvVipLookMore = Utils.castView(view, R.id.tv_vip_look_more, "field 'mTvVipLookMore'", TextView.class);
    vipLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    fragment.mRlVipCard = Utils.findRequiredView(source, R.id.rl_vip_card, "field 'mRlVipCard'");
    fragment.mIvRightArrow = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'mIvRightArrow'");
    fragment.mMineCircleView = Utils.findRequiredViewAsType(source, R.id.view_mcv, "field 'mMineCircleView'", MineCircleView.class);
    fragment.ivQADoptedTip = Utils.findRequiredView(source, R.id.iv_qa_adopted_tip, "field 'ivQADoptedTip'");
    fragment.tvQAAdoptedText = Utils.findRequiredViewAsType(source, R.id.tv_qa_adopted_text, "field 'tvQAAdoptedText'", TextView.class);
    // The container for the task and cash-out entries is bound on its own, separately from its two
    // clickable children below. The fragment can then show or hide the whole row at once.
    fragment.mLLTaskAndCashLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_and_cash, "field 'mLLTaskAndCashLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_my_task, "field 'mLLMyTaskLayout' and method 'onClick'");
    fragment.mLLMyTaskLayout = Utils.castView(view, R.id.ll_my_task, "field 'mLLMyTaskLayout'", LinearLayout.class);
    myTaskLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash_out, "field 'mLLCash' and method 'onClick'");
    fragment.mLLCash = Utils.castView(view, R.id.ll_cash_out, "field 'mLLCash'", LinearLayout.class);
    cashOutLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The four-action ConstraintLayout has no listener itself. Its star, rank, payment-code and
    // scan children below each get their own listener.
    fragment.mClFourActionLayout = Utils.findRequiredViewAsType(source, R.id.cl_four_action, "field 'mClFourActionLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_me_star, "field 'mTvStar' and method 'onClick'");
    fragment.mTvStar = Utils.castView(view, R.id.tv_me_star, "field 'mTvStar'", TextView.class);
    starView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_rank, "field 'mTvRank' and method 'onClick'");
    fragment.mTvRank = Utils.castView(view, R.id.tv_me_rank, "field 'mTvRank'", TextView.class);
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The description passed to lookups covers both the field and the onClick method. This tells a
    // maintainer what broke if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_me_receive_payment_code, "field 'mTvReceivePayment' and method 'onClick'");
    fragment.mTvReceivePayment = Utils.castView(view, R.id.tv_me_receive_payment_code, "field 'mTvReceivePayment'", TextView.class);
    receivePaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_scan, "field 'mTvScan' and method 'onClick'");
    fragment.mTvScan = Utils.castView(view, R.id.tv_me_scan, "field 'mTvScan'", TextView.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // This is the last click target that also fills a fragment field. The targets after it exist
    // only to receive clicks.
    view = Utils.findRequiredView(source, R.id.bt_mine_service_evaluation, "field 'mCombinationServiceEvaluation' and method 'onClick'");
    fragment.mCombinationServiceEvaluation = Utils.castView(view, R.id.bt_mine_service_evaluation, "field 'mCombinationServiceEvaluation'", CombinationButton.class);
    serviceEvaluationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // No fragment field is set for the user-info container; the view reaches the fragment only as
    // the argument to onClick.
    view = Utils.findRequiredView(source, R.id.rl_userinfo_container, "method 'onClick'");
    userInfoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The fans and follow containers send taps to the same onClick as every other target. The
    // fragment must tell them apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_fans_container, "method 'onClick'");
    fansContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow_container, "method 'onClick'");
    followContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_draft_box, "method 'onClick'");
    draftBoxButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_setting, "method 'onClick'");
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // The resource id keeps its own spelling: the lookup depends on the exact id in the layout,
    // not on the field name.
    view = Utils.findRequiredView(source, R.id.bt_attened_circle, "method 'onClick'");
    attendedCircleButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_paied, "method 'onClick'");
    paidButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mine_qa, "method 'onClick'");
    qaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
    // This is the final binding. Because every lookup is required, a layout missing this id fails
    // even after all the earlier views have been bound.
    view = Utils.findRequiredView(source, R.id.bt_mine_apply_service, "method 'onClick'");
    applyServiceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment fragment = this.fragment;
    // Guards against a second unbind. The fragment reference is cleared on the first call, so a
    // repeat call fails loudly here instead of dereferencing nulled view fields.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so even if a later step throws, a repeat call is still
    // rejected by the check above.
    this.fragment = null;
    // Nulling the fragment's view fields drops its references to the old view hierarchy. Code that
    // touches these fields after unbind gets a NullPointerException.
    fragment.mIvHeadIcon = null;
    fragment.mTvUserName = null;
    fragment.mTvVerifyName = null;
    fragment.mTvUserSignature = null;
    fragment.mTvFansCount = null;
    fragment.mTvFollowCount = null;
    fragment.mTvInviteCount = null;
    fragment.mBtWallet = null;
    fragment.btMineIntegration = null;
    fragment.mVvFansNewCount = null;
    fragment.mInviteContainer = null;
    fragment.ivCircleNewJoinedTip = null;
    fragment.tvCircleNewJoinedText = null;
    fragment.mTvVipDes = null;
    fragment.mTvVipTitle = null;
    fragment.mTvVipLookMore = null;
    fragment.mRlVipCard = null;
    fragment.mIvRightArrow = null;
    fragment.mMineCircleView = null;
    fragment.ivQADoptedTip = null;
    fragment.tvQAAdoptedText = null;
    fragment.mLLTaskAndCashLayout = null;
    fragment.mLLMyTaskLayout = null;
    fragment.mLLCash = null;
    fragment.mClFourActionLayout = null;
    fragment.mTvStar = null;
    fragment.mTvRank = null;
    fragment.mTvReceivePayment = null;
    fragment.mTvScan = null;
    fragment.mCombinationServiceEvaluation = null;

    // Removing each listener drops the anonymous inner class, which holds the fragment through the
    // captured parameter. A view that outlives the fragment therefore no longer keeps it
    // reachable.
    walletButton.setOnClickListener(null);
    walletButton = null;
    integrationButton.setOnClickListener(null);
    integrationButton = null;
    vipLookMoreView.setOnClickListener(null);
    vipLookMoreView = null;
    myTaskLayout.setOnClickListener(null);
    myTaskLayout = null;
    cashOutLayout.setOnClickListener(null);
    cashOutLayout = null;
    starView.setOnClickListener(null);
    starView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    receivePaymentView.setOnClickListener(null);
    receivePaymentView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    serviceEvaluationButton.setOnClickListener(null);
    serviceEvaluationButton = null;
    // The click-only targets are cleared the same way; this is the only place their listeners are
    // removed, since the fragment never held them.
    userInfoContainer.setOnClickListener(null);
    userInfoContainer = null;
    fansContainer.setOnClickListener(null);
    fansContainer = null;
    followContainer.setOnClickListener(null);
    followContainer = null;
    draftBoxButton.setOnClickListener(null);
    draftBoxButton = null;
    settingButton.setOnClickListener(null);
    settingButton = null;
    attendedCircleButton.setOnClickListener(null);
    attendedCircleButton = null;
    paidButton.setOnClickListener(null);
    paidButton = null;
    qaButton.setOnClickListener(null);
    qaButton = null;
    // This is the last listener removed. After this line, no bound view still calls back into the
    // fragment.
    applyServiceButton.setOnClickListener(null);
    applyServiceButton = null;
  }
}
