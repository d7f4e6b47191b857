/*
 * Holds one shop order as Gson reads it from JSON and lets it travel between Android components as
 * a Parcelable. JSON keys map onto the snake_case fields, and the getters and setters expose them
 * without changes, with one exception: getCommodity copies the order's user into the commodity
 * when the commodity has none. writeToParcel and the Parcel constructor must handle the superclass
 * state first and then every field in the same order and with the same types. Java serialization
 * is also supported, so the class keeps a fixed serialVersionUID.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.evratix.baseproject.base.BaseListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.WXPayInfo;

import java.io.Serializable;

/**
 * @Describe 商品订单详情
 */
public class GoodsOrderBean extends BaseListBean implements Serializable, Parcelable {

    /**
     * Fixed so that serialized instances keep deserializing after fields are added or reordered.
     * Without it, Java computes the ID from the class shape, and any field change breaks older
     * serialized data.
     */
    private static final long serialVersionUID = -4089612321222451495L;
    private long id;
    private long user_id;
    /**
     * Gson fills this from the "user" key or, when that is absent, from "shopkeeper". For example,
     * {"shopkeeper":{...}} still ends up in user. If both keys appear, Gson keeps whichever comes
     * last in the JSON.
     */
    @SerializedName(value = "user", alternate = {"shopkeeper"})
    private UserInfoBean user;
    private long commodity_id;
    private GoodsBean commodity;
    private long shopkeeper_id;
    private int quantity;
    /**
     * Declared together but still parceled one by one, in the order total, shop, tax.
     */
    private long total_score, shop_score, tax_score;
    private long total_amount;
    /**
     * Unlike total_amount, this and tax_amount are strings. They go through
     * writeString/readString, so a null survives the round trip.
     */
    private String shop_amount;
    private String tax_amount;
    private long pay_balance;
    private long pay_amount;
    private String trade_no;
    private String pay_method;
    private WXPayInfo pay_data;
    private String paid_at;
    private String updated_at;
    private String created_at;
    private String receipt_at;
    private GoodsAddressBean address;
    private long comment_id;
    private String commodity_option;
    private String user_remark;
    private long expresses_count;

    public GoodsAddressBean getAddress() {
        return address;
    }

    public long getComment_id() {
        return comment_id;
    }

    public GoodsBean getCommodity() {
        // Runs inside a getter and changes the commodity object as a side effect. A commodity that
        // already has a user keeps it. A commodity with none gets this order's user, which may
        // itself be null. A null commodity is returned as null without touching user.
        if (commodity != null && commodity.getUser() == null) {
            commodity.setUser(user);
        }
        return commodity;
    }

    public long getCommodity_id() {
        return commodity_id;
    }

    public String getCommodity_option() {
        return commodity_option;
    }

    public String getCreated_at() {
        return created_at;
    }

    public long getExpresses_count() {
        return expresses_count;
    }

    public long getId() {
        return id;
    }

