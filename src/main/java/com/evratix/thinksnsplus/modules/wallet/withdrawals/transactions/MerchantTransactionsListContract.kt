/*
 * Pairs a list view of transaction beans, which also shows balances, with a list presenter that
 * can reload user info.
 */
package com.evratix.thinksnsplus.modules.wallet.withdrawals.transactions

import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.shop.MerchantTransactionsBean

interface MerchantTransactionsListContract
{
    interface View: ITSListView<MerchantTransactionsBean,Presenter>
    {
        /**
         * The first value is the balance and the second is the frozen amount, both already in
         * yuan.
         */
        fun updateBalance(money: Pair<Double, Double>)
    }

    interface Presenter: ITSListPresenter<MerchantTransactionsBean>
    {
        fun updateUserInfo()
    }
}
