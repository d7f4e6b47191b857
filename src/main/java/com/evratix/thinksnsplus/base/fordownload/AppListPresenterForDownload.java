/*
 * Base presenter for list screens that download files by URL. downloadFile checks the URL and the
 * network, then either starts the download or first asks for consent to use mobile data. Every
 * status from RxDownload is delivered on the main thread to the view and then to the
 * onDownloadStatusChanged hook. Consent given in the popup is saved under ALLOW_GPRS, so later
 * downloads skip the prompt. One disposable field holds only the latest subscription, so
 * cancelDownload and onDestroy dispose just that one.
 */
package com.evratix.thinksnsplus.base.fordownload;

import android.text.TextUtils;

import com.zhiyi.rxdownload3.RxDownload;
import com.zhiyi.rxdownload3.core.Failed;
import com.zhiyi.rxdownload3.core.Status;
import com.zhiyi.rxdownload3.helper.UtilsKt;
import com.evratix.baseproject.base.TSFragment;
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow;
import com.evratix.common.utils.NetUtils;
import com.evratix.common.utils.SharePreferenceUtils;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public abstract class AppListPresenterForDownload<V extends ITSListViewForDownload> extends
        AppBasePresenter<V> implements IPresenterForDownload {
    private Disposable disposable;
    private ActionPopupWindow mActionPopupWindow;

    public AppListPresenterForDownload(V rootView) {
        super(rootView);
    }

    /**
     * Hook for subclasses, run after the view has been updated with each status, including the
     * Failed built for errors; it does nothing by default.
     */
    public void onDownloadStatusChanged(Status status) {

    }

    private void onDownloadStatus(final String url, Status status) throws Exception {
        mRootView.updateDownloadStatus(status, url);
        onDownloadStatusChanged(status);
    }

    /**
     * A stream error is wrapped in a Failed around a new Status, so the view and the hook receive
     * it through the same call as a normal status.
     */
    private void onDownloadFailed(final String url, Throwable throwable) throws Exception {
        Failed failed = new Failed(new Status(), throwable);
        mRootView.updateDownloadStatus(failed, url);
        onDownloadStatusChanged(failed);
    }

    /**
     * The flag is saved before the download starts, so later downloadFile calls on mobile data go
     * straight to startDownload.
     */
    private void allowGprsAndDownload(final String url) {
        mActionPopupWindow.dismiss();
        SharePreferenceUtils.saveBoolean(mContext, "ALLOW_GPRS", true);
        startDownload(url);
    }

    private void dismissPopup() {
        mActionPopupWindow.dismiss();
    }

    /**
     * Callbacks are moved to the main thread because both handlers update the view, and each call
     * overwrites the stored disposable.
     */
    public void startDownload(String url) {
        disposable = RxDownload.INSTANCE.create(url, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> onDownloadStatus(url, status), e -> onDownloadFailed(url, e));
    }

    @Override
    public void cancelDownload(String url) {
        // Disposing only stops this presenter from receiving statuses; stop(url) is a separate
        // request to RxDownload for that URL, subscribed with no handlers.
        UtilsKt.dispose(disposable);
        RxDownload.INSTANCE.stop(url).subscribe();
    }

    public void showNotWifiDialog(String url) {
        // The popup is attached to the activity of the root view cast to TSFragment, so a root
        // view that is not a TSFragment throws ClassCastException here; the continue button stores
        // consent and downloads, and the bottom button only closes it.
        mActionPopupWindow = ActionPopupWindow.builder()
                .item1Str(mContext.getString(R.string.info_publish_hint))
                .desStr(mContext.getString(R.string.tips_not_wifi))
                .item2Str(mContext.getString(R.string.keepon))
                .bottomStr(mContext.getString(R.string.giveup))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(((TSFragment) mRootView).getActivity())
                .item2ClickListener(() -> allowGprsAndDownload(url))
                .bottomClickListener(this::dismissPopup)
                .build();
        mActionPopupWindow.show();
    }

    @Override
    public void downloadFile(String url) {
        // A null or empty URL shows a warning and returns without downloading.
        if (TextUtils.isEmpty(url)) {
            mRootView.showSnackWarningMessage("本地视频");
            return;
        }
        // on mobile data without prior consent, ask before downloading
        if (!NetUtils.isWifiConnected(mContext) && !SharePreferenceUtils.getBoolean(mContext, "ALLOW_GPRS") && NetUtils.netIsConnected(mContext)) {
            showNotWifiDialog(url);
        } else {
            startDownload(url);
        }
    }

    @Override
    public void onDestroy() {
        // The popup is hidden only if it has been built and is showing, since the field stays null
        // until the dialog is first needed.
        UtilsKt.dispose(disposable);
        if (mActionPopupWindow != null && mActionPopupWindow.isShowing()) {
            mActionPopupWindow.hide();
        }
        super.onDestroy();
    }
}
