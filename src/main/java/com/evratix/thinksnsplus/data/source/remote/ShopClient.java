/*
 * Declares the merchant, store, goods, knowledge, order, cart, express and address HTTP endpoints
 * as a Retrofit interface whose calls each return an RxJava 1 Observable. Retrofit builds the
 * implementation from the annotations: @Path fills URL segments, @Query adds optional filters,
 * @Field builds form bodies, and @Body objects are serialized by the converter the Retrofit
 * instance was built with. No method keeps state for another; the server holds it, so callers
 * decide the order of steps such as creating an order, adding an express record and confirming
 * receipt. A request is sent only when its Observable is subscribed, and each new subscription
 * sends it again.
 */
package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.thinksnsplus.data.beans.ReportResultBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.WXPayInfo;
import com.evratix.thinksnsplus.data.beans.shop.BrandBean;
import com.evratix.thinksnsplus.data.beans.shop.CreatOrderRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ExpressCompany;
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.NearbyMerchantBean;
import com.evratix.thinksnsplus.data.beans.shop.PickUpRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.SendExpressBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean;
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsOrKownPermissionBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartDeleteMultipleRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartOrderBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartUpdateRequestBean;
import com.evratix.thinksnsplus.data.beans.shop.StoreInfoRequestBean;

import java.util.List;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ShopClient {

    /**
     * Interface fields are implicitly public static final, so callers read this as
     * ShopClient.GOODS_LIST_FREIGHT_NO. Passed as getGoodsList's Integer hasFreight, it is sent as
     * has_freight=0. Passing null instead leaves has_freight out of the query altogether.
     */
    int GOODS_LIST_FREIGHT_NO =0;
    /**
     * The other has_freight value: when passed to getGoodsList it is sent as has_freight=1, beside
     * whatever other non-null filters that call carries.
     */
    int GOODS_LIST_FREIGHT_HAS =1;

    /**
     * 检查商户信息
     */
    @GET("/api/v2/mall/shop-info-check")
    Observable<MerchantInfoCheckBean> checkMerchantInfo();

    /**
     * 更新商户信息
     */
    @POST("/api/v2/mall/shop-info")
    Observable<Object> updateMerchantInfo(@Body MerchantInfoRequestBean merchantInfoRequestBean);

    /**
     * 获取商户信息
     */
    @GET("/api/v2/mall/shop-info")
    Observable<com.evratix.thinksnsplus.data.beans.shop.MerchantInfoBean> getMerchantInfo(@Query("user_id") Long user_id);

    /**
     * 添加门店
     */
    @POST("/api/v2/mall/store")
    Observable<Object> addStore(@Body StoreInfoRequestBean storeInfoRequestBean);


    /**
     * 编辑门店
     */
    @PATCH("/api/v2/mall/store/{id}")
    Observable<Object> editStore(@Path("id") Long store_id, @Body StoreInfoRequestBean storeInfoRequestBean);

    /**
     * 获取当前用户的门店列表
     */
    @GET("/api/v2/mall/user-store")
    Observable<List<com.evratix.thinksnsplus.data.beans.shop.StoreBean>> getStoreList();

    /**
     * @name 删除门店
     * @param storeId store_id
     */
    @DELETE("api/v2/mall/store/{storeId}")
    Observable<Unit> deleteStore(@Path("storeId") Long storeId);


    /**
     * 查询全部商品列表
     *
     * @param userId
     * @param categoryId
     * @param trashed
     * @param keyword
     * @param liked
     * @param offset
     * @param limit
     * @param order
     * @param minPrice
     * @param maxPrice
     * @param hasFreight
     * @param with
     */
    @GET("api/v2/mall/commodities")
    Observable<List<GoodsBean>> getGoodsList(@Query("user_id") Long userId,
                                             @Query("category_id") Long categoryId,
                                             @Query("trashed") String trashed,
                                             @Query("keyword") String keyword,
                                             @Query("liked") String liked,
                                             @Query("offset") Integer offset,
                                             @Query("limit") Integer limit,
                                             @Query("order") String order,
                                             @Query("min_price") Integer minPrice,
                                             @Query("max_price") Integer maxPrice,
                                             @Query("min_score") Integer minScore,
                                             @Query("max_score") Integer maxScore,
                                             @Query("has_freight") Integer hasFreight,
                                             @Query("with") String with,
                                             @Query("brand_id") Integer brandId,
                                             @Query("type") String type
    );

    /**
     * 查询单个商品详情
     *
     * @param commodityId
     */
    @GET("api/v2/mall/commodities/{commodity_id}")
    Observable<GoodsBean> getGoodsById(@Path("commodity_id") String commodityId);

    /**
     * 查询商品的下单用户
     *
     * @param commodity_id
     */
    @GET("api/v2/mall/commodities/{id}/orders-subtitles")
    Observable<List<UserInfoBean>> getGoodsOrderSubtitles(@Path("id") Long commodity_id);

    /**
     * 收藏商品
     *
     * @param commodity_id
     */
    @PUT("api/v2/mall/commodities/{id}/like")
    Observable<Object> collectGoods(@Path("id") String commodity_id);


    /**
     * 取消收藏商品
     *
     * @param commodity_id
     */
    @DELETE("api/v2/mall/commodities/{id}/like")
    Observable<Object> uncollectGoods(@Path("id") String commodity_id);


    /**
     * 商品置顶（管理员），type: all 全站置顶，category 分类内置顶
     */
    @PUT("api/v2/mall/commodities/{id}/top")
    Observable<Object> topGoods(@Path("id") Long commodity_id, @Query("type") String type);

    /**
     * 取消商品置顶（管理员），type 同上
     */
    @DELETE("api/v2/mall/commodities/{id}/top")
    Observable<Object> cancelTopGoods(@Path("id") Long commodity_id, @Query("type") String type);

    /**
     * 举报商品
     */
    @POST("api/v2/mall/commodities/{id}/report")
    Observable<ReportResultBean> reportGoods(@Path("id") String commodity_id,@Body String tag);


    /**
     * 检查用户是否可以发布商品
     */
    @GET("api/v2/mall/commodity/can-publish")
    Observable<SendGoodsOrKownPermissionBean> checkUserCanSendGoods(@Query("user_id")Long user_id);

    /**
     * 检查用户是否可以发布知识
     */
    @GET("api/v2/knowledge/can-publish")
    Observable<SendGoodsOrKownPermissionBean> checkUserCanSendKown(@Query("user_id")Long user_id);

    /**
     * 知识分类
     */
    @GET("api/v2/knowledge/categories")
    Observable<List<com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean>> getKownledgeCategories();

    /**
     * 知识列表：keyword 搜索标题和简介，category_id 为分类
     */
    @GET("api/v2/knowledge")
    Observable<List<com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean>> getKownledgeList(@Query("keyword") String keyword,
                                                                                                  @Query("category_id") Long category_id,
                                                                                                  @Query("offset") Integer offset,
                                                                                                  @Query("limit") Integer limit);

    /**
     * 发布商品
     */
    @POST("api/v2/mall/commodities")
    Observable<GoodsBean> createGoods(@Body SendGoodsDataBean data);

    /**
     * 编辑商品
     */
    @PATCH("api/v2/mall/commodities/{id}")
    Observable<GoodsBean> updateGoods(@Path("id") String commodity_id, @Body SendGoodsDataBean data);

    /**
     * 删除商品
     */
    @DELETE("api/v2/mall/commodities/{commodity_id}")
    Observable<Object> deleteGoodsById(@Path("commodity_id") String commodityId);


    /**
     * @Describe 获取品牌方列表
     */
    @GET("api/v2/mall-brands")
    Observable<List<BrandBean>> getBrandList(@Query("keyword") String keyword,
                                             @Query("recommend") Boolean recommend,
                                             @Query("category_id") Integer category_id,
                                             @Query("user_id") Long user_id,
                                             @Query("order") String order,
                                             @Query("offset") Integer offset,
                                             @Query("limit") Integer limit);


    /**
     * @Describe 获取商品分类
     */
    @GET("api/v2/mall/categories")
    Observable<List<GoodsCategoriesBean>> getGoodsCategories();

    /**
     * @Describe 查询订单列表
     */
    @GET("api/v2/mall/orders")
    Observable<List<GoodsOrderBean>> getMyOrderList(@Query("role") String role,
                                                    @Query("user_id") Long user_id,
                                                    @Query("shopkeeper_id") String shopkeeper_id,
                                                    @Query("user_trashed") String user_trashed,
                                                    @Query("shop_trashed") String shop_trashed,
                                                    @Query("pay_status") String pay_status,
                                                    @Query("commented") Integer commented,
                                                    @Query("start_date") String start_date,
                                                    @Query("end_date") String end_date,
                                                    @Query("date_key") String date_key,
                                                    @Query("after") Long after,
                                                    @Query("limit") Integer limit);


    /**
     * @Describe 查询单个订单详情
     */
    @GET("api/v2/mall/orders/{id}")
    Observable<GoodsOrderBean> getGoddsOrderById(@Path("id") Long order_id);

    /**
     * @Describe 创建订单
     */
    @POST("api/v2/mall/orders")
    Observable<GoodsOrderBean> createGoodsOrder(@Body CreatOrderRequestBean creatOrderRequest);


    /**
     * 购物车下单（支付宝）
     */
    @POST("api/v2/mall/multipleOrders")
    Observable<GoodsOrderBean> createShoppingCartOrderByAlipay(@Body ShoppingCartRequestBean orderRequest);

    /**
     * 购物车下单（微信）
     */
    @POST("api/v2/mall/multipleOrders")
    Observable<WXPayInfo> createShoppingCartOrderByWechat(@Body ShoppingCartRequestBean orderRequest);


    /**
     * @Describe 更新单个订单详情
     */
    @FormUrlEncoded
    @PATCH("api/v2/mall/orders/{id}")
    Observable<Object> updateGoddsOrderById(@Path("id") Long order_id,
                                            @Field("user_remark") String userMsg,
                                            @Field("shop_remark") String shopMsg,
                                            @Field("user_deleted") Integer user_deleted,
                                            @Field("shop_deleted") Integer shop_deleted);


    /**
     * @Describe 确认收货
     */
    @POST("api/v2/mall/orders/{id}/confirm")
    Observable<Object> orderConfirm(@Path("id") Long order_id);

    /**
     * @Describe 订单自提
     */
    @POST("api/v2/mall/orders/{orderId}/pick")
    Observable<Object> orderPick(@Path("orderId") Long orderId,
                                 @Body PickUpRequestBean bean
    );

    /**
     * @Describe 获取快递公司列表
     */
    @GET("api/v2/kd100/companies")
    Observable<List<ExpressCompany>> getExpressCompnies(@Query("is_popular") Integer is_popular,
                                                        @Query("keyword") String keyword,
                                                        @Query("offset") Long offset,
                                                        @Query("limit") Integer limit,
                                                        @Query("order") String order,
                                                        @Query("page") String page);

    /**
     * @Describe 单个货运公司查询
     */
    @GET("api/v2/kd100/companies/{id}")
    Observable<ExpressCompany> getSingleExpressCompany(@Path("id") Long company_id);

    /**
     * @Describe 查询物流信息
     */
    @GET("api/v2/mall/expresses/{id}")
    Observable<ExpressInfoBean> getSingleExpress(@Path("id") Long expressId);


    /**
     * @Describe 查询物流列表
     */
    @GET("api/v2/mall/orders/{id}/expresses")
    Observable<List<ExpressInfoBean>> getExpressList(@Path("id") Long order_id);

    /**
     * @Describe 更新物流信息
     */
    @PATCH("api/v2/mall/expresses/{id}")
    @FormUrlEncoded
    Observable<ExpressInfoBean> updExpress(@Path("id") Long express_id,
                                           @Field("company_id") Long company_id,
                                           @Field("number") String number,
                                           @Field("remark") String remark);

    /**
     * @Describe 删除快递单
     */
    @DELETE("api/v2/mall/expresses/{id}")
    Observable<Object> delExpress(@Path("id") Long express_id);

    /**
     * @Describe 添加快递单
     */
    @POST("api/v2/mall/expresses")
    Observable<ExpressInfoBean> addExpress(@Body SendExpressBean expressBean);


    /**
     * @Describe 附近商家
     */
    @GET("api/v2/mall/shopkeeper")
    Observable<List<NearbyMerchantBean>> getNearbyMerchantList(@Query("latitude") Double latitude,
                                                               @Query("longitude") Double longitude,
                                                               @Query("keyword") String keyword,
                                                               @Query("offset") Long offset,
                                                               @Query("limit") Integer limit);

    /**
     * @Describe 用户购物车
     */
    @GET("api/v2/mall/shopping-carts")
    Observable<List<ShoppingCartOrderBean>> getShoppingCartList();

    /**
     * @Describe 用户购物车数量
     */
    @GET("api/v2/mall/shopping-carts-count")
    Observable<ShoppingCartCountBean> getShoppingCartCount();


    /**
     * @Describe 添加到购物车
     */
    @POST("api/v2/mall/shopping-carts")
    @FormUrlEncoded
    Observable<Object> addToShoppingCartNum(@Field("commodity_id") Integer commodity_id,
                                            @Field("quantity") Integer quantity,
                                            @Field("commodity_option") String commodity_option);


    /**
     * @Describe 更新购物车
     */
    @PATCH("api/v2/mall/shopping-carts/{id}")
    Observable<Object> updateShoppingCartNum(@Path("id") Integer shopping_cart_id,
                                             @Body ShoppingCartUpdateRequestBean shoppingCartUpdate);

    /**
     * @Describe 删除购物车
     */
    @DELETE("api/v2/mall/shopping-carts/{id}")
    Observable<Object> deleteShoppingCart(@Path("id") Integer shopping_cart_id);


    /**
     * @Describe 批量删除购物车
     */
    @POST("api/v2/mall/shopping-carts/multiple-destroy")
    Observable<Object> deleteShoppingCartMultiple(@Body ShoppingCartDeleteMultipleRequestBean shoppingCartDeleteMultipleRequestBean);

    /**
     * @Describe 收货地址
     */
    @GET("api/v2/mall/addresses")
    Observable<List<com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean>> getAddressList();

    /**
     * Shares its path with getAddressList and differs only in the verb: GET lists the saved
     * addresses, POST adds one. The whole GoodsAddressBean is serialized as the request body by
     * the configured converter, and the response is parsed back into a GoodsAddressBean. Like
     * every method here, nothing is sent until the returned Observable is subscribed.
     */
    @POST("api/v2/mall/addresses")
    Observable<com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean> addAddress(@Body com.evratix.thinksnsplus.data.beans.shop.GoodsAddressBean address);
}
