/*
 * Hosts the "my orders" pager, which always has a purchase-history tab. A sales-order tab and a
 * toolbar withdraw action are added only when TSUerPerMissonUtil's canSendGoods() passes.
 * initFragments, initTitles and initView each ask that check on their own. So the tab list and the
 * title list line up only if the check gives the same answer every time. The withdraw popup built
 * on tap is kept in a field so that onDestroyView can dismiss it.
 */
package com.evratix.thinksnsplus.modules.shop.goods.paied

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.common.utils.ConvertUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListFragment
import com.evratix.thinksnsplus.modules.shop.goods.order.msg.GoodsOrderMsgListPresenter
import com.evratix.thinksnsplus.modules.shop.goods.paied.purchasehistory.PurchaseHistoryListFragment
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import com.evratix.thinksnsplus.widget.popwindow.WalletWithdrawPopWindwow

/**
 * @Describe
 * 我的订单--viewpager
 */
class MineOrderContainerViewPagerFragment : TSViewPagerFragment<GoodsOrderMsgListPresenter>() {
    private var withdrawPopWindow: WalletWithdrawPopWindwow? = null
    override fun getOffsetPage(): Int {
        return 2
    }

    override fun initFragments(): MutableList<Fragment> {
        // The list is built once and cached, so later calls return the same list. A permission
        // change after that first call neither adds nor removes the sales tab.
        if (mFragmentList == null) {
            mFragmentList = arrayListOf()
            mFragmentList?.add(PurchaseHistoryListFragment.newInstance(Bundle()))
            if (TSUerPerMissonUtil.getInstance().canSendGoods())
                mFragmentList!!.add(GoodsOrderMsgListFragment.newInstance())
        }
        return mFragmentList!!
    }

    /**
     * Titles are rebuilt on every call in the same order as initFragments: the purchase title
     * first, then the sales title under the same permission check.
     */
    override fun initTitles(): MutableList<String> {
        val list = mutableListOf<String>()
        list.add(getString(R.string.mine_paied_order))
        if( TSUerPerMissonUtil.getInstance().canSendGoods()){
            list.add(getString(R.string.mine_sale_order))
        }
        return list
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        if( TSUerPerMissonUtil.getInstance().canSendGoods()){
            mTsvToolbar.rightTextView.text = getString(R.string.withdraw)
            mTsvToolbar.rightTextView.visibility = View.VISIBLE
            // The withdraw action is wired only for users who pass the goods permission, matching
            // the extra sales tab.
            mTsvToolbar.setRightClickListener(this){
                showWithdrawPopWindow()
            }
        }
    }

    override fun onDestroyView() {
        // Dismisses the withdraw popup before the base teardown runs, so it is not left over a
        // destroyed view.
        dismissPop(withdrawPopWindow)
        super.onDestroyView()
    }

    /**
     * 显示余额提现 dialog
     */
    private fun showWithdrawPopWindow() {
        val user = AppApplication.getCurrentLoginAuth().user
        // Falls back to "0.00" when there is no user or wallet. Otherwise the wallet balance goes
        // through ConvertUtils.fen2yuan and is formatted with money_format.
        var total = "0.00"
        if (user != null && user.wallet != null) {
            total = getString(R.string.money_format, ConvertUtils.fen2yuan(user.wallet.balance))
        }
        // A new popup is built on each tap and replaces the field, so only the latest one is
        // reachable from onDestroyView.
        withdrawPopWindow = WalletWithdrawPopWindwow.builder().total(total).with(mActivity).animationStyle(R.style.style_actionPopupAnimation).backgroundAlpha(0.8f).build()
        withdrawPopWindow!!.show()
    }

    companion object {
        /**
         * The given bundle, which may be null, becomes the fragment's arguments as is.
         */
        fun newInstance(bundle: Bundle?): MineOrderContainerViewPagerFragment {
            val mineOrderContainerViewPagerFragment = MineOrderContainerViewPagerFragment()
            mineOrderContainerViewPagerFragment.arguments = bundle
            return mineOrderContainerViewPagerFragment
        }
    }

}
