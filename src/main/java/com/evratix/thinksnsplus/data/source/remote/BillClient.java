package com.evratix.thinksnsplus.data.source.remote;

import com.evratix.common.base.BaseJsonV2;
import com.evratix.thinksnsplus.data.beans.WXPayInfo;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantTransactionsBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The wallet: paying a merchant by its code, Alipay's payment check, the merchant's transactions
 * and the user's withdrawals. Amounts are in fen.
 */
public interface BillClient {

    /**
     * 扫码付款下单（支付宝）：data 为调起支付宝的订单串
     *
     * @param type    支付渠道 AlipayOrder
     * @param amount  付款金额（分）
     * @param userId  商家的用户 id
     */
    @FormUrlEncoded
    @POST("api/v2/wallet/scan-pay")
    Observable<BaseJsonV2<String>> createScanPayOrderAliPay(@Field("type") String type, @Field("amount") long amount, @Field("user_id") long userId);

    /**
     * 扫码付款下单（微信）：data 为调起微信支付的参数
     */
    @FormUrlEncoded
    @POST("api/v2/wallet/scan-pay")
    Observable<BaseJsonV2<WXPayInfo>> createScanPayOrderWXPay(@Field("type") String type, @Field("amount") long amount, @Field("user_id") long userId);

    /**
     * 支付宝支付结果交给服务器校验
     */
    @FormUrlEncoded
    @POST("api/v2/wallet/alipay-verify")
    Observable<BaseJsonV2<Object>> aliPayVerify(@Field("memo") String memo, @Field("result") String result, @Field("resultStatus") String resultStatus);

    /**
     * 商家的交易明细，按 offset 翻页
     */
    @GET("api/v2/wallet/transactions")
    Observable<List<MerchantTransactionsBean>> getTransactionList(@Query("offset") int offset, @Query("limit") int limit);

    /**
     * 提现明细，after 为上一页最后一条的 id
     */
    @GET("api/v2/wallet/cashes")
    Observable<List<WithdrawalsListBean>> getWithdrawListDetail(@Query("after") int after, @Query("limit") int limit);
}
