/*
 * Declares the shop's operations as Rx Observables: nearby merchants, collecting goods,
 * categories, and listing, creating, reading, updating and deleting goods. It also covers orders,
 * and express records with their companies. List results are typed MutableList. Single-item
 * results such as GoodsBean?, GoodsOrderBean?, ExpressInfoBean? and ExpressCompany? are nullable,
 * so a subscriber must be ready for a null item.
 */
package com.evratix.thinksnsplus.data.source.repository.i

import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean
import com.evratix.thinksnsplus.data.beans.shop.ExpressCompany
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean
import com.evratix.thinksnsplus.data.beans.shop.SendExpressBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import rx.Observable

/**
 * 商城：商品、订单、物流与附近商家
 */
interface IShopRepository {
    /**
     * 附近商家
     */
    fun getNearbyMerchantList(latitude: Double?, longitude: Double?, keyword: String?, offset: Long?, limit: Int?): Observable<MutableList<NearbyMerchantBean>>

    /**
     * Goods are named here by a String id, while orders and express records use Long ids.
     */
    fun collectGoods(id: String): Observable<Any>

    fun uncollectGoods(id: String): Observable<Any>

    fun getGoodsCategories(): Observable<MutableList<GoodsCategoriesBean>>

    /**
     * Every filter is nullable, so a caller passes null for those it does not use.
     */
    fun getGoodsList(user_id: Long?, category_id: Long?, trashed: String?, keyword: String?, liked: String?, offset: Int?,
                     limit: Int?, order: String?, min_price: Int?, max_price: Int?, min_score: Int?, max_score: Int?, has_freight: Int?,
                     with: String?, brand_id: Int?, type: String?): Observable<MutableList<GoodsBean>>

    fun createGoods(sendGoodsDataBean: SendGoodsDataBean): Observable<GoodsBean?>

    fun getGoodsById(commodity_id: String): Observable<GoodsBean?>

    fun updateGoods(sendGoodsDataBean: SendGoodsDataBean): Observable<GoodsBean?>

    /**
     * role is the only required argument; paging uses after and limit rather than an offset.
     */
    fun getMyOrderList(role: String, user_id: Long?, shopkeeper_id: String?, user_trashed: String?, shop_trashed: String?, pay_status: String?,
                       commented: Int?, start_date: String?, end_date: String?, date_key: String?, after: Long?, limit: Int?): Observable<MutableList<GoodsOrderBean>>

    fun createGoodsOrder(creatOrderRequestBean: CreatOrderRequestBean?): Observable<GoodsOrderBean?>

    fun getGoodsOrderSubtitles(goodsId: Long): Observable<MutableList<UserInfoBean>>

    fun deleteGoodsById(commodity_id: String): Observable<Any>

    fun getGoddsOrderById(orderId: Long?): Observable<GoodsOrderBean?>

    /**
     * user_deleted and shop_deleted are separate Int? values, so a call can set either one or
     * both.
     */
    fun deleteGoddsOrderById(orderId: Long?, user_remark: String?, shop_remark: String?, user_deleted: Int?, shop_deleted: Int?): Observable<Any>

    fun addExpress(sendExpressBean: SendExpressBean): Observable<ExpressInfoBean?>

    fun getSingleExpress(expressId: Long): Observable<ExpressInfoBean?>

    fun getSingleExpressCompany(companyId: Long?): Observable<ExpressCompany?>

    fun getExpressCompanies(is_popular: Int?, keyword: String?, offset: Long?, limit: Int?, order: String?, page: String?): Observable<MutableList<ExpressCompany>>

    /**
     * Every argument, the id included, is nullable, so a caller may pass null for any of them.
     */
    fun updExpress(expressId: Long?, companyId: Long?, number: String?, remark: String?): Observable<ExpressInfoBean?>

    fun delExpress(expressId: Long?): Observable<Any>

    /**
     * orderId is a plain Long here, unlike the nullable ids of the single-order calls.
     */
    fun getExpressList(orderId: Long): Observable<MutableList<ExpressInfoBean>>
}
