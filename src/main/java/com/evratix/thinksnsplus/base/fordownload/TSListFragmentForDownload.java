package com.evratix.thinksnsplus.base.fordownload;

import android.view.View;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.TSListFragment;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.modules.wallet.sticktop.StickTopPresenter;
import com.evratix.thinksnsplus.widget.DynamicTopDialogFragment;
import com.zhiyi.rxdownload3.core.Downloading;
import com.zhiyi.rxdownload3.core.Failed;
import com.zhiyi.rxdownload3.core.Status;
import com.zhiyi.rxdownload3.core.Succeed;

import java.util.List;
import java.util.function.IntPredicate;

import kotlin.Unit;

/**
 * A list of full-screen pages whose files can be downloaded (ITSListViewForDownload): it shows each
 * download status, redraws rows by what changed (refreshDataWithType), keeps load-more following
 * isLoadingMoreEnable() as the rows change, asks the days and amount of a post's top
 * (DynamicTopDialogFragment, then StickTopPresenter) and tells of a reward that went through.
 */
public abstract class TSListFragmentForDownload<P extends ITSListPresenter<T>, T> extends TSListFragment<P, T>
        implements ITSListViewForDownload<T, P> {

    private StickTopPresenter mStickTopPresenter;

    @Override
    public boolean showToolbar() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mRvList.setItemViewCacheSize(setItemCacheSize());
        View footer = getFooterView();
        if (footer != null) {
            mHeaderAndFooterWrapper.addFootView(footer);
        }
    }

    /**
     * Rows kept off screen, ready to show again.
     */
    public int setItemCacheSize() {
        return 2;
    }

    /**
     * A view after the last row, or null.
     */
    public View getFooterView() {
        return null;
    }

    /**
     * Whether the footer tells that the last page came.
     */
    public boolean showNoMoreData() {
        return true;
    }

    /**
     * The last page came: true keeps load-more on, so later posts can still come.
     */
    public boolean noMoreDataCanLoadMore() {
        return false;
    }

    /**
     * Back was pressed: true when the list handled it.
     */
    public boolean backPressed() {
        return false;
    }

    @Override
    public void onNetResponseSuccess(List<T> data, boolean isLoadMore) {
        super.onNetResponseSuccess(data, isLoadMore);
        if (!showNoMoreData() && mRefreshFooter != null) {
            mRefreshFooter.setVisibility(View.GONE);
        }
        if ((data == null || data.size() < getPagesize()) && noMoreDataCanLoadMore()) {
            mRefreshlayout.setNoMoreData(false);
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        if (mRefreshlayout != null) {
            mRefreshlayout.setEnableLoadMore(isLoadingMoreEnable());
        }
    }

    /**
     * Redraws the shown rows for one kind of change (IITSListView.REFRESH_*), passed to the
     * adapter as the payload.
     */
    public void refreshDataWithType(int type) {
        if (mHeaderAndFooterWrapper != null) {
            mHeaderAndFooterWrapper.notifyItemRangeChanged(mHeaderAndFooterWrapper.getHeadersCount(), mListDatas.size(), type);
        }
    }

    @Override
    public void updateDownloadStatus(Status status, String url) {
        if (status instanceof Succeed) {
            showSnackSuccessMessage(getString(R.string.download_success_format, ((Succeed) status).getFile().getPath()));
        } else if (status instanceof Failed) {
            showSnackErrorMessage(getString(R.string.download_failed));
        } else if (status instanceof Downloading) {
            showSnackLoadingMessage(getString(R.string.downloading_format, status.percent()));
        }
    }

    /**
     * A reward went through.
     */
    public void setRewardData(String userName, int amount, int quantity, String goods_name) {
        if (setUseRewardSuccessView()) {
            showSnackSuccessMessage(getString(R.string.reward_success_format, userName, quantity, goods_name));
        }
    }

    /**
     * The post may not be topped.
     */
    public void showTopLimitTip() {
        showAuditTipPopupWindow(getString(R.string.dynamic_top_limit_tip));
    }

    /**
     * Asks the days of the top (refused without), then the amount of points paid for it, and
     * sends the top.
     */
    public void showDynamicTopPopWindow(DynamicDetailBean dynamicDetailBean) {
        askForTop(getString(R.string.dynamic_top_days_title), days -> {
            if (days <= 0) {
                showSnackErrorMessage(getString(R.string.dynamic_top_days_empty));
                return false;
            }
            askForTop(getString(R.string.dynamic_top_amount_title), amount -> {
                if (mStickTopPresenter == null) {
                    mStickTopPresenter = new StickTopPresenter(this);
                }
                mStickTopPresenter.stickTop(dynamicDetailBean, days, amount, this::refreshData);
                return true;
            });
            return true;
        });
    }

    /**
     * A top dialog asking one number; it closes once onInput takes the number.
     */
    private void askForTop(String title, IntPredicate onInput) {
        DynamicTopDialogFragment dialog = new DynamicTopDialogFragment(mActivity);
        dialog.setTitle(title);
        dialog.setTip(false);
        dialog.setRightClick(value -> {
            if (onInput.test(value)) {
                dialog.dismiss();
            }
            return Unit.INSTANCE;
        });
        dialog.show(getChildFragmentManager(), DynamicTopDialogFragment.TAG);
    }
}
