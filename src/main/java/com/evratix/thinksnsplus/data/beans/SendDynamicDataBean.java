/*
 * Carries what the post-composing screen opens with: who the post belongs to, its kind, an
 * optional goods item under review, images already picked and an optional video. The object
 * crosses screens as a Parcelable, and Java serialization lets it be stored whole. A Parcel
 * carries no field names, so writeToParcel and the Parcel constructor must handle the five fields
 * in one fixed order: two ints, then the goods item, the image list and the video.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.zycx.shortvideo.media.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 打开发动态页时带过去的数据：动态归属、类型与评价的商品。It is Serializable so a draft
 * can be kept in the preferences.
 */
public class SendDynamicDataBean implements Serializable, Parcelable {

    private static final long serialVersionUID = 8318523047906181244L;

    /**
     * 动态归属，0 为普通动态
     */
    private int dynamicBelong;
    /**
     * 动态类型，0 图片动态 1 文字动态
     */
    private int dynamicType;
    /**
     * 评价的商品，不是商品评价时为 null
     */
    private GoodsBean goodsBean;
    /**
     * 打开发动态页前已选好的图片
     */
    private List<ImageBean> dynamicPrePhotos;
    /**
     * 视频动态的视频
     */
    private VideoInfo videoInfo;

    public SendDynamicDataBean() {
    }

    public int getDynamicBelong() {
        return dynamicBelong;
    }

    public void setDynamicBelong(int dynamicBelong) {
        this.dynamicBelong = dynamicBelong;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public GoodsBean getGoodsBean() {
        return goodsBean;
    }

    public void setGoodsBean(GoodsBean goodsBean) {
        this.goodsBean = goodsBean;
    }

    public List<ImageBean> getDynamicPrePhotos() {
        return dynamicPrePhotos;
    }

    public void setDynamicPrePhotos(List<ImageBean> dynamicPrePhotos) {
        this.dynamicPrePhotos = dynamicPrePhotos;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dynamicBelong);
        dest.writeInt(this.dynamicType);
        // A null goods item is written as a null marker, so readParcelable below gives null back.
        dest.writeParcelable(this.goodsBean, flags);
        // writeSerializable needs a Serializable and the List interface is not one, so the list is
        // copied into an ArrayList; null stays null, and each ImageBean inside must itself be
        // serializable.
        dest.writeSerializable(this.dynamicPrePhotos == null ? null : new ArrayList<>(this.dynamicPrePhotos));
        dest.writeSerializable(this.videoInfo);
    }

    /**
     * readSerializable returns a plain Serializable, so the cast below is unchecked; the result is
     * the ArrayList copy, not the sender's list.
     */
    @SuppressWarnings("unchecked")
    protected SendDynamicDataBean(Parcel in) {
        this.dynamicBelong = in.readInt();
        this.dynamicType = in.readInt();
        this.goodsBean = in.readParcelable(GoodsBean.class.getClassLoader());
        this.dynamicPrePhotos = (List<ImageBean>) in.readSerializable();
        this.videoInfo = (VideoInfo) in.readSerializable();
    }

    public static final Creator<SendDynamicDataBean> CREATOR = new Creator<SendDynamicDataBean>() {
        @Override
        public SendDynamicDataBean createFromParcel(Parcel source) {return new SendDynamicDataBean(source);}

        @Override
        public SendDynamicDataBean[] newArray(int size) {return new SendDynamicDataBean[size];}
    };
}
