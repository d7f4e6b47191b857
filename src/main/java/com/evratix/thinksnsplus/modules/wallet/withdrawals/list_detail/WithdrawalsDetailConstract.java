package com.evratix.thinksnsplus.modules.wallet.withdrawals.list_detail;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;

/**
 * The withdrawals detail list: the user's withdrawals, from the device first, then the server.
 */
public interface WithdrawalsDetailConstract {
    interface View extends ITSListView<WithdrawalsListBean, Presenter> {
    }

    interface Presenter extends ITSListPresenter<WithdrawalsListBean> {
    }
}
