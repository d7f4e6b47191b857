/*
 * Loads goods pages for the list and home screens and feeds the home screen's side data.
 * requestNetData reads every filter from the view at call time, cancels the previous page request
 * and keeps the new one in listSubscription. At most one page request is therefore live, and a tab
 * switch cannot deliver an old tab's page. The category, brand, cart-count and advert loaders are
 * independent calls whose results go straight to View callbacks.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import android.graphics.Bitmap
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.base.ListPageSubscriber
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import com.evratix.thinksnsplus.modules.shop.goods.home.GoodsHomeFragment
import com.evratix.thinksnsplus.utils.ShopUtils
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import javax.inject.Inject

class GoodsListPresenter @Inject constructor(rootView: GoodsListContract.View) : AppBasePresenter<GoodsListContract.View>(rootView),
        GoodsListContract.Presenter {

    @Inject
    lateinit var mShopRepository: ShopRepository

    private var listSubscription: Subscription? = null

    override fun requestCacheData(maxId: Long?, isLoadMore: Boolean) {
        mRootView.onCacheResponseSuccess(ArrayList(), isLoadMore)
    }

    /**
     * Returning false reports that nothing was stored locally.
     */
    override fun insertOrUpdateData(data: MutableList<GoodsBean>, isLoadMore: Boolean) = false

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {}

    /**
     * 按视图给出的条件取一页商品；品牌 tab 还没有品牌时没有可列的商品
     */
    override fun requestNetData(maxId: Long?, isLoadMore: Boolean) {
        // Cancels first, including when the early return below fires, so a slower earlier request
        // cannot overwrite this result.
        releaseRequst()
        if (mRootView.getCurrentTabType() == GoodsHomeFragment.TAB_BRAND && mRootView.getBrandId() == null) {
            mRootView.onNetResponseSuccess(ArrayList(), isLoadMore)
            return
        }
        // Load-more continues after the rows already shown: with 20 rows listed the offset is 20,
        // and a refresh starts at 0.
        val offset = if (isLoadMore) mRootView.listDatas.size else 0
        // A category id of 0 or below becomes null, dropping the category filter, and an empty
        // keyword becomes null. The null arguments leave the other repository filters unset.
        listSubscription = mShopRepository.getGoodsList(mRootView.getUserId(), mRootView.getCurrenCategoryId()?.takeIf { it > 0 }, null,
                mRootView.getKeyWords()?.takeIf { it.isNotEmpty() }, mRootView.getCollect(), offset, TSListFragment.DEFAULT_PAGE_SIZE,
                null, null, null, null, null, null, null, mRootView.getBrandId(), null)
                .subscribe(ListPageSubscriber(mRootView, isLoadMore))
        // Also added to the presenter's subscription set, besides being held for releaseRequst.
        addSubscrebe(listSubscription)
    }

    override fun releaseRequst() {
        // No-op before the first request, while the field is still null.
        listSubscription?.unsubscribe()
    }

    override fun getGoodsCategories() {
        // The repository answers on an io thread here.
        addSubscrebe(mShopRepository.getGoodsCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseSubscribeForV2<MutableList<GoodsCategoriesBean>>() {
                    override fun onSuccess(data: MutableList<GoodsCategoriesBean>) {
                        mRootView.updateGoodsCategories(data)
                    }
                }))
    }

    /**
     * 首页展示推荐品牌的一页（17 个，满页时补一个"更多"）
     */
    override fun getGoodsBrands() {
        // The limit comes from HOME_BRAND_COUNT, and the list goes to the view unchanged.
        addSubscrebe(mShopRepository.getBrandList(recommend = true, limit = HOME_BRAND_COUNT)
                .subscribe(object : BaseSubscribeForV2<MutableList<BrandBean>>() {
                    override fun onSuccess(data: MutableList<BrandBean>) {
                        mRootView.updateGoodsBrands(data)
                    }
                }))
    }

    override fun getShoppingCartCount() {
        // Guests get no request and no callback, so the view keeps whatever count it showed.
        if (AppApplication.getCurrentLoginAuth() == null) {
            return
        }
        addSubscrebe(mShopRepository.getShoppingCartCount()
                .subscribe(object : BaseSubscribeForV2<ShoppingCartCountBean>() {
                    override fun onSuccess(data: ShoppingCartCountBean) {
                        mRootView.updateShoppingCartCount(data)
                    }
                }))
    }

    override fun getShopTopAdvert() {
        // Adverts come from the app component's advert repository, not from the injected
        // ShopRepository.
        addSubscrebe(AppApplication.AppComponentHolder.getAppComponent().repositoryManager().advertRepository().getShopTopAdvertList()
                .subscribe(object : BaseSubscribeForV2<List<RealAdvertListBean>>() {
                    override fun onSuccess(data: List<RealAdvertListBean>) {
                        mRootView.showTopAdvert(data)
                    }
                }))
    }

    override fun shareGoods(goodsBean: GoodsBean, bitmap: Bitmap?, index: Int) {
        // Delegates to ShopUtils with the context and the goods only.
        ShopUtils.shareGoods(mContext, goodsBean)
    }

    companion object {
        const val HOME_BRAND_COUNT = 17
    }
}
