/*
 * Forwards each wallet request to the BillClient taken once from ServiceManager, passing the
 * arguments through unchanged and adding only scheduler settings. aliPayVerify is the only method
 * that sets no scheduler, so its request runs on whatever thread subscribes to it. The two list
 * methods fill in the page size themselves.
 */
package com.evratix.thinksnsplus.data.source.repository;

import com.evratix.baseproject.base.TSListFragment;
import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.WXPayInfo;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantTransactionsBean;
import com.evratix.thinksnsplus.data.source.remote.BillClient;
import com.evratix.thinksnsplus.data.source.remote.ServiceManager;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The wallet's requests over BillClient, each sent on the io scheduler. The lists answer on the
 * main thread; the scan-pay calls leave that to their caller, whose Alipay step between them must
 * run off the main thread.
 */
public class BillRepository {
    private final BillClient mBillClient;

    @Inject
    public BillRepository(ServiceManager serviceManager) {
        mBillClient = serviceManager.getBillClient();
    }

    public Observable<BaseJsonV2<String>> createScanPayOrderAliPay(String channel, long amount, long userId) {
        return mBillClient.createScanPayOrderAliPay(channel, amount, userId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same arguments as the Alipay order; only the answer's body type, WXPayInfo,
     * differs.
     */
    public Observable<BaseJsonV2<WXPayInfo>> createScanPayOrderWXPay(String channel, long amount, long userId) {
        return mBillClient.createScanPayOrderWXPay(channel, amount, userId)
                .subscribeOn(Schedulers.io());
    }

    public Observable<BaseJsonV2<Object>> aliPayVerify(String memo, String result, String resultStatus) {
        return mBillClient.aliPayVerify(memo, result, resultStatus);
    }

    /**
     * The page size is fixed at TSListFragment.DEFAULT_PAGE_SIZE, so callers choose only where the
     * page starts.
     */
    public Observable<List<MerchantTransactionsBean>> getTransactionList(int offset) {
        return mBillClient.getTransactionList(offset, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The argument is named after rather than offset, but it is sent in the same position with the
     * same fixed page size.
     */
    public Observable<List<WithdrawalsListBean>> getWithdrawListDetail(int after) {
        return mBillClient.getWithdrawListDetail(after, TSListFragment.DEFAULT_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
