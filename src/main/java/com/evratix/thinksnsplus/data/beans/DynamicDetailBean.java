/*
 * Holds one dynamic as Gson reads it: its text, media, author, review and pin state, columns,
 * topics, counts and any goods it reviews. It moves two ways, by Java serialization and by Parcel.
 * For Parcel, writeToParcel and the Parcel constructor must handle the same fields in the same
 * order after the BaseListBean part, or every later field reads the wrong bytes. ImagesBean, the
 * nested picture link, has its own matching Parcel pair.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.Avatar;
import com.evratix.baseproject.base.BaseListBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 动态详情
 */
public class DynamicDetailBean extends BaseListBean implements Serializable, Parcelable {

    /**
     * Changing this value makes previously serialized dynamics fail to deserialize.
     */
    private static final long serialVersionUID = -2968437120516893746L;

    /**
     * Boxed, so a dynamic without an id keeps null rather than 0.
     */
    private Long id;
    private long user_id;
    /**
     * 动态文字内容
     */
    private String feed_content;
    /**
     * 动态图片
     */
    private List<ImagesBean> images;
    @SerializedName("user")
    private UserInfoBean userInfoBean;
    /**
     * 动态视频，纯图文动态为 null
     */
    private Avatar video;
    /**
     * 审核状态，2 为已通过
     */
    private int state;
    /**
     * 热门值，热门列表按它排序
     */
    private Long hot;
    /**
     * The JSON key is has_pinned, which differs from the field name, so the annotation maps it.
     */
    @SerializedName("has_pinned")
    private boolean hasPinned;
    /**
     * 动态所在的栏目
     */
    private List<FeedTypeBean> categories;
    /**
     * 动态所属的话题（圈子）
     */
    private List<CircleListBean> topics;
    private boolean has_digg;
    private int feed_digg_count;
    private int feed_comment_count;
    /**
     * 商品评价动态所评价的商品
     */
    private GoodsBean commodity;

    /**
     * Needed because declaring the Parcel constructor removes the default one; new
     * DynamicDetailBean() relies on it.
     */
    public DynamicDetailBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Hands BaseListBean this dynamic's id, which is null when the id is null.
     */
    @Override
    public Long getMaxId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getFeed_content() {
        return feed_content;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public void setImages(List<ImagesBean> images) {
        this.images = images;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public Avatar getVideo() {
        return video;
    }

    public void setVideo(Avatar video) {
        this.video = video;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Long getHot() {
        return hot;
    }

    public void setHot(Long hot) {
        this.hot = hot;
    }

    public boolean isHasPinned() {
        return hasPinned;
    }

    public void setHasPinned(boolean hasPinned) {
        this.hasPinned = hasPinned;
    }

    public List<FeedTypeBean> getCategories() {
        return categories;
    }

    public void setCategories(List<FeedTypeBean> categories) {
        this.categories = categories;
    }

    public List<CircleListBean> getTopics() {
        return topics;
    }

    public void setTopics(List<CircleListBean> topics) {
        this.topics = topics;
    }

    public boolean isHas_digg() {
        return has_digg;
    }

    public void setHas_digg(boolean has_digg) {
        this.has_digg = has_digg;
    }

    public int getFeed_digg_count() {
        return feed_digg_count;
    }

    public void setFeed_digg_count(int feed_digg_count) {
        this.feed_digg_count = feed_digg_count;
    }

    public int getFeed_comment_count() {
        return feed_comment_count;
    }

    public void setFeed_comment_count(int feed_comment_count) {
        this.feed_comment_count = feed_comment_count;
    }

    public GoodsBean getCommodity() {
        return commodity;
    }

    public void setCommodity(GoodsBean commodity) {
        this.commodity = commodity;
    }

    /**
     * No file descriptors are written, so there are no content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Same order as DynamicDetailBean(Parcel). The Kotlin bean lists go through writeList, so a
     * null list comes back empty.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's fields go first, matching super(in) at the top of the constructor.
        super.writeToParcel(dest, flags);
        // writeValue tags the value with its type, so a null id survives, which writeLong could
        // not do.
        dest.writeValue(this.id);
        dest.writeLong(this.user_id);
        dest.writeString(this.feed_content);
        // A null list is written as a marker that createTypedArrayList turns back into null,
        // unlike the categories and topics lists.
        dest.writeTypedList(this.images);
        // writeParcelable writes the class name and then the fields, or a null marker.
        // readParcelable uses the given class loader to find that class again.
        dest.writeParcelable(this.userInfoBean, flags);
        dest.writeParcelable(this.video, flags);
        dest.writeInt(this.state);
        dest.writeValue(this.hot);
        // Booleans go as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.hasPinned ? (byte) 1 : (byte) 0);
        dest.writeList(this.categories);
        dest.writeList(this.topics);
        dest.writeByte(this.has_digg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.feed_digg_count);
        dest.writeInt(this.feed_comment_count);
        // This is the last field written, so it must stay the last one read in the constructor.
        dest.writeParcelable(this.commodity, flags);
    }

    protected DynamicDetailBean(Parcel in) {
        super(in);
        // readValue returns Object, so the cast recovers the Long, or the null, that writeValue
        // wrote.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_id = in.readLong();
        this.feed_content = in.readString();
        this.images = in.createTypedArrayList(ImagesBean.CREATOR);
        this.userInfoBean = in.readParcelable(UserInfoBean.class.getClassLoader());
        this.video = in.readParcelable(Avatar.class.getClassLoader());
        this.state = in.readInt();
        this.hot = (Long) in.readValue(Long.class.getClassLoader());
        this.hasPinned = in.readByte() != 0;
        // readList appends into the list it is given rather than returning one, so each list is
        // created just before its read.
        this.categories = new ArrayList<>();
        in.readList(this.categories, FeedTypeBean.class.getClassLoader());
        this.topics = new ArrayList<>();
        in.readList(this.topics, CircleListBean.class.getClassLoader());
        this.has_digg = in.readByte() != 0;
        this.feed_digg_count = in.readInt();
        this.feed_comment_count = in.readInt();
        this.commodity = in.readParcelable(GoodsBean.class.getClassLoader());
    }

    /**
     * Android finds this public static field by name when it rebuilds the bean from a Parcel;
     * newArray sizes typed arrays.
     */
    public static final Creator<DynamicDetailBean> CREATOR = new Creator<DynamicDetailBean>() {
        @Override
        public DynamicDetailBean createFromParcel(Parcel source) {return new DynamicDetailBean(source);}

        @Override
        public DynamicDetailBean[] newArray(int size) {return new DynamicDetailBean[size];}
    };

    /**
     * 一张图片的链接，商品介绍图也用它
     */
    public static class ImagesBean implements Serializable, Parcelable {
        /**
         * Changing it stops pictures serialized earlier from reading back.
         */
        private static final long serialVersionUID = 3846522101930484772L;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public ImagesBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only url travels, and the constructor below reads that one string back.
            dest.writeString(this.url);
        }

        protected ImagesBean(Parcel in) {
            this.url = in.readString();
        }

        /**
         * createTypedArrayList(ImagesBean.CREATOR) in the outer constructor uses this to rebuild
         * each picture.
         */
        public static final Creator<ImagesBean> CREATOR = new Creator<ImagesBean>() {
            @Override
            public ImagesBean createFromParcel(Parcel source) {return new ImagesBean(source);}

            @Override
            public ImagesBean[] newArray(int size) {return new ImagesBean[size];}
        };
    }
}
