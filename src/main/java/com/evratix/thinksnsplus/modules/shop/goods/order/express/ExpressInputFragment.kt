/*
 * Shows the express number field and reads the record and order from its arguments in initView.
 * When a record is being edited, the field is pre-filled with that record's number. A tap on the
 * right title sends the record's company id and the raw field text to the presenter.
 * getExpressInfo and getGoodsOrder return null until initView has run.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.evratix.baseproject.base.TSFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean

/**
 * 快递单号输入：几个单号可一起填，修改时带出原单号
 */
class ExpressInputFragment : TSFragment<ExpressInputContract.Presenter>(), ExpressInputContract.View {
    private var expressInfo: ExpressInfoBean? = null
    private var order: GoodsOrderBean? = null

    override fun getExpressInfo() = expressInfo

    override fun getGoodsOrder() = order

    override fun getBodyLayoutId() = R.layout.fragment_express_input

    override fun setCenterTitle(): String = getString(R.string.input_express_info)

    override fun setRightTitle(): String = getString(R.string.sure)

    override fun initView(rootView: View) {
        // Keys must match the ones used by ExpressInputActivity's starter.
        expressInfo = arguments?.getParcelable(BUNDLE_EXPRESS_INFO)
        order = arguments?.getParcelable(BUNDLE_GOODS_ORDER)
        // The field is filled only when a record with a number exists; otherwise it stays empty.
        expressInfo?.number?.let { rootView.findViewById<EditText>(R.id.et_express_number).setText(it) }
    }

    override fun initData() {}

    override fun setRightClick() {
        // The text is passed as typed, without trimming, and the company id is null for a new
        // entry.
        mPresenter.submitExpressInfo(expressInfo?.company?.id, mRootView.findViewById<EditText>(R.id.et_express_number).text.toString())
    }

    companion object {
        const val BUNDLE_EXPRESS_INFO = "bundle_express_info"
        const val BUNDLE_GOODS_ORDER = "bundle_goods_order"

        /**
         * A null bundle leaves arguments null, so both fields stay null after initView.
         */
        fun newInstance(bundle: Bundle?) = ExpressInputFragment().apply { arguments = bundle }
    }
}
