/*
 * Builds each screen's view in code from overridable hooks and ties transient UI and background
 * streams to the view's lifetime. onCreate reads the configuration and registers on the event bus
 * if asked; onCreateView asks the hooks which parts to build; onViewCreated binds ButterKnife
 * views and runs initView and then initData. onDestroyView signals bindToLifecycle streams and
 * closes snacks, the loading dialog and popups. onDestroy unregisters from the bus and destroys
 * the presenter. Loading feedback goes either to a non-cancelable dialog or to an indefinite
 * snack, and both are cleared through hideCenterLoading.
 */
package com.evratix.baseproject.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.common.utils.DeviceUtils;
import com.evratix.common.utils.UIUtils;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trycatch.mysnackbar.Prompt;
import com.trycatch.mysnackbar.TSnackbar;

import org.simple.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * The base of every screen. Its view is, top to bottom: an optional status bar placeholder, an
 * optional toolbar (left, centre and right texts or images), an optional divider, then the body
 * from getBodyLayoutId() with an optional loading placeholder over it. initView and initData run
 * once the view exists (so Kotlin's synthetic views work), in that order. The presenter arrives
 * through setPresenter when the screen's component builds it.
 */
public abstract class TSFragment<P extends IBasePresenter> extends Fragment implements IBaseView<P> {
    /**
     * A snack message stays this long (ms) before it goes and snackViewDismissWhenTimeOut runs.
     */
    private static final int SNACK_DURATION = 1500;

    /**
     * The vertical LinearLayout built in onCreateView; it is also the view the fragment returns.
     */
    protected View mRootView;
    /**
     * Set in onAttach and again in onCreate; nothing here clears it.
     */
    protected Activity mActivity;
    protected P mPresenter;
    protected RxPermissions mRxPermissions;
    /**
     * Read once in onCreate from AppConfigDataHandler.
     */
    protected SystemConfigBean mSystemConfigBean;

    protected View mToolbarContainer;
    protected TextView mToolbarLeft;
    protected TextView mToolbarCenter;
    protected TextView mToolbarRight;
    protected TextView mToolbarRightLeft;
    protected ImageView mIvRefresh;
    protected View mStatusPlaceholderView;
    /**
     * The divider under the toolbar. It exists only when both showToolbar and showToolBarDivider
     * are true.
     */
    protected View mDriver;
    protected FrameLayout mBodyContainer;

    /**
     * This view and the three below are null unless setUseCenterLoading returned true; each method
     * that touches them checks mCenterLoadingView first.
     */
    private View mCenterLoadingView;
    private ImageView mIvCenterLoading;
    private TextView mTvCenterLoading;
    private View mPbCenterLoading;
    /**
     * Null unless setUseShadowView returned true.
     */
    private View mShadowView;
    private Dialog mCenterLoadingDialog;
    /**
     * The snack currently shown. There is at most one, because showSnack dismisses the previous
     * snack before it makes a new one.
     */
    private TSnackbar mSnackBar;
    private ActionPopupWindow mDeleteTipPopupWindow;
    private ActionPopupWindow mAuditTipPopupWindow;
    private ActionPopupWindow mSelectMapAppPopupWindow;
    /**
     * Emits once in each onDestroyView and never completes. A stream bound with takeUntil stops at
     * the first emission after it subscribed, so streams from a recreated view stop at that view's
     * destruction.
     */
    private final PublishSubject<Object> mDestroyView = PublishSubject.create();
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mSystemConfigBean = AppConfigDataHandler.getInstance().getSystemConfigBean();
        // Only when usePermisson is true; otherwise mRxPermissions stays null.
        if (usePermisson()) {
            mRxPermissions = new RxPermissions(mActivity);
        }
        if (useEventBus()) {
            // Paired with the unregister in onDestroy, so useEventBus must return the same value
            // both times.
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The placeholder is built only when the screen does not draw under the status bar itself
        // and wants the placeholder. Its colour is grey or the toolbar's colour resource.
        if (!setUseSatusbar() && setUseStatusView()) {
            mStatusPlaceholderView = new View(getContext());
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getContext(), setStatusbarGrey() ? R.color.ts_status_bar_grey : setToolBarBackgroud()));
            root.addView(mStatusPlaceholderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.getStatuBarHeight(getContext())));
        }
        if (showToolbar()) {
            mToolbarContainer = inflater.inflate(getToolBarLayoutId(), root, false);
            root.addView(mToolbarContainer);
            initDefaultToolBar(mToolbarContainer);
        }
        // Checks showToolbar again, so a divider never appears without a toolbar.
        if (showToolbar() && showToolBarDivider()) {
            mDriver = new View(getContext());
            mDriver.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ts_divider));
            root.addView(mDriver, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.ts_divider_height)));
        }
        mBodyContainer = new FrameLayout(getContext());
        // The body is inflated with mBodyContainer as parent, so its layout params resolve, but
        // with attach false; it is then added explicitly as the first child.
        mBodyContainer.addView(inflater.inflate(getBodyLayoutId(), mBodyContainer, false));
        // The shadow is added after the body, so it lies above it in the FrameLayout. It starts
        // GONE until showCommentView(true).
        if (setUseShadowView()) {
            mShadowView = new View(getContext());
            mShadowView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.ts_shadow));
            mShadowView.setVisibility(View.GONE);
            mShadowView.setOnClickListener(v -> {
                if (setNeedShadowViewClick()) {
                    onShadowViewClick();
                }
            });
            mBodyContainer.addView(mShadowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The placeholder is added last, so it covers both the body and the shadow.
        if (setUseCenterLoading()) {
            mCenterLoadingView = inflater.inflate(R.layout.view_center_loading, mBodyContainer, false);
            mIvCenterLoading = mCenterLoadingView.findViewById(R.id.iv_center_load);
            mTvCenterLoading = mCenterLoadingView.findViewById(R.id.tv_center_load_tip);
            mPbCenterLoading = mCenterLoadingView.findViewById(R.id.pb_center_load);
            mCenterLoadingView.setOnClickListener(v -> {
                // Only the error state takes a tap: it retries.
                if (mIvCenterLoading.getVisibility() == View.VISIBLE && mCenterLoadingView.isClickable()) {
                    setLoadingViewHolderClick();
                }
            });
            mBodyContainer.addView(mCenterLoadingView);
        }
        // Height 0 with weight 1 lets the body take whatever the placeholder, toolbar and divider
        // leave.
        root.addView(mBodyContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mRootView = root;
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Screens with @BindView fields get them set here, before initView.
        mUnbinder = ButterKnife.bind(this, view);
        // initView and initData run only after binding, so @BindView fields are already set in
        // both.
        initView(view);
        initData();
    }

    /**
     * A custom getToolBarLayoutId layout may lack any of these ids, so each view is null-checked
     * before use. setToolBarTextColor runs last and overrides any colour the layout gave the
     * texts.
     */
    private void initDefaultToolBar(View toolbar) {
        mToolbarLeft = toolbar.findViewById(R.id.tv_toolbar_left);
        mToolbarCenter = toolbar.findViewById(R.id.tv_toolbar_center);
        mToolbarRight = toolbar.findViewById(R.id.tv_toolbar_right);
        mToolbarRightLeft = toolbar.findViewById(R.id.tv_toolbar_right_left);
        mIvRefresh = toolbar.findViewById(R.id.iv_refresh);
        toolbar.setBackgroundColor(ContextCompat.getColor(getContext(), setToolBarBackgroud()));
        if (mToolbarCenter != null) {
            mToolbarCenter.setText(setCenterTitle());
        }
        if (mToolbarLeft != null) {
            mToolbarLeft.setText(setLeftTitle());
            // A nonzero resource becomes the left compound drawable; 0 leaves the button as text
            // only.
            if (setLeftImg() != 0) {
                setToolBarLeftImage(setLeftImg());
            }
            mToolbarLeft.setOnClickListener(v -> setLeftClick());
        }
        if (mToolbarRight != null) {
            mToolbarRight.setText(setRightTitle());
            if (setRightImg() != 0) {
                setToolBarRightImage(setRightImg());
            }
            mToolbarRight.setOnClickListener(v -> setRightClick());
        }
        // This button has no title hook and gets only an image. setRightImage also makes it
        // visible.
        if (mToolbarRightLeft != null) {
            if (setRightLeftImg() != 0) {
                setToolBarRightLeftImage(setRightLeftImg());
            }
            mToolbarRightLeft.setOnClickListener(v -> setRightLeftClick());
        }
        setToolBarTextColor();
    }

    // ---- body, data and lifecycle hooks ----

    public abstract int getBodyLayoutId();

    /**
     * Runs once the view exists; getView() and Kotlin's synthetic views are usable.
     */
    public void initView(View rootView) {
    }

    /**
     * Runs right after initView.
     */
    public void initData() {
    }

    /**
     * Back was pressed in the hosting TSActivity: true when the screen handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public boolean usePermisson() {
        return false;
    }

    /**
     * Registers the screen on the event bus for its @Subscriber methods while it lives.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void setPresenter(P presenter) {
        // Called when the screen's component is built; mPresenter is null until then, which is why
        // onDestroy checks it.
        this.mPresenter = presenter;
    }

    /**
     * Completes when the view is destroyed: a stream composed with it stops then.
     */
    public <T> Observable.Transformer<T, T> bindToLifecycle() {
        // Use it as observable.compose(bindToLifecycle()). When the view is destroyed the upstream
        // is unsubscribed and the downstream completes, so no callback touches views after
        // unbinding.
        return observable -> observable.takeUntil(mDestroyView);
    }

    @Override
    public void onDestroyView() {
        // Emits first, so bound streams stop before the views below are dismissed and unbound.
        mDestroyView.onNext(this);
        dismissSnackBar();
        hideCenterLoading();
        dismissPop(mDeleteTipPopupWindow);
        dismissPop(mAuditTipPopupWindow);
        dismissPop(mSelectMapAppPopupWindow);
        // Unbinding sets the @BindView fields back to null; the view-bound fields and their
        // listeners are released with it.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The presenter lives as long as the fragment, not its view, so it is destroyed here
        // rather than in onDestroyView.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public int getColor(@ColorRes int colorRes) {
        // Falls back to requireContext before mActivity is set; that call throws if the fragment
        // is not attached.
        return ContextCompat.getColor(mActivity != null ? mActivity : requireContext(), colorRes);
    }

    // ---- status bar ----

    /**
     * True lets the screen draw under the status bar itself (no placeholder).
     */
    public boolean setUseSatusbar() {
        return false;
    }

    /**
     * A placeholder of the status bar's height above the toolbar.
     */
    public boolean setUseStatusView() {
        return true;
    }

    /**
     * The placeholder is grey instead of the toolbar's colour.
     */
    public boolean setStatusbarGrey() {
        return false;
    }

    public void setStatusPlaceholderViewBackgroundColor(@ColorRes int colorRes) {
        // Does nothing when no placeholder was built (setUseSatusbar true or setUseStatusView
        // false).
        if (mStatusPlaceholderView != null) {
            mStatusPlaceholderView.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /**
     * Pads the toolbar down by the status bar's height, for screens drawn under the status bar.
     */
    public void setToolbarPaddingTopStatusBar() {
        if (mToolbarContainer != null) {
            // Only the top padding changes; left, right and bottom stay as they were.
            mToolbarContainer.setPadding(mToolbarContainer.getPaddingLeft(), DeviceUtils.getStatuBarHeight(getContext()),
                    mToolbarContainer.getPaddingRight(), mToolbarContainer.getPaddingBottom());
        }
    }

    // ---- toolbar ----

    public boolean showToolbar() {
        return true;
    }

    public boolean showToolBarDivider() {
        return true;
    }

    public int getToolBarLayoutId() {
        return R.layout.toolbar_custom;
    }

    /**
     * The toolbar's colour resource.
     */
    public int setToolBarBackgroud() {
        return R.color.white;
    }

    public String setCenterTitle() {
        return "";
    }

    public String setLeftTitle() {
        return "";
    }

    /**
     * The back image; 0 for none.
     */
    public int setLeftImg() {
        return R.drawable.ts_ic_back;
    }

    public String setRightTitle() {
        return "";
    }

    public int setRightImg() {
        return 0;
    }

    /**
     * The image of the second button from the right; 0 for none.
     */
    public int setRightLeftImg() {
        return 0;
    }

    /**
     * The left button: back by default.
     */
    public void setLeftClick() {
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    public void setRightClick() {
    }

    public void setRightLeftClick() {
    }

    /**
     * Colours the toolbar's texts; screens with their own colours override it.
     */
    public void setToolBarTextColor() {
        int color = ContextCompat.getColor(getContext(), R.color.ts_toolbar_text);
        // The second button from the right is not coloured here.
        for (TextView textView : new TextView[]{mToolbarLeft, mToolbarCenter, mToolbarRight}) {
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    public void setCenterText(String text) {
        if (mToolbarCenter != null) {
            mToolbarCenter.setText(text);
        }
    }

    public void setCenterTextColor(@ColorRes int colorRes) {
        if (mToolbarCenter != null) {
            mToolbarCenter.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public void setToolBarLeftImage(@DrawableRes int resImg) {
        // Resource 0 clears the image; the two-argument forms tint the drawable with the given
        // colour first.
        setLeftImage(mToolbarLeft, resImg == 0 ? null : UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    public void setToolBarLeftImage(@DrawableRes int resImg, @ColorInt int color) {
        setLeftImage(mToolbarLeft, resImg == 0 ? null : UIUtils.tintCompoundDrawables(getContext(), resImg, color));
    }

    public void setToolBarRightImage(@DrawableRes int resImg) {
        setRightImage(mToolbarRight, resImg == 0 ? null : UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    public void setToolBarRightImage(@DrawableRes int resImg, @ColorInt int color) {
        setRightImage(mToolbarRight, resImg == 0 ? null : UIUtils.tintCompoundDrawables(getContext(), resImg, color));
    }

    public void setToolBarRightLeftImage(@DrawableRes int resImg) {
        setRightImage(mToolbarRightLeft, resImg == 0 ? null : UIUtils.getCompoundDrawables(getContext(), resImg));
    }

    public void setToolBarRightLeftImage(@DrawableRes int resImg, @ColorInt int color) {
        setRightImage(mToolbarRightLeft, resImg == 0 ? null : UIUtils.tintCompoundDrawables(getContext(), resImg, color));
    }

    /**
     * The drawable goes in the left slot, and any top, right or bottom drawables are cleared.
     */
    private static void setLeftImage(TextView textView, android.graphics.drawable.Drawable drawable) {
        if (textView != null) {
            textView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * The view is made visible even when drawable is null, that is, when the resource was 0.
     */
    private static void setRightImage(TextView textView, android.graphics.drawable.Drawable drawable) {
        if (textView != null) {
            textView.setCompoundDrawables(null, null, drawable, null);
            textView.setVisibility(View.VISIBLE);
        }
    }

    // ---- shadow over the body ----

    public boolean setUseShadowView() {
        return false;
    }

    public boolean setNeedShadowViewClick() {
        return true;
    }

    /**
     * Shows or hides the comment input's shadow over the body.
     */
    public void showCommentView(boolean show) {
        // Does nothing when setUseShadowView was false.
        if (mShadowView != null) {
            mShadowView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A tap on the shadow hides it.
     */
    public void onShadowViewClick() {
        showCommentView(false);
    }

    /**
     * Whether the screen shows a reward-success view; screens that reward override it.
     */
    public boolean setUseRewardSuccessView() {
        return false;
    }

    /**
     * Whether the screen shows a comment input view.
     */
    public boolean setUseInputCommentView() {
        return false;
    }

    // ---- loading placeholder over the body ----

    /**
     * Covers the body with a loading placeholder until closeLoadingView.
     */
    public boolean setUseCenterLoading() {
        return false;
    }

    @Override
    public void closeLoadingView() {
        // Only hides the placeholder; showLoadError makes it visible again.
        if (mCenterLoadingView != null) {
            mCenterLoadingView.setVisibility(View.GONE);
        }
    }

    public void setLoadViewHolderImag(@DrawableRes int resId) {
        if (mIvCenterLoading != null) {
            mIvCenterLoading.setImageResource(resId);
        }
    }

    /**
     * The placeholder in its error state; a tap retries through setLoadingViewHolderClick.
     */
    public void showLoadViewLoadError() {
        showLoadError(true);
    }

    public void showLoadViewLoadErrorDisableClick() {
        showLoadError(false);
    }

    /**
     * The flag picks both the text and whether a tap retries, because the tap listener also checks
     * isClickable. With showLoadViewLoadErrorDisableClick, a tap does nothing.
     */
    private void showLoadError(boolean clickable) {
        if (mCenterLoadingView == null) {
            return;
        }
        mCenterLoadingView.setVisibility(View.VISIBLE);
        mPbCenterLoading.setVisibility(View.GONE);
        mIvCenterLoading.setVisibility(View.VISIBLE);
        mTvCenterLoading.setText(clickable ? R.string.ts_load_error_retry : R.string.ts_load_error);
        mCenterLoadingView.setClickable(clickable);
    }

    /**
     * The error placeholder's text tells of the network.
     */
    public void showNetErrorRefresh() {
        if (mTvCenterLoading != null) {
            mTvCenterLoading.setText(R.string.ts_err_net_retry);
        }
    }

    /**
     * A tap on the error placeholder: back to loading; screens retry their request after super.
     */
    public void setLoadingViewHolderClick() {
        if (mCenterLoadingView == null) {
            return;
        }
        // Clickability is left as it was, but the tap listener acts only while the error image is
        // visible, so taps during the reload do nothing.
        mPbCenterLoading.setVisibility(View.VISIBLE);
        mIvCenterLoading.setVisibility(View.GONE);
        mTvCenterLoading.setText(R.string.ts_loading);
    }

    // ---- blocking loading indicator ----

    /**
     * showCenterLoading uses a dialog; otherwise it shows a loading snack message.
     */
    public boolean needCenterLoadingDialog() {
        return false;
    }

    @Override
    public void showCenterLoading(String message) {
        // Without a dialog the message becomes an indefinite loading snack, which
        // hideCenterLoading later dismisses.
        if (!needCenterLoadingDialog()) {
            showSnackLoadingMessage(message);
            return;
        }
        // Nothing is shown while there is no activity or it is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // The dialog is created once and reused. Being non-cancelable, it closes only through
        // hideCenterLoading, which onDestroyView also calls.
        if (mCenterLoadingDialog == null) {
            mCenterLoadingDialog = new Dialog(mActivity);
            mCenterLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mCenterLoadingDialog.setContentView(R.layout.view_center_loading_dialog);
            mCenterLoadingDialog.setCancelable(false);
            if (mCenterLoadingDialog.getWindow() != null) {
                mCenterLoadingDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
            }
        }
        TextView tip = mCenterLoadingDialog.findViewById(R.id.tv_center_load_tip);
        // A null or empty message shows the default loading text.
        tip.setText(TextUtils.isEmpty(message) ? getString(R.string.ts_loading) : message);
        mCenterLoadingDialog.show();
    }

    @Override
    public void hideCenterLoading() {
        if (mCenterLoadingDialog != null && mCenterLoadingDialog.isShowing()) {
            mCenterLoadingDialog.dismiss();
        }
        // In snack mode this dismisses whichever snack is current, not only a loading one.
        if (!needCenterLoadingDialog()) {
            dismissSnackBar();
        }
    }

    // ---- snack messages ----

    @Override
    public void showSnackSuccessMessage(String message) {
        showSnack(Prompt.SUCCESS, message);
    }

    @Override
    public void showSnackErrorMessage(String message) {
        showSnack(Prompt.ERROR, message);
    }

    @Override
    public void showSnackWarningMessage(String message) {
        showSnack(Prompt.WARNING, message);
    }

    @Override
    public void showSnackLoadingMessage(String message) {
        showSnack(null, message);
    }

    @Override
    public void showMessage(String message) {
        showSnackWarningMessage(message);
    }

    @Override
    public void dismissSnackBar() {
        if (mSnackBar != null) {
            // The field is cleared before dismiss, so the onDismissed check sees no current snack
            // and cannot clear a newer one.
            TSnackbar snackBar = mSnackBar;
            mSnackBar = null;
            snackBar.dismiss();
        }
    }

    /**
     * A prompt of null is a loading message: it stays until dismissed.
     */
    private void showSnack(final Prompt prompt, final String message) {
        // The activity's content view is preferred, so the snack spans the screen; the fragment's
        // view is the fallback. Nothing is shown with neither, or with an empty message.
        View anchor = mActivity != null ? mActivity.findViewById(android.R.id.content) : getView();
        if (anchor == null || TextUtils.isEmpty(message)) {
            return;
        }
        dismissSnackBar();
        // Loading snacks stay until dismissed; the others last SNACK_DURATION, 1500 ms.
        TSnackbar snackBar = TSnackbar.make(anchor, message, prompt == null ? TSnackbar.LENGTH_INDEFINITE : SNACK_DURATION);
        if (prompt != null) {
            snackBar.setPromptThemBackground(prompt);
        }
        snackBar.setCallback(new TSnackbar.Callback() {
            @Override
            public void onDismissed(TSnackbar snackbar, int event) {
                // Clears the field only if this snack is still the current one, since a newer
                // snack may have replaced it before this callback runs.
                if (mSnackBar == snackbar) {
                    mSnackBar = null;
                }
                // Only a timeout calls the hook; a dismissal through dismissSnackBar does not.
                if (event == DISMISS_EVENT_TIMEOUT) {
                    snackViewDismissWhenTimeOut(prompt, message);
                }
            }
        });
        mSnackBar = snackBar;
        snackBar.show();
    }

    /**
     * A message went away on its own; the default passes on to the one-argument hook.
     */
    public void snackViewDismissWhenTimeOut(Prompt prompt, String message) {
        // A subclass may override either form; the two-argument one drops the message and
        // forwards.
        snackViewDismissWhenTimeOut(prompt);
    }

    public void snackViewDismissWhenTimeOut(Prompt prompt) {
    }

    // ---- popups ----

    /**
     * Tells a visitor that the action needs a logged-in user.
     */
    public void showLoginPop() {
        showSnackWarningMessage(getString(R.string.ts_please_login));
    }

    public void dismissPop(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Asks before deleting: the tip as the action (in the warning colour when isWarning), and
     * cancel; the listener runs on the action.
     */
    public void showDeleteTipPopupWindow(String tipStr, ActionPopupWindow.ActionPopupWindowItemClickListener listener, boolean isWarning) {
        // Closes any earlier tip, then builds a fresh window on each call.
        dismissPop(mDeleteTipPopupWindow);
        mDeleteTipPopupWindow = ActionPopupWindow.builder()
                .item1Str(tipStr)
                .item1Color(isWarning ? ContextCompat.getColor(mActivity, R.color.ts_warning) : 0)
                .bottomStr(getString(R.string.ts_cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(ActionPopupWindow.POPUPWINDOW_ALPHA)
                .with(mActivity)
                .item1ClickListener(() -> {
                    // The popup is hidden before the listener runs, so the listener may open other
                    // UI.
                    mDeleteTipPopupWindow.hide();
                    listener.onItemClicked();
                })
                .bottomClickListener(() -> mDeleteTipPopupWindow.hide())
                .build();
        mDeleteTipPopupWindow.show();
    }

    /**
     * A tip the user only acknowledges.
     */
    public void showAuditTipPopupWindow(String tipStr) {
        // Like the delete tip, an earlier one is closed and a fresh window is built.
        dismissPop(mAuditTipPopupWindow);
        mAuditTipPopupWindow = ActionPopupWindow.builder()
                .desStr(tipStr)
                .bottomStr(getString(R.string.ts_known))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(ActionPopupWindow.POPUPWINDOW_ALPHA)
                .with(mActivity)
                .bottomClickListener(() -> mAuditTipPopupWindow.hide())
                .build();
        mAuditTipPopupWindow.show();
    }

    /**
     * Lets the user pick one of the map apps (package name, label), by label; the pick's package
     * name goes to the listener.
     */
    public void showSelectMapAppPop(List<Pair<String, String>> mapApps, Function1<String, Unit> listener) {
        dismissPop(mSelectMapAppPopupWindow);
        ActionPopupWindow.Builder builder = ActionPopupWindow.builder()
                .bottomStr(getString(R.string.ts_cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(ActionPopupWindow.POPUPWINDOW_ALPHA)
                .with(mActivity)
                .bottomClickListener(() -> mSelectMapAppPopupWindow.hide());
        // Apps beyond ActionPopupWindow.MAX_ITEMS are left out of the list.
        for (int i = 0; i < mapApps.size() && i < ActionPopupWindow.MAX_ITEMS; i++) {
            // A fresh final local each iteration, so each item's lambda captures its own app.
            final Pair<String, String> app = mapApps.get(i);
            builder.item(i, app.getSecond(), () -> {
                // The popup is hidden first; then the pair's first value, the package name, goes
                // to the listener.
                mSelectMapAppPopupWindow.hide();
                listener.invoke(app.getFirst());
            });
        }
        mSelectMapAppPopupWindow = builder.build();
        mSelectMapAppPopupWindow.show();
    }
}
