/*
 * Holds one shipping address (receiver, phone, province, city, county, detail, postcode and a
 * default flag) plus an optional map point, as a mutable bean filled through setters. It moves
 * between screens in two ways. Java serialization carries every field except the transient point.
 * The Parcel path writes all ten fields in a fixed order, and CREATOR rebuilds the bean through
 * the protected constructor, which reads them back in that same order.
 */
package com.evratix.thinksnsplus.data.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

/**
 * @Describe 收货地址，也用来在页面间传递选好的省市区与经纬度
 */
public class GoodsAddressBean implements Serializable, Parcelable {

    /**
     * Fixes the serialized form's version; changing it makes addresses serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = -8120773946310521370L;

    /**
     * Boxed, so it can be null; the Parcel code keeps that null through writeValue and readValue.
     */
    private Long id;
    /**
     * 收货人
     */
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    /**
     * 详细地址
     */
    private String detail;
    private String postcode;
    /**
     * Crosses the Parcel as a single byte, 1 for true and 0 for false; any nonzero byte reads back
     * as true.
     */
    private boolean is_default;
    /**
     * 地址的经纬度，null 表示还没有定位。LatLonPoint is not Serializable, so the field is
     * transient: it is left out of Java serialization and of Gson's JSON, and only travels in the
     * Parcel.
     */
    private transient LatLonPoint latLonPoint;

    /**
     * Empty bean for Gson or callers to fill through the setters.
     */
    public GoodsAddressBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Must stay in the same order as GoodsAddressBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so a null id writes only the null tag, and
        // readValue gives null back.
        dest.writeValue(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.detail);
        dest.writeString(this.postcode);
        dest.writeByte(this.is_default ? (byte) 1 : (byte) 0);
        // A null point is written as a null marker and comes back null, meaning the address has no
        // location yet.
        dest.writeParcelable(this.latLonPoint, flags);
    }

    /**
     * Each read takes the next slot in the stream, so reading in a different order than
     * writeToParcel would hand one field's bytes to another.
     */
    protected GoodsAddressBean(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.detail = in.readString();
        this.postcode = in.readString();
        this.is_default = in.readByte() != 0;
        this.latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field by name; Parcel and Intent extras rebuild addresses
     * through it.
     */
    public static final Creator<GoodsAddressBean> CREATOR = new Creator<GoodsAddressBean>() {
        @Override
        public GoodsAddressBean createFromParcel(Parcel source) {return new GoodsAddressBean(source);}

        @Override
        public GoodsAddressBean[] newArray(int size) {return new GoodsAddressBean[size];}
    };
}
