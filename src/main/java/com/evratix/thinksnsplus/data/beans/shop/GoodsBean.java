/*
 * Models one shop goods as the server returns it: seller, prices, options, media, stores, purchase
 * limits and buy conditions. It can travel between screens by Java serialization or by Parcel. The
 * static getUserPrice picks what a given user pays: the cash price for non-member goods, and a
 * card-level price or the market price for member goods. getEarnScore turns a paid amount into
 * reward points using score_cash_rate and the recharge ratio from AppConfigDataHandler, and
 * getMineEarnScore chains the two for the logged-in user. writeToParcel and the Parcel constructor
 * mirror each other, BaseListBean part first, and two nested beans describe cover media and buy
 * conditions.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.Avatar;
import com.evratix.baseproject.base.BaseListBean;
import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.utils.VipUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 商品详情。Money fields (price, market_price, freight, option extras) are in fen;
 * score is in points.
 */
public class GoodsBean extends BaseListBean implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized goods fail to deserialize.
     */
    private static final long serialVersionUID = 2482591004377826703L;

    /**
     * Boxed so it may be null; it is parcelled with writeValue, which keeps the null.
     */
    private Long id;
    /**
     * Primitive, so it stays 0 when never set.
     */
    private long user_id;
    /**
     * Parcelled as a nested Parcelable; null is allowed and reads back as null.
     */
    private UserInfoBean user;
    private String title;
    /**
     * 商品类型 score:积分商品 member:会员专属商品
     */
    private String type;
    /**
     * 积分商品的现金部分，单位分
     */
    private long price;
    /**
     * 积分商品的积分部分
     */
    private long score;
    /**
     * 商品原价（会员商品的市场价），单位分
     */
    private long market_price;
    /**
     * 运费，单位分
     */
    private int freight;
    /**
     * 会员价 low、middle
     */
    private SendGoodsDataBean.MemberExtra extra;
    /**
     * Parcelled with writeList, so each option is rebuilt through GoodsOptionBean's class loader.
     */
    private List<GoodsOptionBean> sku;
    /**
     * Parcelled as a typed list through MediaBean.CREATOR; unlike sku and stores, a null list
     * stays null after a Parcel round trip.
     */
    private List<MediaBean> photos;
    private List<DynamicDetailBean.ImagesBean> content_images;
    private List<StoreBean> stores;
    private int is_logistics;
    private int is_own_take;
    private int buy_limit_days;
    private int buy_limit_qty;
    private int order_min_qty;
    private int order_max_qty;
    private String buying_read;
    private long comments_count;
    private long orders_count;
    /**
     * 当前用户是否收藏
     */
    @SerializedName("liked")
    private boolean liked;
    /**
     * 当前用户是否可以评价
     */
    private boolean can_comment;
    private String deleted_at;
    private String topped_at;
    private String category_topped_at;
    private String top_text;
    private String bottom_text;
    /**
     * Text on purpose: callers compare it with a category id turned into a string.
     */
    private String category_id;
    private GoodsCategoriesBean category;
    private BrandBean brand;
    /**
     * Parcelled with writeStringList; a null list reads back as null, not as an empty one.
     */
    private List<String> options;
    private List<String> remote_areas;
    /**
     * 购买返积分比例，百分比；negative means unset
     */
    private int score_cash_rate;
    /**
     * 购买条件，非空的一项即需要先完成的事
     */
    private BuyConditionsBean buy_conditions;
    /**
     * 评价商品时所属的订单 id，由本地设置
     */
    private Long mall_order_id;

    /**
     * Empty bean for Gson or callers to fill through the setters.
     */
    public GoodsBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getMarket_price() {
        return market_price;
    }

    public void setMarket_price(long market_price) {
        this.market_price = market_price;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public SendGoodsDataBean.MemberExtra getExtra() {
        return extra;
    }

    public void setExtra(SendGoodsDataBean.MemberExtra extra) {
        this.extra = extra;
    }

    public List<GoodsOptionBean> getSku() {
        return sku;
    }

    public void setSku(List<GoodsOptionBean> sku) {
        this.sku = sku;
    }

    public List<MediaBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MediaBean> photos) {
        this.photos = photos;
    }

    public List<DynamicDetailBean.ImagesBean> getContent_images() {
        return content_images;
    }

    public void setContent_images(List<DynamicDetailBean.ImagesBean> content_images) {
        this.content_images = content_images;
    }

    public List<StoreBean> getStores() {
        return stores;
    }

    public void setStores(List<StoreBean> stores) {
        this.stores = stores;
    }

    public int getIs_logistics() {
        return is_logistics;
    }

    public void setIs_logistics(int is_logistics) {
        this.is_logistics = is_logistics;
    }

    public int getIs_own_take() {
        return is_own_take;
    }

    public void setIs_own_take(int is_own_take) {
        this.is_own_take = is_own_take;
    }

    public int getBuy_limit_days() {
        return buy_limit_days;
    }

    public void setBuy_limit_days(int buy_limit_days) {
        this.buy_limit_days = buy_limit_days;
    }

    public int getBuy_limit_qty() {
        return buy_limit_qty;
    }

    public void setBuy_limit_qty(int buy_limit_qty) {
        this.buy_limit_qty = buy_limit_qty;
    }

    public int getOrder_min_qty() {
        return order_min_qty;
    }

    public void setOrder_min_qty(int order_min_qty) {
        this.order_min_qty = order_min_qty;
    }

    public int getOrder_max_qty() {
        return order_max_qty;
    }

    public void setOrder_max_qty(int order_max_qty) {
        this.order_max_qty = order_max_qty;
    }

    public String getBuying_read() {
        return buying_read;
    }

    public void setBuying_read(String buying_read) {
        this.buying_read = buying_read;
    }

    public long getComments_count() {
        return comments_count;
    }

    public void setComments_count(long comments_count) {
        this.comments_count = comments_count;
    }

    public long getOrders_count() {
        return orders_count;
    }

    public void setOrders_count(long orders_count) {
        this.orders_count = orders_count;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isCan_comment() {
        return can_comment;
    }

    public void setCan_comment(boolean can_comment) {
        this.can_comment = can_comment;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public String getTopped_at() {
        return topped_at;
    }

    public void setTopped_at(String topped_at) {
        this.topped_at = topped_at;
    }

    public String getCategory_topped_at() {
        return category_topped_at;
    }

    public void setCategory_topped_at(String category_topped_at) {
        this.category_topped_at = category_topped_at;
    }

    public String getTop_text() {
        return top_text;
    }

    public void setTop_text(String top_text) {
        this.top_text = top_text;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(String bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public GoodsCategoriesBean getCategory() {
        return category;
    }

    public void setCategory(GoodsCategoriesBean category) {
        this.category = category;
    }

    public BrandBean getBrand() {
        return brand;
    }

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public List<String> getRemote_areas() {
        return remote_areas;
    }

    public void setRemote_areas(List<String> remote_areas) {
        this.remote_areas = remote_areas;
    }

    public int getScore_cash_rate() {
        return score_cash_rate;
    }

    public void setScore_cash_rate(int score_cash_rate) {
        this.score_cash_rate = score_cash_rate;
    }

    public BuyConditionsBean getBuy_conditions() {
        return buy_conditions;
    }

    public void setBuy_conditions(BuyConditionsBean buy_conditions) {
        this.buy_conditions = buy_conditions;
    }

    public Long getMall_order_id() {
        return mall_order_id;
    }

    public void setMall_order_id(Long mall_order_id) {
        this.mall_order_id = mall_order_id;
    }

    /**
     * What the user pays, in fen: member goods cost the price of the user's card level when the
     * goods has one (else market_price); other goods cost price.
     */
    public static long getUserPrice(GoodsBean goods, UserInfoBean user) {
        // Any type other than member, null included, pays the plain cash price; extra and
        // market_price play no part.
        if (!"member".equals(goods.type)) {
            return goods.price;
        }
        // With no user the vip is null, and it is handed to checkIsMember as it is.
        UserInfoBean.VipBean vip = user == null ? null : user.getVip();
        Integer levelPrice = null;
        // A level price is looked up only when the goods carries per-level prices and VipUtils
        // accepts the vip.
        if (goods.extra != null && VipUtils.checkIsMember(vip)) {
            // Only the level string middle picks the middle price; every other level falls to low.
            // Either getter may give null.
            levelPrice = "middle".equals(vip.getLevel()) ? goods.extra.getMiddle() : goods.extra.getLow();
        }
        // Example: member goods with market_price 5000, low 3000 and middle 2500. A middle-level
        // member pays 2500, a member at another level pays 3000, and a user VipUtils rejects pays
        // 5000. A null level price also gives 5000.
        return levelPrice != null ? levelPrice : goods.market_price;
    }

    /**
     * Points earned by paying price fen: score_cash_rate percent of it, turned into points at the
     * site's recharge ratio and rounded down.
     */
    public long getEarnScore(long price) {
        // Read from the app-wide config on every call; a ratio of 0 or below is replaced by 1 in
        // the next step.
        double ratio = AppConfigDataHandler.getInstance().getSystemConfigBean().getCurrency().getSettings().getRechargeratio();
        // The product price * score_cash_rate is taken in long before the division by 100d.
        // Example: price 1000, rate 10, ratio 2 gives 10000, then 100.0, then 200 points. The cast
        // drops fractions, so 999 at rate 10 and ratio 1 gives 99. A rate of 0 gives 0.
        return score_cash_rate < 0 ? 0 : (long) (price * score_cash_rate / 100d * (ratio > 0 ? ratio : 1));
    }

    /**
     * Points the logged-in user earns buying one of this goods.
     */
    public long getMineEarnScore() {
        // With nobody logged in, the user passed on is null, and getUserPrice then decides the
        // member case as it does for a null user.
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        return getEarnScore(getUserPrice(this, auth == null ? null : auth.getUser()));
    }

    @Override
    public int describeContents() {
        // Nothing here holds a file descriptor, so no content flags are reported.
        return 0;
    }

    /**
     * The write order must match GoodsBean(Parcel) field by field; a new field goes at the same
     * place in both. Lists of Kotlin beans go through writeList, which tags each element.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // BaseListBean writes its own fields first, so super(in) in the Parcel constructor must
        // read them first too.
        super.writeToParcel(dest, flags);
        // writeValue keeps a null id; the matching readValue returns null.
        dest.writeValue(this.id);
        dest.writeLong(this.user_id);
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeLong(this.price);
        dest.writeLong(this.score);
        dest.writeLong(this.market_price);
        dest.writeInt(this.freight);
        // A null extra is written as null and read back null, which sends member goods to
        // market_price in getUserPrice.
        dest.writeParcelable(this.extra, flags);
        dest.writeList(this.sku);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.content_images);
        dest.writeList(this.stores);
        dest.writeInt(this.is_logistics);
        dest.writeInt(this.is_own_take);
        dest.writeInt(this.buy_limit_days);
        dest.writeInt(this.buy_limit_qty);
        dest.writeInt(this.order_min_qty);
        dest.writeInt(this.order_max_qty);
        dest.writeString(this.buying_read);
        dest.writeLong(this.comments_count);
        dest.writeLong(this.orders_count);
        // Each boolean travels as one byte, 1 or 0; any nonzero byte reads back as true.
        dest.writeByte(this.liked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_comment ? (byte) 1 : (byte) 0);
        dest.writeString(this.deleted_at);
        dest.writeString(this.topped_at);
        dest.writeString(this.category_topped_at);
        dest.writeString(this.top_text);
        dest.writeString(this.bottom_text);
        dest.writeString(this.category_id);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeStringList(this.options);
        dest.writeStringList(this.remote_areas);
        dest.writeInt(this.score_cash_rate);
        dest.writeParcelable(this.buy_conditions, flags);
        // Written with writeValue so an unset order id survives the round trip as null instead of
        // 0.
        dest.writeValue(this.mall_order_id);
    }

    /**
     * A null sku or stores list comes back as an empty list, since readList fills a fresh one.
     */
    protected GoodsBean(Parcel in) {
        super(in);
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_id = in.readLong();
        this.user = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.title = in.readString();
        this.type = in.readString();
        this.price = in.readLong();
        this.score = in.readLong();
        this.market_price = in.readLong();
        this.freight = in.readInt();
        this.extra = in.readParcelable(SendGoodsDataBean.MemberExtra.class.getClassLoader());
        // readList adds into the list it is given, so a fresh list has to exist before the read.
        this.sku = new ArrayList<>();
        in.readList(this.sku, GoodsOptionBean.class.getClassLoader());
        // createTypedArrayList returns null for a list written as null, so photos and
        // content_images keep their null.
        this.photos = in.createTypedArrayList(MediaBean.CREATOR);
        this.content_images = in.createTypedArrayList(DynamicDetailBean.ImagesBean.CREATOR);
        this.stores = new ArrayList<>();
        in.readList(this.stores, StoreBean.class.getClassLoader());
        this.is_logistics = in.readInt();
        this.is_own_take = in.readInt();
        this.buy_limit_days = in.readInt();
        this.buy_limit_qty = in.readInt();
        this.order_min_qty = in.readInt();
        this.order_max_qty = in.readInt();
        this.buying_read = in.readString();
        this.comments_count = in.readLong();
        this.orders_count = in.readLong();
        this.liked = in.readByte() != 0;
        this.can_comment = in.readByte() != 0;
        this.deleted_at = in.readString();
        this.topped_at = in.readString();
        this.category_topped_at = in.readString();
        this.top_text = in.readString();
        this.bottom_text = in.readString();
        this.category_id = in.readString();
        this.category = in.readParcelable(GoodsCategoriesBean.class.getClassLoader());
        this.brand = in.readParcelable(BrandBean.class.getClassLoader());
        // createStringArrayList also returns null for a null list, matching writeStringList.
        this.options = in.createStringArrayList();
        this.remote_areas = in.createStringArrayList();
        this.score_cash_rate = in.readInt();
        this.buy_conditions = in.readParcelable(BuyConditionsBean.class.getClassLoader());
        this.mall_order_id = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field by name; Parcel and Intent extras rebuild goods
     * through it.
     */
    public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {return new GoodsBean(source);}

        @Override
        public GoodsBean[] newArray(int size) {return new GoodsBean[size];}
    };

    /**
     * 商品封面：一张图片，或一段视频加它的封面图
     */
    public static class MediaBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -1920417960233437512L;
        /**
         * Either Avatar may be null; writeParcelable writes a null marker, and readParcelable
         * returns null for it.
         */
        private Avatar image;
        private Avatar video;

        public Avatar getImage() {
            return image;
        }

        public void setImage(Avatar image) {
            this.image = image;
        }

        public Avatar getVideo() {
            return video;
        }

        public void setVideo(Avatar video) {
            this.video = video;
        }

        public MediaBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Image goes first and video second, the order the Parcel constructor reads them.
            dest.writeParcelable(this.image, flags);
            dest.writeParcelable(this.video, flags);
        }

        protected MediaBean(Parcel in) {
            this.image = in.readParcelable(Avatar.class.getClassLoader());
            this.video = in.readParcelable(Avatar.class.getClassLoader());
        }

        public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
            @Override
            public MediaBean createFromParcel(Parcel source) {return new MediaBean(source);}

            @Override
            public MediaBean[] newArray(int size) {return new MediaBean[size];}
        };
    }

    /**
     * 购买条件，每项为需完成的次数，null 表示没有这项条件
     */
    public static class BuyConditionsBean implements Serializable, Parcelable {
        /**
         * Changing this value makes buy conditions serialized earlier fail to deserialize.
         */
        private static final long serialVersionUID = 5101935006632683412L;
        /**
         * 签到
         */
        private Integer checkin;
        /**
         * 评论动态
         */
        private Integer comments;
        /**
         * 邀请好友
         */
        private Integer invite_users;
        /**
         * 分享商品
         */
        private Integer share_commodities;
        /**
         * 分享话题
         */
        private Integer share_topics;
        /**
         * 在话题里发动态
         */
        private Integer topic_feeds;
        /**
         * 创建话题
         */
        private Integer topics;

        public Integer getCheckin() {
            return checkin;
        }

        public void setCheckin(Integer checkin) {
            this.checkin = checkin;
        }

        public Integer getComments() {
            return comments;
        }

        public void setComments(Integer comments) {
            this.comments = comments;
        }

        public Integer getInvite_users() {
            return invite_users;
        }

        public void setInvite_users(Integer invite_users) {
            this.invite_users = invite_users;
        }

        public Integer getShare_commodities() {
            return share_commodities;
        }

        public void setShare_commodities(Integer share_commodities) {
            this.share_commodities = share_commodities;
        }

        public Integer getShare_topics() {
            return share_topics;
        }

        public void setShare_topics(Integer share_topics) {
            this.share_topics = share_topics;
        }

        public Integer getTopic_feeds() {
            return topic_feeds;
        }

        public void setTopic_feeds(Integer topic_feeds) {
            this.topic_feeds = topic_feeds;
        }

        public Integer getTopics() {
            return topics;
        }

        public void setTopics(Integer topics) {
            this.topics = topics;
        }

        public BuyConditionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps an absent condition as null; writeInt would turn it into 0, a
            // different value from no condition.
            dest.writeValue(this.checkin);
            dest.writeValue(this.comments);
            dest.writeValue(this.invite_users);
            dest.writeValue(this.share_commodities);
            dest.writeValue(this.share_topics);
            dest.writeValue(this.topic_feeds);
            dest.writeValue(this.topics);
        }

        protected BuyConditionsBean(Parcel in) {
            // Each readValue returns an Integer or null, in the same order checkin through topics
            // was written.
            this.checkin = (Integer) in.readValue(Integer.class.getClassLoader());
            this.comments = (Integer) in.readValue(Integer.class.getClassLoader());
            this.invite_users = (Integer) in.readValue(Integer.class.getClassLoader());
            this.share_commodities = (Integer) in.readValue(Integer.class.getClassLoader());
            this.share_topics = (Integer) in.readValue(Integer.class.getClassLoader());
            this.topic_feeds = (Integer) in.readValue(Integer.class.getClassLoader());
            this.topics = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * Parcelable requires this static field by name; it rebuilds the conditions through the
         * Parcel constructor.
         */
        public static final Creator<BuyConditionsBean> CREATOR = new Creator<BuyConditionsBean>() {
            @Override
            public BuyConditionsBean createFromParcel(Parcel source) {return new BuyConditionsBean(source);}

            @Override
            public BuyConditionsBean[] newArray(int size) {return new BuyConditionsBean[size];}
        };
    }
}
