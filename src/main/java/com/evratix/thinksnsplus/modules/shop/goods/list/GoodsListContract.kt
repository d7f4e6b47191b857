/*
 * Contract between the goods list screen and its presenter. The view supplies the filters the
 * presenter reads on every page request. Optional callbacks with empty default bodies let a plain
 * list ignore the home-page data the presenter can also load.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import android.graphics.Bitmap
import com.evratix.baseproject.base.ITSListPresenter
import com.evratix.baseproject.base.ITSListView
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean

/**
 * @Describe 商品列表；视图给出筛选条件，商品主页另有广告、分类、品牌与购物车数
 */
interface GoodsListContract {
    interface View : ITSListView<GoodsBean, Presenter> {
        /**
         * 分类 id，0 为"推荐"（不按分类筛选）
         */
        fun getCurrenCategoryId(): Long?

        fun getUserId(): Long?

        fun getKeyWords(): String?

        /**
         * "only" 只看收藏的商品
         */
        fun getCollect(): String? = null

        /**
         * 列表类型，见 GoodsListFragment.TYPE_*
         */
        fun getType(): Int

        /**
         * Null means no brand filter, but on the brand tab a null brand makes the presenter return
         * an empty page.
         */
        fun getBrandId(): Int? = null

        /**
         * 商品主页当前的 tab（分类或品牌），普通列表没有
         */
        fun getCurrentTabType(): Int = -1

        fun doSearch(str: String)

        /**
         * Default no-ops, so views without these sections need not override them.
         */
        fun updateGoodsCategories(data: List<GoodsCategoriesBean>) {}

        fun updateGoodsBrands(data: MutableList<BrandBean>) {}

        fun showTopAdvert(data: List<RealAdvertListBean>?) {}

        fun updateShoppingCartCount(data: ShoppingCartCountBean) {}
    }

    interface Presenter : ITSListPresenter<GoodsBean> {
        /**
         * index 为分享面板里选中的一项
         */
        fun shareGoods(goodsBean: GoodsBean, bitmap: Bitmap?, index: Int)

        /**
         * Each loader reports only through the matching View callback.
         */
        fun getShopTopAdvert()

        fun getGoodsCategories()

        fun getGoodsBrands()

        fun getShoppingCartCount()

        /**
         * 取消正在进行的列表请求，切换 tab 时旧 tab 的结果不再回来
         */
        fun releaseRequst()
    }
}
