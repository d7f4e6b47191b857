/*
 * Shows the presenter's brands as rows with logo and name, and selects the name of the row whose
 * id matches the brand passed in. Tapping a row sets RESULT_OK with that brand as a Parcelable
 * under BUNDLE_BRAND and finishes the activity. Long presses are not consumed.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send.brand_list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class GoodsBrandListFragment : TSListFragment<GoodsBrandListContract.Presenter, BrandBean>(), GoodsBrandListContract.View,
        MultiItemTypeAdapter.OnItemClickListener {

    private var currentBrand: BrandBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the extras hold no brand.
        currentBrand = arguments?.getParcelable(GoodsBrandListActivity.BUNDLE_BRAND)
    }

    override fun setCenterTitle(): String = getString(R.string.goods_brand)

    override fun getAdapter(): RecyclerView.Adapter<*> {
        return object : CommonAdapter<BrandBean>(mActivity, R.layout.item_goods_brand, mListDatas) {
            override fun convert(holder: ViewHolder, brand: BrandBean, position: Int) {
                ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_item_icon), brand.avatar?.url)
                holder.setText(R.id.tv_name, brand.name)
                // Compared by id rather than by reference, because the passed brand is an
                // unparcelled copy, not one of the list's elements.
                holder.getView<View>(R.id.tv_name).isSelected = brand.id == currentBrand?.id
            }
        }.apply { setOnItemClickListener(this@GoodsBrandListFragment) }
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // The result carries the full BrandBean, and the caller reads it under the key it sent.
        mActivity.setResult(Activity.RESULT_OK, Intent().putExtra(GoodsBrandListActivity.BUNDLE_BRAND, mListDatas[position] as Parcelable))
        mActivity.finish()
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) = false

    companion object {
        /**
         * The activity's extras, including the current brand, become the fragment's arguments.
         */
        fun newInstance(bundle: Bundle?) = GoodsBrandListFragment().apply { arguments = bundle }
    }
}