    @Override
    public Long getMaxId() {
        // Returns the order id boxed as a Long, so it is never null. An unset id gives 0L.
        return id;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public long getPay_amount() {
        return pay_amount;
    }

    public long getPay_balance() {
        return pay_balance;
    }

    public WXPayInfo getPay_data() {
        return pay_data;
    }

    public String getPay_method() {
        return pay_method;
    }

    /**
     * Backed by a field declared after the setters. It is parceled last, together with pick_type.
     */
    public String getPick_trade_no() {
        return pick_trade_no;
    }

    public int getPick_type() {
        return pick_type;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getReceipt_at() {
        return receipt_at;
    }

    public String getShop_amount() {
        return shop_amount;
    }

    public long getShop_score() {
        return shop_score;
    }

    public long getShopkeeper_id() {
        return shopkeeper_id;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public long getTax_score() {
        return tax_score;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public long getTotal_score() {
        return total_score;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public long getUser_id() {
        return user_id;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setAddress(GoodsAddressBean address) {
        this.address = address;
    }

    public void setComment_id(long comment_id) {
        this.comment_id = comment_id;
    }

    public void setCommodity(GoodsBean commodity) {
        this.commodity = commodity;
    }

    public void setCommodity_id(long commodity_id) {
        this.commodity_id = commodity_id;
    }

    public void setCommodity_option(String commodity_option) {
        this.commodity_option = commodity_option;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpresses_count(long expresses_count) {
        this.expresses_count = expresses_count;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public void setPay_amount(long pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_balance(long pay_balance) {
        this.pay_balance = pay_balance;
    }

    public void setPay_data(WXPayInfo pay_data) {
        this.pay_data = pay_data;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPick_trade_no(String pick_trade_no) {
        this.pick_trade_no = pick_trade_no;
    }

    public void setPick_type(int pick_type) {
        this.pick_type = pick_type;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setReceipt_at(String receipt_at) {
        this.receipt_at = receipt_at;
    }

    public void setShop_amount(String shop_amount) {
        this.shop_amount = shop_amount;
    }

    public void setShop_score(long shop_score) {
        this.shop_score = shop_score;
    }

    public void setShopkeeper_id(long shopkeeper_id) {
        this.shopkeeper_id = shopkeeper_id;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public void setTax_score(long tax_score) {
        this.tax_score = tax_score;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    public void setTotal_score(long total_score) {
        this.total_score = total_score;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    /**
     * 自取类型
     */
    private int pick_type;
    /**
     * 自取单
     */
    private String pick_trade_no;


    /**
     * Android needs this static CREATOR to rebuild parcelled instances. Each instance goes through
     * the Parcel constructor below, and arrays come back filled with nulls.
     */
    public static final Creator<GoodsOrderBean> CREATOR = new Creator<GoodsOrderBean>() {
        @Override
        public GoodsOrderBean createFromParcel(Parcel source) {
            return new GoodsOrderBean(source);
        }

        @Override
        public GoodsOrderBean[] newArray(int size) {
            return new GoodsOrderBean[size];
        }
    };

    /**
     * Leaves every field at its Java default: 0 for numbers and null for objects and strings.
     */
    public GoodsOrderBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass state goes first because the Parcel constructor calls super(in) before
        // reading any field. If this order changes, every later read shifts.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeLong(this.user_id);
        // writeParcelable also records the class name, so a null user or a subclass instance
        // survives the round trip. The same holds for commodity, pay_data and address.
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.commodity_id);
        dest.writeParcelable(this.commodity, flags);
        dest.writeLong(this.shopkeeper_id);
        // Written as an int to match readInt. Mixing int and long here would misalign every later
        // value.
        dest.writeInt(this.quantity);
        dest.writeLong(this.total_score);
        dest.writeLong(this.shop_score);
        dest.writeLong(this.tax_score);
        dest.writeLong(this.total_amount);
        dest.writeString(this.shop_amount);
        dest.writeString(this.tax_amount);
        dest.writeLong(this.pay_balance);
        dest.writeLong(this.pay_amount);
        dest.writeString(this.trade_no);
        dest.writeString(this.pay_method);
        dest.writeParcelable(this.pay_data, flags);
        dest.writeString(this.paid_at);
        dest.writeString(this.updated_at);
        dest.writeString(this.created_at);
        dest.writeString(this.receipt_at);
        dest.writeParcelable(this.address, flags);
        dest.writeLong(this.comment_id);
        dest.writeString(this.commodity_option);
        dest.writeString(this.user_remark);
        dest.writeLong(this.expresses_count);
        dest.writeInt(this.pick_type);
        // The last value written. A new field must go at the same position in writeToParcel and in
        // the Parcel constructor.
        dest.writeString(this.pick_trade_no);
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. For example, the ninth
     * value after the superclass state is tax_score. If one read is skipped, tax_score would
     * instead receive total_amount, and every later field would be shifted too.
     */
    public GoodsOrderBean(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.user_id = in.readLong();
        // Passes the class loader of the expected type so the Parcel can resolve the class name
        // stored by writeParcelable. The framework loader may not see app classes.
        this.user = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.commodity_id = in.readLong();
        this.commodity = in.readParcelable(GoodsBean.class.getClassLoader());
        this.shopkeeper_id = in.readLong();
        this.quantity = in.readInt();
        this.total_score = in.readLong();
        this.shop_score = in.readLong();
        this.tax_score = in.readLong();
        this.total_amount = in.readLong();
        this.shop_amount = in.readString();
        this.tax_amount = in.readString();
        this.pay_balance = in.readLong();
        this.pay_amount = in.readLong();
        this.trade_no = in.readString();
        this.pay_method = in.readString();
        this.pay_data = in.readParcelable(WXPayInfo.class.getClassLoader());
        this.paid_at = in.readString();
        this.updated_at = in.readString();
        this.created_at = in.readString();
        this.receipt_at = in.readString();
        this.address = in.readParcelable(GoodsAddressBean.class.getClassLoader());
        this.comment_id = in.readLong();
        this.commodity_option = in.readString();
        this.user_remark = in.readString();
        this.expresses_count = in.readLong();
        // pick_type and pick_trade_no are read last, matching their position at the end of
        // writeToParcel.
        this.pick_type = in.readInt();
        this.pick_trade_no = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values are file descriptors.
        return 0;
    }
}
