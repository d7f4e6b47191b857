/*
 * Repository for the shop features: nearby merchants, goods, orders, express shipments, shopping
 * cart, brands, stores, merchant info and delivery addresses. Each method forwards its arguments
 * to the shared ShopClient and returns that client's Observable. Most methods also subscribe on
 * the RxJava io scheduler and deliver on the Android main thread. Two differ: getGoodsCategories
 * delivers on the io scheduler, and getGoodsOrderSubtitles applies no schedulers at all. The only
 * state is the client reference taken at construction, and createGoods and updateGoods change the
 * caller's bean before sending it.
 */
package com.evratix.thinksnsplus.data.source.repository

import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.WXPayInfo
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressCompany
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoRequestBean
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean
import com.evratix.thinksnsplus.data.beans.shop.PickUpRequestBean
import com.evratix.thinksnsplus.data.beans.shop.SendExpressBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartDeleteMultipleRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.shop.StoreInfoRequestBean
import com.evratix.thinksnsplus.data.source.remote.ServiceManager
import com.evratix.thinksnsplus.data.source.remote.ShopClient
import com.evratix.thinksnsplus.data.source.repository.i.IShopRepository
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Built by injection from a ServiceManager. Methods marked override make up IShopRepository; the
 * rest are extra public methods reachable only through this concrete type.
 */
class ShopRepository @Inject constructor(serviceManager: ServiceManager) : IShopRepository {

    /**
     * Read once when the repository is constructed; every method below sends its request through
     * this same client.
     */
    private val shopClient: ShopClient = serviceManager.shopClient

