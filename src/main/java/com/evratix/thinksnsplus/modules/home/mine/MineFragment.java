/*
 * Fills the mine tab from a UserInfoBean and sends taps on its entries to other screens. initView
 * builds the presenter's component with this fragment as the view and draws the kept login user,
 * if there is one. onResume and onHiddenChanged ask the presenter for fresh data only while the
 * tab is visible, and a success comes back through updateUserInfo, which also keeps the bean for
 * the service evaluation entry.
 */
package com.evratix.thinksnsplus.modules.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.BadgeView;
import com.evratix.baseproject.widget.UserAvatarView;
import com.evratix.baseproject.widget.button.CombinationButton;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity;
import com.evratix.thinksnsplus.modules.home.mine.circle.MineCircleListActivity;
import com.evratix.thinksnsplus.modules.home.mine.follow.FollowFansListActivity;
import com.evratix.thinksnsplus.modules.home.mine.mycode.MyCodeActivity;
import com.evratix.thinksnsplus.modules.home.mine.vip.VipActivity;
import com.evratix.thinksnsplus.modules.qa.main.QAMainActivity;
import com.evratix.thinksnsplus.modules.task.center.TaskCenterActivity;
import com.evratix.thinksnsplus.modules.task.service.ApplyBecomeServiceUserActivity;
import com.evratix.thinksnsplus.modules.task.service.evaluation.ServiceEvaluationListFragment;
import com.evratix.thinksnsplus.modules.wallet.WalletActivity;
import com.evratix.thinksnsplus.modules.wallet.coins.MineCoinsActivity;
import com.evratix.thinksnsplus.modules.wallet.scanpay.ScanCodeActivity;
import com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions.MerchantTransactionsListActivity;
import com.evratix.thinksnsplus.utils.ImageUtils;
import com.evratix.thinksnsplus.widget.IconTextView;
import com.evratix.thinksnsplus.widget.MineCircleView;

/**
 * The mine tab: the logged-in user's avatar, name, signature, verification, fans, follows and
 * invites, the VIP card, and the entries to the user's own screens. The user is shown from the
 * kept login at once and brought up to date from the server each time the tab shows.
 */
public class MineFragment extends TSFragment<MineContract.Presenter> implements MineContract.View {
    /**
     * View fields read by updateUserInfo; while mTvUserName is still null, updateUserInfo treats
     * the views as not ready and draws nothing.
     */
    UserAvatarView mIvHeadIcon;
    TextView mTvUserName;
    IconTextView mTvVerifyName;
    TextView mTvUserSignature;
    TextView mTvFansCount;
    TextView mTvFollowCount;
    TextView mTvInviteCount;
    CombinationButton mBtWallet;
    CombinationButton btMineIntegration;
    BadgeView mVvFansNewCount;
    View mInviteContainer;
    View ivCircleNewJoinedTip;
    TextView tvCircleNewJoinedText;
    TextView mTvVipDes;
    TextView mTvVipTitle;
    TextView mTvVipLookMore;
    View mRlVipCard;
    View mIvRightArrow;
    MineCircleView mMineCircleView;
    View ivQADoptedTip;
    TextView tvQAAdoptedText;
    LinearLayout mLLTaskAndCashLayout;
    LinearLayout mLLMyTaskLayout;
    LinearLayout mLLCash;
    ConstraintLayout mClFourActionLayout;
    TextView mTvStar;
    TextView mTvRank;
    TextView mTvReceivePayment;
    TextView mTvScan;
    CombinationButton mCombinationServiceEvaluation;

