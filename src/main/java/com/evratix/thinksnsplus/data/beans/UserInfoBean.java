/*
 * Holds one user's profile as the server sends it, filled by Gson through the field names and
 * @SerializedName keys, with nested beans for membership, points, wallet and counters. The object
 * can cross Android components as a Parcelable and be stored through Java serialization, so each
 * nested class here implements both. Parcelling writes the BaseListBean part first, then the
 * fields in one fixed sequence that the Parcel constructor reads back in the same sequence, while
 * each nested bean uses its own writeToParcel and CREATOR.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.Avatar;
import com.evratix.baseproject.base.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe 用户信息
 */
public class UserInfoBean extends BaseListBean implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized users fail to deserialize.
     */
    private static final long serialVersionUID = 6328137574232941458L;

    /**
     * Gson fills this from either the "user_id" or the "id" key, so {"id": 7} and {"user_id": 7}
     * both give 7; being boxed, it stays null when neither key is present.
     */
    @SerializedName(value = "user_id", alternate = {"id"})
    private Long user_id;
    private String name;
    /**
     * 性别 0 保密 1 男 2 女
     */
    private int sex;
    private String intro;
    private String location;
    private Avatar avatar;
    private List<UserTagBean> tags;
    /**
     * 用户认证信息
     */
    private VerifiedBean verified;
    /**
     * 服务者认证信息
     */
    @SerializedName("service_user_verified")
    private VerifiedBean serviceUserVerified;
    /**
     * 是否为服务者
     */
    @SerializedName("is_service_user")
    private boolean serviceUser;
    /**
     * 对方是否关注了我
     */
    private boolean follower;
    /**
     * 我是否关注了对方
     */
    private boolean following;
    /**
     * Boxed, so it has three states: null when the response carries no blacked value, plus true
     * and false.
     */
    private Boolean blacked;
    /**
     * Primitive, so a missing key reads as false, unlike blacked.
     */
    private boolean has_deleted;
    /**
     * 发布的商品数
     */
    private int commodities_count;
    /**
     * Kept as the raw server string; nothing in this class parses it.
     */
    private String updated_at;
    private VipBean vip;
    private CurrencyBean currency;
    private WalletBean wallet;
    private ExtraBean extra;
    /**
     * 找服务者列表里与当前位置的距离，服务器给出的展示文本
     */
    @SerializedName("distance")
    private String findServiceDistance;
    /**
     * 登录用户可做的管理：admin、feed-delete、user-disable、feed-category
     */
    private List<String> abilities;

    public UserInfoBean() {
    }

    /**
     * Only a getter exists, so the list is set by Gson or by the Parcel constructor, and it is
     * null when the response has no abilities key.
     */
    public List<String> getAbilities() {
        return abilities;
    }

    public Long getUser_id() {
        return user_id;
    }

    public void setUser_id(Long user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public List<UserTagBean> getTags() {
        return tags;
    }

    public void setTags(List<UserTagBean> tags) {
        this.tags = tags;
    }

    public VerifiedBean getVerified() {
        return verified;
    }

    public void setVerified(VerifiedBean verified) {
        this.verified = verified;
    }

    public VerifiedBean getServiceUserVerified() {
        return serviceUserVerified;
    }

    public void setServiceUserVerified(VerifiedBean serviceUserVerified) {
        this.serviceUserVerified = serviceUserVerified;
    }

    public boolean isServiceUser() {
        return serviceUser;
    }

    public void setServiceUser(boolean serviceUser) {
        this.serviceUser = serviceUser;
    }

    public boolean isFollower() {
        return follower;
    }

    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }

    public Boolean getBlacked() {
        return blacked;
    }

    public void setBlacked(Boolean blacked) {
        this.blacked = blacked;
    }

    public boolean getHas_deleted() {
        return has_deleted;
    }

    public void setHas_deleted(boolean has_deleted) {
        this.has_deleted = has_deleted;
    }

    public int getCommodities_count() {
        return commodities_count;
    }

    public void setCommodities_count(int commodities_count) {
        this.commodities_count = commodities_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public VipBean getVip() {
        return vip;
    }

    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public CurrencyBean getCurrency() {
        return currency;
    }

    public void setCurrency(CurrencyBean currency) {
        this.currency = currency;
    }

    public WalletBean getWallet() {
        return wallet;
    }

    public void setWallet(WalletBean wallet) {
        this.wallet = wallet;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public void setExtra(ExtraBean extra) {
        this.extra = extra;
    }

    public String getFindServiceDistance() {
        return findServiceDistance;
    }

    public void setFindServiceDistance(String findServiceDistance) {
        this.findServiceDistance = findServiceDistance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match UserInfoBean(Parcel) exactly; a new field goes at the same place
     * in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The BaseListBean state goes first because the Parcel constructor calls super(in) before
        // reading its own fields; moving this line would shift every read after it.
        super.writeToParcel(dest, flags);
        // writeValue writes a type tag before the value, so a null id survives and readValue
        // returns null rather than 0.
        dest.writeValue(this.user_id);
        dest.writeString(this.name);
        dest.writeInt(this.sex);
        dest.writeString(this.intro);
        dest.writeString(this.location);
        dest.writeParcelable(this.avatar, flags);
        // A null tag list is written as a -1 length, and createTypedArrayList turns it back into
        // null; each tag is parcelled by UserTagBean's own Parcelable code.
        dest.writeTypedList(this.tags);
        dest.writeParcelable(this.verified, flags);
        dest.writeParcelable(this.serviceUserVerified, flags);
        // Booleans go as one byte, 1 for true and 0 for false, and the constructor maps any
        // non-zero byte back to true: following = true writes 1 and reads back as true.
        dest.writeByte(this.serviceUser ? (byte) 1 : (byte) 0);
        dest.writeByte(this.follower ? (byte) 1 : (byte) 0);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        // blacked uses writeValue, not a byte, so its null state is kept.
        dest.writeValue(this.blacked);
        dest.writeByte(this.has_deleted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commodities_count);
        dest.writeString(this.updated_at);
        // Any nested bean may be null; writeParcelable then writes a null marker, and
        // readParcelable returns null for it.
        dest.writeParcelable(this.vip, flags);
        dest.writeParcelable(this.currency, flags);
        dest.writeParcelable(this.wallet, flags);
        dest.writeParcelable(this.extra, flags);
        dest.writeString(this.findServiceDistance);
        // A null list is written as a -1 length and createStringArrayList returns null, so absent
        // abilities stay absent.
        dest.writeStringList(this.abilities);
    }

    /**
     * Rebuilds a user from a Parcel written by writeToParcel; reads mirror writes one for one, and
     * two same-typed fields read in the wrong order, such as name and intro, would swap values
     * with no error.
     */
    protected UserInfoBean(Parcel in) {
        super(in);
        // readValue returns Object, so the cast is needed; it yields null when null was written.
        this.user_id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.sex = in.readInt();
        this.intro = in.readString();
        this.location = in.readString();
        // Each class loader lets the parcel find that nested class's CREATOR.
        this.avatar = in.readParcelable(Avatar.class.getClassLoader());
        this.tags = in.createTypedArrayList(UserTagBean.CREATOR);
        this.verified = in.readParcelable(VerifiedBean.class.getClassLoader());
        this.serviceUserVerified = in.readParcelable(VerifiedBean.class.getClassLoader());
        this.serviceUser = in.readByte() != 0;
        this.follower = in.readByte() != 0;
        this.following = in.readByte() != 0;
        this.blacked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.has_deleted = in.readByte() != 0;
        this.commodities_count = in.readInt();
        this.updated_at = in.readString();
        this.vip = in.readParcelable(VipBean.class.getClassLoader());
        this.currency = in.readParcelable(CurrencyBean.class.getClassLoader());
        this.wallet = in.readParcelable(WalletBean.class.getClassLoader());
        this.extra = in.readParcelable(ExtraBean.class.getClassLoader());
        this.findServiceDistance = in.readString();
        this.abilities = in.createStringArrayList();
    }

    /**
     * Android calls this to rebuild a user, or an array of them, from a Parcel.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {return new UserInfoBean(source);}

        @Override
        public UserInfoBean[] newArray(int size) {return new UserInfoBean[size];}
    };

    /**
     * 会员信息，level 为 low 或 middle
     */
    public static class VipBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -2216446062528326645L;
        private String level;
        private String name;

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public VipBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // level is written before name, and VipBean(Parcel) reads them in that order.
            dest.writeString(this.level);
            dest.writeString(this.name);
        }

        protected VipBean(Parcel in) {
            this.level = in.readString();
            this.name = in.readString();
        }

        public static final Creator<VipBean> CREATOR = new Creator<VipBean>() {
            @Override
            public VipBean createFromParcel(Parcel source) {return new VipBean(source);}

            @Override
            public VipBean[] newArray(int size) {return new VipBean[size];}
        };
    }

    /**
     * 积分账户，sum 为积分余额
     */
    public static class CurrencyBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 4935384196236475861L;
        private long sum;

        public long getSum() {
            return sum;
        }

        public void setSum(long sum) {
            this.sum = sum;
        }

        public CurrencyBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as a 64-bit long to match readLong in CurrencyBean(Parcel).
            dest.writeLong(this.sum);
        }

        protected CurrencyBean(Parcel in) {
            this.sum = in.readLong();
        }

        public static final Creator<CurrencyBean> CREATOR = new Creator<CurrencyBean>() {
            @Override
            public CurrencyBean createFromParcel(Parcel source) {return new CurrencyBean(source);}

            @Override
            public CurrencyBean[] newArray(int size) {return new CurrencyBean[size];}
        };
    }

    /**
     * 钱包，单位分；frozen_amount 为冻结金额的文本
     */
    public static class WalletBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -6851707093566331213L;
        private long balance;
        /**
         * Kept as text exactly as the server gives it; it is not converted to the long unit used
         * by balance.
         */
        private String frozen_amount;

        public long getBalance() {
            return balance;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public String getFrozen_amount() {
            return frozen_amount;
        }

        public void setFrozen_amount(String frozen_amount) {
            this.frozen_amount = frozen_amount;
        }

        public WalletBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // balance goes before frozen_amount, and WalletBean(Parcel) reads them in that order.
            dest.writeLong(this.balance);
            dest.writeString(this.frozen_amount);
        }

        protected WalletBean(Parcel in) {
            this.balance = in.readLong();
            this.frozen_amount = in.readString();
        }

        public static final Creator<WalletBean> CREATOR = new Creator<WalletBean>() {
            @Override
            public WalletBean createFromParcel(Parcel source) {return new WalletBean(source);}

            @Override
            public WalletBean[] newArray(int size) {return new WalletBean[size];}
        };
    }

    /**
     * 用户统计数据。Boxed fields stay null when the server leaves them out.
     */
    public static class ExtraBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 2709356290410963207L;
        /**
         * 服务者任务评价平均星级
         */
        private Double task_average_stars;
        /**
         * 服务者收到的评价数
         */
        private Integer has_task_comment_count;
        /**
         * 服务等级 0 普通 1 优质 2 极致
         */
        private Integer server_start;
        /**
         * Primitive counters read as 0 when the server leaves them out, unlike the three boxed
         * service fields above.
         */
        private int feeds_count;
        /**
         * Maps the JSON key "business_dynamic_count" onto this camel-case field.
         */
        @SerializedName("business_dynamic_count")
        private int businessDynamicCount;
        /**
         * 粉丝数、关注数、未看过的新粉丝数、邀请的用户数
         */
        private int followers_count;
        /**
         * Like followers_count, these counts have getters but no setters, so only Gson or the
         * Parcel constructor fills them.
         */
        private int followings_count;
        private int new_followers_count;
        private int invite_count;

        public int getFollowers_count() {
            return followers_count;
        }

        public int getFollowings_count() {
            return followings_count;
        }

        public int getNew_followers_count() {
            return new_followers_count;
        }

        public int getInvite_count() {
            return invite_count;
        }

        public Double getTask_average_stars() {
            return task_average_stars;
        }

        public void setTask_average_stars(Double task_average_stars) {
            this.task_average_stars = task_average_stars;
        }

        public Integer getHas_task_comment_count() {
            return has_task_comment_count;
        }

        public void setHas_task_comment_count(Integer has_task_comment_count) {
            this.has_task_comment_count = has_task_comment_count;
        }

        public Integer getServer_start() {
            return server_start;
        }

        public void setServer_start(Integer server_start) {
            this.server_start = server_start;
        }

        public int getFeeds_count() {
            return feeds_count;
        }

        public void setFeeds_count(int feeds_count) {
            this.feeds_count = feeds_count;
        }

        public int getBusinessDynamicCount() {
            return businessDynamicCount;
        }

        public void setBusinessDynamicCount(int businessDynamicCount) {
            this.businessDynamicCount = businessDynamicCount;
        }

        public ExtraBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The three boxed values use writeValue so that null survives parcelling; the six ints
            // after them use writeInt, which cannot carry null.
            dest.writeValue(this.task_average_stars);
            dest.writeValue(this.has_task_comment_count);
            dest.writeValue(this.server_start);
            dest.writeInt(this.feeds_count);
            dest.writeInt(this.businessDynamicCount);
            dest.writeInt(this.followers_count);
            dest.writeInt(this.followings_count);
            dest.writeInt(this.new_followers_count);
            dest.writeInt(this.invite_count);
        }

        protected ExtraBean(Parcel in) {
            // readValue returns Object, so each boxed value is cast; the order matches
            // writeToParcel, with the boxed values first and the six counters after.
            this.task_average_stars = (Double) in.readValue(Double.class.getClassLoader());
            this.has_task_comment_count = (Integer) in.readValue(Integer.class.getClassLoader());
            this.server_start = (Integer) in.readValue(Integer.class.getClassLoader());
            this.feeds_count = in.readInt();
            this.businessDynamicCount = in.readInt();
            this.followers_count = in.readInt();
            this.followings_count = in.readInt();
            this.new_followers_count = in.readInt();
            this.invite_count = in.readInt();
        }

        public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean>() {
            @Override
            public ExtraBean createFromParcel(Parcel source) {return new ExtraBean(source);}

            @Override
            public ExtraBean[] newArray(int size) {return new ExtraBean[size];}
        };
    }
}
