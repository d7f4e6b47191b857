package com.evratix.baseproject.base;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Base of every bean shown in a list. maxId is the paging cursor that TSListFragment reads from the
 * last bean of a page; beans that page by offset leave it null.
 */
public class BaseListBean implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    private Long maxId;

    public BaseListBean() {
    }

    protected BaseListBean(Parcel in) {
        this.maxId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getMaxId() {
        return maxId;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.maxId);
    }
}
