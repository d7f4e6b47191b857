/*
 * Backs a withdrawals list screen: cached rows are read from a local DAO, network pages come from
 * BillRepository, and each result goes to the view with the caller's isLoadMore flag passed
 * through unchanged. insertOrUpdateData writes fetched items into the same DAO that
 * requestCacheData reads, so saved items show up on the next cache request. Both data fields are
 * injected after construction, so neither request method can run until injection has finished.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;
import com.evratix.thinksnsplus.data.source.local.WithdrawalsListBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.BillRepository;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

public class WithdrawalsDetailPresenter extends AppBasePresenter<WithdrawalsDetailConstract.View>
        implements WithdrawalsDetailConstract.Presenter {

    @Inject
    public WithdrawalsListBeanGreenDaoImpl mWithdrawalsListBeanGreenDao;
    @Inject
    public BillRepository mBillRepository;

    @Inject
    public WithdrawalsDetailPresenter(WithdrawalsDetailConstract.View rootView) {
        super(rootView);
    }

    @Override
    public boolean insertOrUpdateData(@NotNull List<WithdrawalsListBean> data, boolean isLoadMore) {
        // The whole list is saved whether or not this is a load-more page, and the method reports
        // true in every case.
        mWithdrawalsListBeanGreenDao.saveMultiData(data);
        return true;
    }

    @Override
    public void requestCacheData(Long maxId, boolean isLoadMore) {
        // maxId is ignored here, so the view receives everything the DAO currently holds, not a
        // page.
        mRootView.onCacheResponseSuccess(mWithdrawalsListBeanGreenDao.getMultiDataFromCache(), isLoadMore);
    }

    @Override
    public void requestNetData(Long maxId, final boolean isLoadMore) {
        // Unboxing a null maxId throws a NullPointerException before any request starts, and ids
        // beyond the int range are truncated by intValue.
        addSubscrebe(mBillRepository.getWithdrawListDetail(maxId.intValue())
                .subscribe(new BaseSubscribeForV2<List<WithdrawalsListBean>>() {
                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        // Only thrown errors reach onResponseError.
                        mRootView.onResponseError(e, isLoadMore);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // A server-side failure only shows the message, and the view gets no
                        // onResponseError call for it.
                        mRootView.showMessage(message);
                    }

                    @Override
                    public void onSuccess(List<WithdrawalsListBean> data) {
                        mRootView.onNetResponseSuccess(data, isLoadMore);
                    }
                }));
    }

    /**
     * Visibility changes do nothing for this screen.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

    }


}
