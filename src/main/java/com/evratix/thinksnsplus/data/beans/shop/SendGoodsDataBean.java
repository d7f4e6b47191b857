/*
 * Holds the form data for a shop item being published or edited, plus nested beans for cover
 * media, member price tiers and third-party store links. An instance can travel between Android
 * components either through Java serialization or through a Parcel. writeToParcel writes the
 * fields in a fixed sequence, and the Parcel constructor reads them back in exactly that sequence,
 * so any field added, removed or reordered must be changed in both places at once. getExtra
 * creates a MemberExtra on first access, and MemberExtra.getMine gives the lower of its two tier
 * prices.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SendGoodsDataBean implements Serializable, Parcelable{
    private Integer user_id; //用户id
    private Integer category_id; //分类id
    private List<SendMediaBean> photos; //封面图或封面介绍视频
    private String title; //商品标题
    private Integer brand_id; //品牌id
    /**
     * Defaults to GOODS_TYPE_MEMBER, so a new bean counts as a member item until setType is
     * called; setType does not check the value against the two constants.
     */
    private String type = GOODS_TYPE_MEMBER; //商品类型:score:积分商品;member:会员专属商品
    private MemberExtra extra; //商品为会员专属商品时不能为空
    /**
     * Nothing in this class copies MemberExtra.getMine into price, so for member items the caller
     * must set it, e.g. low 1500 and middle 900 give a price of 900 fen.
     */
    private Integer price = 0; //商品显示价格，单位分。商品类型为member时，取商品中所有的最小价格(即extra.low,extra.middle两者间的最小值)
    private Integer score = 0; //积分,商品类型为会员商品时为会员积分
    private Integer market_price; //商品市场价格，价格为0表示空
    @Deprecated
    private List<String> options; /*商品参数 ["参数1","参数2"]*/

    /**
     * After unparceling, sku is a fresh ArrayList filled by readList, so it is non-null even when
     * the sender's list was empty.
     */
    private List<GoodsOptionBean> sku;
    
    private String top_text;
    private String bottom_text;
    private List<String> content_images; //介绍图片链接
    private Boolean deleted; //是否删除
    private Boolean topped; //是否置顶
    private Boolean category_topped;//是否分类置顶
    private Long goodsId;
    private Integer buy_limit_days;//一下均为限购
    private Integer buy_limit_qty;
    private Integer order_min_qty;//最小购买数量
    private Integer order_max_qty;//最大购买数量
    private String buying_read; //购买须知

    private List<String> remote_areas;
    /**
     * Kept apart from photos and typed as GoodsBean.MediaBean; it is parceled as a typed list and
     * rebuilt with that type's CREATOR.
     */
    private List<GoodsBean.MediaBean> netPhotos;
    /**
     * Same handling as netPhotos, but rebuilt with DynamicDetailBean.ImagesBean.CREATOR.
     */
    private List<DynamicDetailBean.ImagesBean> netContentImages;
    /**
     * A primitive int written with writeInt, so it reads 0 until set and can never be null.
     */
    private int is_logistics;//展示物流信息
    private int is_own_take;
    private List<Long> stores;//门店id


    /**
     * May be null; writeParcelable and readParcelable carry a null container through a round trip
     * as null.
     */
    private ThirdGoodsAddressContainerBean third_parties;

    /**
     * Primitive, so a bean that never had freight set sends 0.
     */
    private int freight;//运费 分
    /**
     * For example, a rate of 100 means 1 yuan costs 100 points, so a 5 yuan reduction uses 500
     * points; this class only stores the value and does no such calculation.
     */
    private Integer score_cash_rate; // 积分现金比例 支持这括号里的最低比例，即每1元需要
    // 使用的积分数。1元=__分 。按这个比例使用的积分数，不受积分最低使用量的限制。

    public static final String GOODS_TYPE_SCORE = "score";
    /**
     * These two constants are the only values this class itself assigns to type; the field default
     * uses the member one.
     */
    public static final String GOODS_TYPE_MEMBER = "member";

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public List<GoodsOptionBean> getSku() {
        return sku;
    }

    public void setSku(List<GoodsOptionBean> sku) {
        this.sku = sku;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public List<SendMediaBean> getPhotos() {
        return photos;
    }

    public void setPhotos(List<SendMediaBean> photos) {
        this.photos = photos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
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

    public List<String> getContent_images() {
        return content_images;
    }

    public void setContent_images(List<String> content_images) {
        this.content_images = content_images;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Boolean getTopped() {
        return topped;
    }

    public void setTopped(Boolean topped) {
        this.topped = topped;
    }

    public Boolean getCategory_topped() {
        return category_topped;
    }

    public void setCategory_topped(Boolean category_topped) {
        this.category_topped = category_topped;
    }

    public Long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(Long goodsId) {
        this.goodsId = goodsId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Integer getBuy_limit_days() {
        return buy_limit_days;
    }

    public void setBuy_limit_days(Integer buy_limit_days) {
        this.buy_limit_days = buy_limit_days;
    }

    public Integer getBuy_limit_qty() {
        return buy_limit_qty;
    }

    public void setBuy_limit_qty(Integer buy_limit_qty) {
        this.buy_limit_qty = buy_limit_qty;
    }

    public String getBuying_read() {
        return buying_read;
    }

    public void setBuying_read(String buying_read) {
        this.buying_read = buying_read;
    }

    public Integer getOrder_min_qty() {
        return order_min_qty;
    }

    public void setOrder_min_qty(Integer order_min_qty) {
        this.order_min_qty = order_min_qty;
    }

    public Integer getOrder_max_qty() {
        return order_max_qty;
    }

    public void setOrder_max_qty(Integer order_max_qty) {
        this.order_max_qty = order_max_qty;
    }

    public List<String> getRemote_areas() {
        return remote_areas;
    }

    public void setRemote_areas(List<String> remote_areas) {
        this.remote_areas = remote_areas;
    }

    public List<GoodsBean.MediaBean> getNetPhotos() {
        return netPhotos;
    }

    public void setNetPhotos(List<GoodsBean.MediaBean> netPhotos) {
        this.netPhotos = netPhotos;
    }

    public List<DynamicDetailBean.ImagesBean> getNetContentImages() {
        return netContentImages;
    }

    public void setNetContentImages(List<DynamicDetailBean.ImagesBean> netContentImages) {
        this.netContentImages = netContentImages;
    }

    public ThirdGoodsAddressContainerBean getThird_parties() {
        return third_parties;
    }

    public void setThird_parties(ThirdGoodsAddressContainerBean third_parties) {
        this.third_parties = third_parties;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public Integer getScore_cash_rate() {
        return score_cash_rate;
    }

    public void setScore_cash_rate(Integer score_cash_rate) {
        this.score_cash_rate = score_cash_rate;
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

    public Integer getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(Integer brand_id) {
        this.brand_id = brand_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Creates an empty MemberExtra on first call, so this getter never returns null, but calling
     * it on a score item leaves a non-null extra that is then parceled and serialized; getMine on
     * that empty extra returns 0.
     */
    public MemberExtra getExtra() {
        if (extra == null) {
            extra = new MemberExtra();
        }
        return extra;
    }

    public void setExtra(MemberExtra extra) {
        this.extra = extra;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getMarket_price() {
        return market_price;
    }

    public void setMarket_price(Integer market_price) {
        this.market_price = market_price;
    }

    public List<Long> getStores() {
        return stores;
    }

    public void setStores(List<Long> stores) {
        this.stores = stores;
    }

    /**
     * Leaves type as member, price and score as 0, the int fields as 0 and every other field null.
     */
    public SendGoodsDataBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Boxed fields go through writeValue so that a null survives the round trip, while
        // primitive ints use writeInt; each call here must line up one-for-one with a read in the
        // Parcel constructor.
        dest.writeValue(this.user_id);
        dest.writeValue(this.category_id);
        // Written as a typed list, so the reading side must use createTypedArrayList with
        // SendMediaBean.CREATOR.
        dest.writeTypedList(this.photos);
        dest.writeString(this.title);
        dest.writeValue(this.brand_id);
        dest.writeString(this.type);
        // Writes the field directly rather than calling getExtra, so a null extra stays null
        // instead of being created here.
        dest.writeParcelable(this.extra, flags);
        dest.writeValue(this.price);
        dest.writeValue(this.score);
        dest.writeValue(this.market_price);
        dest.writeStringList(this.options);
        // Written with writeList, which tags each element with its type; the reading side uses
        // readList with the GoodsOptionBean class loader.
        dest.writeList(this.sku);
        dest.writeString(this.top_text);
        dest.writeString(this.bottom_text);
        dest.writeStringList(this.content_images);
        dest.writeValue(this.deleted);
        dest.writeValue(this.topped);
        dest.writeValue(this.category_topped);
        dest.writeValue(this.goodsId);
        dest.writeValue(this.buy_limit_days);
        dest.writeValue(this.buy_limit_qty);
        dest.writeValue(this.order_min_qty);
        dest.writeValue(this.order_max_qty);
        dest.writeString(this.buying_read);
        dest.writeStringList(this.remote_areas);
        dest.writeTypedList(this.netPhotos);
        dest.writeTypedList(this.netContentImages);
        dest.writeParcelable(this.third_parties, flags);
        dest.writeInt(this.freight);
        dest.writeValue(this.score_cash_rate);
        dest.writeInt(this.is_logistics);
        dest.writeInt(this.is_own_take);
        // stores is the last value written; anything new appended here must also be read after
        // stores in the constructor.
        dest.writeList(this.stores);
    }

    /**
     * Reads values in the same sequence that writeToParcel wrote them; if one read is out of step,
     * every later field gets the wrong value or the cast fails.
     */
    public SendGoodsDataBean(Parcel in) {
        // readValue returns the boxed value or null, and the cast restores the declared type.
        this.user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.category_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.photos = in.createTypedArrayList(SendMediaBean.CREATOR);
        this.title = in.readString();
        this.brand_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        // The MemberExtra class loader lets readParcelable find MemberExtra.CREATOR.
        this.extra = in.readParcelable(MemberExtra.class.getClassLoader());
        this.price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.market_price = (Integer) in.readValue(Integer.class.getClassLoader());
        this.options = in.createStringArrayList();
        // The list must exist before readList, which adds into it and does not create one.
        this.sku = new ArrayList<>();
        in.readList(this.sku, GoodsOptionBean.class.getClassLoader());
        this.top_text = in.readString();
        this.bottom_text = in.readString();
        this.content_images = in.createStringArrayList();
        this.deleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.topped = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.category_topped = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.goodsId = (Long) in.readValue(Long.class.getClassLoader());
        this.buy_limit_days = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buy_limit_qty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.order_min_qty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.order_max_qty = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buying_read = in.readString();
        this.remote_areas = in.createStringArrayList();
        this.netPhotos = in.createTypedArrayList(GoodsBean.MediaBean.CREATOR);
        this.netContentImages = in.createTypedArrayList(DynamicDetailBean.ImagesBean.CREATOR);
        this.third_parties = in.readParcelable(ThirdGoodsAddressContainerBean.class.getClassLoader());
        // Matches the writeInt for freight; the boxed score_cash_rate follows with readValue.
        this.freight = in.readInt();
        this.score_cash_rate = (Integer) in.readValue(Integer.class.getClassLoader());
        this.is_logistics = in.readInt();
        this.is_own_take = in.readInt();
        // Same pattern as sku: a new list is filled with the Long values that writeList wrote.
        this.stores = new ArrayList<>();
        in.readList(stores, Long.class.getClassLoader());
    }

    /**
     * Must stay fixed so that serialized instances can still be read back after the class is
     * recompiled.
     */
    private static final long serialVersionUID = 3111957418081107137L;

    /**
     * Android looks up this static field to rebuild the object; both methods only delegate to the
     * Parcel constructor or allocate an array.
     */
    public static final Creator<SendGoodsDataBean> CREATOR = new Creator<SendGoodsDataBean>() {
        @Override
        public SendGoodsDataBean createFromParcel(Parcel source) {return new SendGoodsDataBean(source);}

        @Override
        public SendGoodsDataBean[] newArray(int size) {return new SendGoodsDataBean[size];}
    };

    /**
     * One cover entry with an image string, a video string, or both; the one-argument constructor
     * sets only image and leaves video null.
     */
    public static class SendMediaBean implements Serializable, Parcelable {

        private String image;
        private String video;

        public SendMediaBean() {
        }

        public SendMediaBean(String image) {
            this.image = image;
        }

        public SendMediaBean(String image, String video) {
            this.image = image;
            this.video = video;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.image);
            dest.writeString(this.video);
        }

        /**
         * Reads image then video, the same sequence writeToParcel uses.
         */
        public SendMediaBean(Parcel in) {
            this.image = in.readString();
            this.video = in.readString();
        }

        public static final Parcelable.Creator<SendMediaBean> CREATOR = new Parcelable.Creator<SendMediaBean>() {
            @Override
            public SendMediaBean createFromParcel(Parcel source) {return new SendMediaBean(source);}

            @Override
            public SendMediaBean[] newArray(int size) {return new SendMediaBean[size];}
        };
    }

    /**
     * Two optional member price tiers; the parent keeps this object in extra, and getMine supplies
     * the value that price is meant to hold for member items.
     */
    public static class MemberExtra implements Serializable, Parcelable{
        /**
         * low : 10
         * middle : 20
         */

        private Integer low;
        private Integer middle;

        public Integer getLow() {
            return low;
        }

        public void setLow(Integer low) {
            this.low = low;
        }

        public Integer getMiddle() {
            return middle;
        }

        public void setMiddle(Integer middle) {
            this.middle = middle;
        }

        public MemberExtra() {
        }

        /**
         * Returns the smaller of the non-null tiers and 0 when both are null: low 10 with middle
         * 20 gives 10, null with 20 gives 20, 10 with null gives 10, and null with null gives 0.
         */
        public int getMine(){
            return low == null ? (middle == null ? 0 : middle) : (middle == null ? low : Math.min(middle,low));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeValue keeps null tiers as null, so getMine still sees which tier is missing
            // after unparceling.
            dest.writeValue(this.low);
            dest.writeValue(this.middle);
        }

        /**
         * Reads low then middle, in the sequence they were written.
         */
        public MemberExtra(Parcel in) {
            this.low = (Integer) in.readValue(Integer.class.getClassLoader());
            this.middle = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        private static final long serialVersionUID = 4371519405652480107L;

        public static final Creator<MemberExtra> CREATOR = new Creator<MemberExtra>() {
            @Override
            public MemberExtra createFromParcel(Parcel source) {return new MemberExtra(source);}

            @Override
            public MemberExtra[] newArray(int size) {return new MemberExtra[size];}
        };
    }

    /**
     * Holds only a string id for one third-party listing; it is parceled as a single string.
     */
    public static class ThirdGoodsAddressBean implements Serializable,Parcelable{
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public ThirdGoodsAddressBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
        }

        public ThirdGoodsAddressBean(Parcel in) {
            this.id = in.readString();
        }

        private static final long serialVersionUID = -6391063979036456658L;


        public static final Creator<ThirdGoodsAddressBean> CREATOR = new Creator<ThirdGoodsAddressBean>() {
            @Override
            public ThirdGoodsAddressBean createFromParcel(Parcel source) {return new ThirdGoodsAddressBean(source);}

            @Override
            public ThirdGoodsAddressBean[] newArray(int size) {return new ThirdGoodsAddressBean[size];}
        };
    }

    /**
     * Four nullable ThirdGoodsAddressBean slots, one for each external platform named by the
     * fields; unset slots return null from their getters.
     */
    public static class ThirdGoodsAddressContainerBean implements Serializable, Parcelable{
        private ThirdGoodsAddressBean taobao;
        private ThirdGoodsAddressBean jd;
        private ThirdGoodsAddressBean tmall;
        private ThirdGoodsAddressBean pdd;

        public ThirdGoodsAddressBean getJd() {
            return jd;
        }

        public ThirdGoodsAddressBean getPdd() {
            return pdd;
        }

        public ThirdGoodsAddressBean getTaobao() {
            return taobao;
        }

        public ThirdGoodsAddressBean getTmall() {
            return tmall;
        }

        public void setJd(ThirdGoodsAddressBean jd) {
            this.jd = jd;
        }

        public void setPdd(ThirdGoodsAddressBean pdd) {
            this.pdd = pdd;
        }

        public void setTaobao(ThirdGoodsAddressBean taobao) {
            this.taobao = taobao;
        }

        public void setTmall(ThirdGoodsAddressBean tmall) {
            this.tmall = tmall;
        }

        public ThirdGoodsAddressContainerBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the four slots in a fixed sequence that the Parcel constructor repeats; null
            // slots round-trip as null.
            dest.writeParcelable(this.taobao, flags);
            dest.writeParcelable(this.jd, flags);
            dest.writeParcelable(this.tmall, flags);
            dest.writeParcelable(this.pdd, flags);
        }

        /**
         * Reads the slots back in the sequence they were written, each through
         * ThirdGoodsAddressBean's class loader.
         */
        public ThirdGoodsAddressContainerBean(Parcel in) {
            this.taobao = in.readParcelable(ThirdGoodsAddressBean.class.getClassLoader());
            this.jd = in.readParcelable(ThirdGoodsAddressBean.class.getClassLoader());
            this.tmall = in.readParcelable(ThirdGoodsAddressBean.class.getClassLoader());
            this.pdd = in.readParcelable(ThirdGoodsAddressBean.class.getClassLoader());
        }

        private static final long serialVersionUID = -6165696365029596659L;


        public static final Creator<ThirdGoodsAddressContainerBean> CREATOR = new Creator<ThirdGoodsAddressContainerBean>() {
            @Override
            public ThirdGoodsAddressContainerBean createFromParcel(Parcel source) {return new ThirdGoodsAddressContainerBean(source);}

            @Override
            public ThirdGoodsAddressContainerBean[] newArray(int size) {return new ThirdGoodsAddressContainerBean[size];}
        };
    }
}