    override fun getNearbyMerchantList(latitude: Double?, longitude: Double?, keyword: String?, offset: Long?, limit: Int?):
            Observable<MutableList<NearbyMerchantBean>> {
        // All five arguments are nullable and are passed through unchanged, so this code adds no
        // defaults or validation for missing coordinates or paging.
        return shopClient.getNearbyMerchantList(latitude, longitude, keyword, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    override fun collectGoods(id: String): Observable<Any> {
        // Paired with uncollectGoods below; both take the same goods id string and differ only in
        // the client call they make.
        return shopClient.collectGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun uncollectGoods(id: String): Observable<Any> {
        return shopClient.uncollectGoods(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGoodsCategories(): Observable<MutableList<GoodsCategoriesBean>> {
        // No observeOn here, so results and errors arrive on an io thread; a subscriber that
        // touches views must switch to the main thread itself.
        return shopClient.getGoodsCategories()
                .subscribeOn(Schedulers.io())
    }

    override fun getGoodsList(user_id: Long?, category_id: Long?, trashed: String?, keyword: String?, liked: String?, offset: Int?,
                              limit: Int?, order: String?, min_price: Int?, max_price: Int?, min_score: Int?, max_score: Int?, has_freight: Int?,
                              with: String?, brand_id: Int?, type: String?): Observable<MutableList<GoodsBean>> {
        // The sixteen filters are positional, and many share the type Int? or String?, so the two
        // argument lists must stay in the same order; a swapped pair still compiles but sends a
        // value under the wrong filter.
        return shopClient.getGoodsList(user_id, category_id, trashed, keyword, liked, offset,
                limit, order, min_price, max_price, min_score, max_score, has_freight, with, brand_id, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createGoods(sendGoodsDataBean: SendGoodsDataBean): Observable<GoodsBean?> {
        // For goods of type "score" the extra field is cleared before sending. This mutates the
        // caller's bean, so a bean with type "score" and a non-null extra holds extra == null
        // after this call.
        if (sendGoodsDataBean.type == "score") {
            sendGoodsDataBean.extra = null
        }
        // Request is sent only after the clearing step above, so the server never receives extra
        // for "score" goods.
        return shopClient.createGoods(sendGoodsDataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGoodsById(commodity_id: String): Observable<GoodsBean?> {
        return shopClient.getGoodsById(commodity_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateGoods(sendGoodsDataBean: SendGoodsDataBean): Observable<GoodsBean?> {
        // Same "score" rule as createGoods; both paths must clear extra the same way or an edit
        // could resend data that creation dropped.
        if (sendGoodsDataBean.type == "score") {
            sendGoodsDataBean.extra = null
        }
        // The path id is the bean's own goodsId as a string, so the id and the update body always
        // come from the same object.
        return shopClient.updateGoods(sendGoodsDataBean.goodsId.toString(), sendGoodsDataBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getMyOrderList(role: String, user_id: Long?, shopkeeper_id: String?, user_trashed: String?, shop_trashed: String?, pay_status: String?, commented: Int?, start_date: String?, end_date: String?, date_key: String?, after: Long?, limit: Int?): Observable<MutableList<GoodsOrderBean>> {
        // Paging uses an after cursor plus limit rather than an offset; like getGoodsList, the
        // twelve positional arguments must keep their order.
        return shopClient.getMyOrderList(role, user_id, shopkeeper_id, user_trashed, shop_trashed, pay_status, commented, start_date, end_date, date_key, after, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun createGoodsOrder(creatOrderRequestBean: CreatOrderRequestBean?): Observable<GoodsOrderBean?> {
        // The request bean may be null and is forwarded as is; this method does no checking of its
        // own.
        return shopClient.createGoodsOrder(creatOrderRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGoodsOrderSubtitles(goodsId: Long): Observable<MutableList<UserInfoBean>> {
        // No subscribeOn or observeOn, so the work runs on the subscriber's thread and results
        // arrive on whatever thread the client emits on.
        return shopClient.getGoodsOrderSubtitles(goodsId)
    }

    override fun deleteGoodsById(commodity_id: String): Observable<Any> {
        // The commodity id is a String here while getGoodsOrderSubtitles takes a Long goodsId;
        // callers convert as each signature needs.
        return shopClient.deleteGoodsById(commodity_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getGoddsOrderById(orderId: Long?): Observable<GoodsOrderBean?> {
        return shopClient.getGoddsOrderById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteGoddsOrderById(orderId: Long?, user_remark: String?, shop_remark: String?, user_deleted: Int?, shop_deleted: Int?): Observable<Any> {
        // Sends an order update that carries both remarks and the user_deleted and shop_deleted
        // flags; there is no separate delete request, so the caller chooses which side's flag to
        // set.
        return shopClient.updateGoddsOrderById(orderId, user_remark, shop_remark, user_deleted, shop_deleted)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun addExpress(sendExpressBean: SendExpressBean): Observable<ExpressInfoBean?> {
        // Returns the created express record; getExpressList(orderId) then lists the records for
        // that order.
        return shopClient.addExpress(sendExpressBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSingleExpress(expressId: Long): Observable<ExpressInfoBean?> {
        return shopClient.getSingleExpress(expressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSingleExpressCompany(companyId: Long?): Observable<ExpressCompany?> {
        return shopClient.getSingleExpressCompany(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getExpressCompanies(is_popular: Int?, keyword: String?, offset: Long?, limit: Int?, order: String?, page: String?): Observable<MutableList<ExpressCompany>> {
        // Supports filtering by popularity and keyword with offset, limit, order and page, all
        // nullable and forwarded unchanged.
        return shopClient.getExpressCompnies(is_popular, keyword, offset, limit, order, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updExpress(expressId: Long?, companyId: Long?, number: String?, remark: String?): Observable<ExpressInfoBean?> {
        // Every field is nullable and forwarded as is, so which fields change depends on what the
        // client and server do with nulls.
        return shopClient.updExpress(expressId, companyId, number, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun delExpress(expressId: Long?): Observable<Any> {
        return shopClient.delExpress(expressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getExpressList(orderId: Long): Observable<MutableList<ExpressInfoBean>> {
        return shopClient.getExpressList(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkMerchantInfo(): Observable<MerchantInfoCheckBean> {
        // Unlike most methods here the result type is not nullable, and the method is not part of
        // IShopRepository.
        return shopClient.checkMerchantInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteShoppingCartMultiple(shoppingCartDeleteMultipleRequestBean: ShoppingCartDeleteMultipleRequestBean): Observable<Any> {
        // Deletes several cart entries in one request described by the bean; deleteShoppingCart
        // below removes a single entry by id.
        return shopClient.deleteShoppingCartMultiple(shoppingCartDeleteMultipleRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteShoppingCart(shoppingCartId: Int): Observable<Any> {
        return shopClient.deleteShoppingCart(shoppingCartId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun updateShoppingCartNum(shoppingCartId: Int, shoppingCartUpdateRequestBean: ShoppingCartUpdateRequestBean): Observable<Any> {
        // Takes the entry id for the path and the bean for the new quantity, so both must refer to
        // the same cart entry.
        return shopClient.updateShoppingCartNum(shoppingCartId, shoppingCartUpdateRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取购物车列表
     */
    fun getShoppingCartList(): Observable<List<ShoppingCartOrderBean>> {
        // Result is a read-only List, unlike the MutableList returned by most list methods here.
        return shopClient.getShoppingCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun orderPick(orderId: Long, pickUpRequestBean: PickUpRequestBean): Observable<Any> {
        // The order id goes in the path and the pick-up details in the request bean.
        return shopClient.orderPick(orderId, pickUpRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 添加到到购物车列表
     */
    fun addShoppingCartNum(commodityId: Int, quantity: Int, commodityOption: String? = null): Observable<Any> {
        // commodityOption defaults to null for goods without options; Kotlin callers may omit it,
        // but this method has no @JvmOverloads, so Java callers must pass all three arguments.
        return shopClient.addToShoppingCartNum(commodityId, quantity, commodityOption)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 创建购物车订单，支付宝
     */
    fun createShoppingCartOrderByAlipay(shoppingCartRequestBean: ShoppingCartRequestBean): Observable<GoodsOrderBean> {
        // The Alipay path yields a GoodsOrderBean, whereas the WeChat path below yields WXPayInfo,
        // so the two payment flows handle different result types.
        return shopClient.createShoppingCartOrderByAlipay(shoppingCartRequestBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 创建购物车订单，微信
     */
    fun createShoppingCartOrderByWechat(shoppingCartRequestBean: ShoppingCartRequestBean): Observable<WXPayInfo> {
        // Same cart request bean as the Alipay variant; only the client call and the result type
        // differ.
        return shopClient.createShoppingCartOrderByWechat(shoppingCartRequestBean).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    fun getBrandList(keyword: String? = null, recommend: Boolean? = null, category_id: Int? = null,
                     user_id: Long? = null, order: String? = null, offset: Int = 0, limit: Int = TSListFragment.DEFAULT_PAGE_SIZE.toInt())
            : Observable<MutableList<BrandBean>> {
        // Defaults fetch the first page: offset 0 and limit equal to
        // TSListFragment.DEFAULT_PAGE_SIZE converted to Int. If that size were 20, the next page
        // would use offset = 20 with the same limit.
        return shopClient.getBrandList(keyword, recommend, category_id, user_id, order, offset, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取购物车商品数量
     */
    fun getShoppingCartCount(): Observable<ShoppingCartCountBean> {
        // Returns only the cart count bean, so a badge can update without loading the full cart
        // list.
        return shopClient.getShoppingCartCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 添加门店
     */
    fun addStore(data: StoreInfoRequestBean): Observable<Any> {
        // addStore and editStore take the same StoreInfoRequestBean; edit also needs the store id
        // for the path.
        return shopClient.addStore(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 编辑门店
     */
    fun editStore(id: Long, data: StoreInfoRequestBean): Observable<Any> {
        return shopClient.editStore(id, data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 删除门店
     */
    fun deleteStore(id: Long): Observable<Unit?> {
        // Emits Unit? rather than Any, so subscribers should rely on completion or error instead
        // of the emitted value.
        return shopClient.deleteStore(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取门店列表
     */
    fun getStoreList(): Observable<MutableList<StoreBean>> {
        // Takes no arguments; which stores come back is left to the client and server.
        return shopClient.getStoreList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取商家门店信息
     */
    @JvmOverloads
    fun getMerchantInfo(user_id: Long? = null): Observable<MerchantInfoBean> {
        // @JvmOverloads gives Java callers a no-argument overload that passes null for user_id,
        // matching the Kotlin default.
        return shopClient.getMerchantInfo(user_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 更新商家信息
     */
    fun updateMerchantInfo(data: MerchantInfoRequestBean): Observable<Any> {
        // Takes a request bean distinct from the MerchantInfoBean that getMerchantInfo returns.
        return shopClient.updateMerchantInfo(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 置顶或取消置顶，type 为 all（全站）或 category（分类内）
     */
    fun topGoods(id: Long, type: String, isCancel: Boolean): Observable<Any> {
        // isCancel chooses the client call and type is forwarded unchanged. For example,
        // topGoods(5, "category", false) calls shopClient.topGoods(5, "category"), and topGoods(5,
        // "category", true) calls cancelTopGoods(5, "category"). Schedulers are applied to
        // whichever Observable is chosen.
        return (if (isCancel) shopClient.cancelTopGoods(id, type) else shopClient.topGoods(id, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun orderConfirm(id: Long): Observable<Any> {
        // Takes a non-null order id, while the older order methods above accept Long?.
        return shopClient.orderConfirm(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAddressList(): Observable<MutableList<GoodsAddressBean>> {
        // Returns the address list; addAddress below returns the saved address, which callers can
        // add to a list they already hold.
        return shopClient.getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun addAddress(address: GoodsAddressBean): Observable<GoodsAddressBean> {
        // The same GoodsAddressBean type serves as both request and response, so the reply can be
        // used in place of the argument once saved.
        return shopClient.addAddress(address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