    /**
     * The bean drawn last; it stays null until updateUserInfo gets a non-null user while the views
     * are ready.
     */
    private UserInfoBean mUserInfoBean;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getBodyLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // A new component is built on every initView call, tied to this fragment through
        // MinePresenterModule.
        DaggerMinePresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .minePresenterModule(new MinePresenterModule(this))
                .build()
                .inject(this);
        // With no kept login nothing is drawn here, and the views stay empty until a server result
        // arrives.
        if (AppApplication.getCurrentLoginAuth() != null) {
            updateUserInfo(AppApplication.getCurrentLoginAuth().getUser());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden, so the check stops a hidden tab from
        // requesting; showing it again goes through onHiddenChanged instead.
        if (!isHidden()) {
            mPresenter.getUserInfoFromServer();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to shown starts a request; hiding does nothing.
        if (!hidden) {
            mPresenter.getUserInfoFromServer();
        }
    }

    @Override
    public void updateUserInfo(UserInfoBean userInfoBean) {
        // Drops a null user, and drops calls made before the views are ready.
        if (userInfoBean == null || mTvUserName == null) {
            return;
        }
        mUserInfoBean = userInfoBean;
        ImageUtils.loadUserHead(userInfoBean, mIvHeadIcon, false);
        mTvUserName.setText(userInfoBean.getName());
        // An intro that is null or empty shows mine_intro_empty instead.
        mTvUserSignature.setText(userInfoBean.getIntro() == null || userInfoBean.getIntro().isEmpty()
                ? getString(R.string.mine_intro_empty) : userInfoBean.getIntro());
        // Verified only when a verification exists and its status is exactly 1; a status of 0 or 2
        // shows mine_not_verified.
        boolean verified = userInfoBean.getVerified() != null && userInfoBean.getVerified().getStatus() == 1;
        mTvVerifyName.setText(verified ? R.string.mine_verified : R.string.mine_not_verified);
        // With no extra, the three counts show 0 and the new-fans badge is given 0.
        UserInfoBean.ExtraBean extra = userInfoBean.getExtra();
        mTvFansCount.setText(String.valueOf(extra == null ? 0 : extra.getFollowers_count()));
        mTvFollowCount.setText(String.valueOf(extra == null ? 0 : extra.getFollowings_count()));
        mTvInviteCount.setText(String.valueOf(extra == null ? 0 : extra.getInvite_count()));
        mVvFansNewCount.setBadgeCount(extra == null ? 0 : extra.getNew_followers_count());
        // Falls back to be_vip when the user has no VIP or the VIP has no name.
        mTvVipTitle.setText(userInfoBean.getVip() != null && userInfoBean.getVip().getName() != null
                ? userInfoBean.getVip().getName() : getString(R.string.be_vip));
        // With no wallet the right text is empty, while the integration row below shows "0" when
        // there is no currency.
        mBtWallet.setRightText(userInfoBean.getWallet() == null ? ""
                : String.valueOf(ConvertUtils.fen2yuan(userInfoBean.getWallet().getBalance())));
        btMineIntegration.setRightText(userInfoBean.getCurrency() == null ? "0" : String.valueOf(userInfoBean.getCurrency().getSum()));
        // GONE removes the service evaluation entry from the layout for users who are not service
        // users.
        mCombinationServiceEvaluation.setVisibility(userInfoBean.isServiceUser() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the target screen by the clicked view's id; ids not listed do nothing. The current
     * user's id is read once, before the switch, for the entries that take a user.
     */
    public void onClick(View view) {
        long userId = AppApplication.getMyUserId();
        switch (view.getId()) {
            case R.id.rl_userinfo_container:
                startActivity(new Intent(mActivity, UserInfoActivity.class));
                break;
            case R.id.ll_fans_container:
                // true opens the fans list; the follows case below passes false.
                FollowFansListActivity.start(mActivity, userId, true);
                break;
            case R.id.ll_follow_container:
                FollowFansListActivity.start(mActivity, userId, false);
                break;
            case R.id.bt_wallet:
                WalletActivity.start(mActivity);
                break;
            case R.id.bt_mine_integration:
                startActivity(new Intent(mActivity, MineCoinsActivity.class));
                break;
            case R.id.tv_vip_look_more:
                VipActivity.start(mActivity);
                break;
            case R.id.ll_my_task:
                startActivity(new Intent(mActivity, TaskCenterActivity.class));
                break;
            case R.id.ll_cash_out:
                startActivity(new Intent(mActivity, MerchantTransactionsListActivity.class));
                break;
            case R.id.tv_me_star:
                startActivity(new Intent(mActivity, MineCollectActivity.class));
                break;
            case R.id.tv_me_rank:
                startActivity(new Intent(mActivity, RankActivity.class));
                break;
            case R.id.tv_me_receive_payment_code:
                startActivity(new Intent(mActivity, MyCodeActivity.class));
                break;
            case R.id.tv_me_scan:
                ScanCodeActivity.start(mActivity);
                break;
            case R.id.bt_mine_service_evaluation:
                // Passes the bean drawn last, which is null if no user has been drawn yet.
                ServiceEvaluationListFragment.startActivity(mActivity, mUserInfoBean);
                break;
            case R.id.bt_draft_box:
                startActivity(new Intent(mActivity, DraftBoxActivity.class));
                break;
            case R.id.bt_setting:
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
            case R.id.bt_attened_circle:
                // false goes in as the select flag, with the current user's id.
                MineCircleListActivity.start(mActivity, false, userId);
                break;
            case R.id.bt_mine_paied:
                startActivity(new Intent(mActivity, MinePaidActivity.class));
                break;
            case R.id.bt_mine_qa:
                startActivity(new Intent(mActivity, QAMainActivity.class));
                break;
            case R.id.bt_mine_apply_service:
                startActivity(new Intent(mActivity, ApplyBecomeServiceUserActivity.class));
                break;
            default:
                break;
        }
    }
}
