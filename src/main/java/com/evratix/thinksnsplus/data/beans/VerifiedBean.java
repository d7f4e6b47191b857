/*
 * Describes one verification record, used both for user verification and for service-provider
 * verification, with status, type, identity details, photos and extra data. Gson fills it from
 * server JSON. It crosses components as a Parcelable and can be stored through Java serialization,
 * so the nested IdCardBean and DataBean implement both too. Parcelling writes ten plain values
 * (status and nine strings) and then three nested beans, and the Parcel constructor reads them
 * back in that same order.
 */
package com.evratix.thinksnsplus.data.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.evratix.baseproject.base.Avatar;

import java.io.Serializable;

/**
 * @Describe 认证信息，用户认证与服务者认证共用
 */
public class VerifiedBean implements Serializable, Parcelable {

    private static final long serialVersionUID = -3153425470185931527L;

    /**
     * 认证状态 0 未通过 1 已通过 -1 待审核
     */
    private int status;
    /**
     * 认证类型，如 user、org、server
     */
    private String type;
    /**
     * 认证后展示的标语
     */
    private String slogan;
    private String description;
    /**
     * Applicant details are plain strings; nothing in this class checks their format.
     */
    private String real_name;
    private String phone_number;
    private String location;
    private String address;
    /**
     * 服务类型，存的是任务分类名
     */
    private String server_type;
    /**
     * 待审核时服务器给出的提示
     */
    private String wait_message;
    /**
     * Null when the record has no ID card part, and it is parcelled as a nested bean.
     */
    private IdCardBean id_card;
    /**
     * 工作证照片
     */
    private Avatar work_card;
    private DataBean data;

    public VerifiedBean() {
    }

    /**
     * status is a primitive int, so a response without a status key leaves 0, which the field
     * comment lists as not passed.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getServer_type() {
        return server_type;
    }

    public void setServer_type(String server_type) {
        this.server_type = server_type;
    }

    public String getWait_message() {
        return wait_message;
    }

    public void setWait_message(String wait_message) {
        this.wait_message = wait_message;
    }

    public IdCardBean getId_card() {
        return id_card;
    }

    public void setId_card(IdCardBean id_card) {
        this.id_card = id_card;
    }

    public Avatar getWork_card() {
        return work_card;
    }

    public void setWork_card(Avatar work_card) {
        this.work_card = work_card;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in the same order as VerifiedBean(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.type);
        dest.writeString(this.slogan);
        dest.writeString(this.description);
        dest.writeString(this.real_name);
        dest.writeString(this.phone_number);
        dest.writeString(this.location);
        dest.writeString(this.address);
        dest.writeString(this.server_type);
        dest.writeString(this.wait_message);
        // The three nested beans go last, and each may be null; writeParcelable then writes a null
        // marker, and readParcelable gives null back.
        dest.writeParcelable(this.id_card, flags);
        dest.writeParcelable(this.work_card, flags);
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reads follow writeToParcel's sequence; because nine strings sit in a row, swapping two reads
     * such as real_name and phone_number would silently swap their values.
     */
    protected VerifiedBean(Parcel in) {
        this.status = in.readInt();
        this.type = in.readString();
        this.slogan = in.readString();
        this.description = in.readString();
        this.real_name = in.readString();
        this.phone_number = in.readString();
        this.location = in.readString();
        this.address = in.readString();
        this.server_type = in.readString();
        this.wait_message = in.readString();
        // work_card is an Avatar, so Avatar's class loader is used, as for the two ID card photos.
        this.id_card = in.readParcelable(IdCardBean.class.getClassLoader());
        this.work_card = in.readParcelable(Avatar.class.getClassLoader());
        this.data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<VerifiedBean> CREATOR = new Creator<VerifiedBean>() {
        @Override
        public VerifiedBean createFromParcel(Parcel source) {return new VerifiedBean(source);}

        @Override
        public VerifiedBean[] newArray(int size) {return new VerifiedBean[size];}
    };

    /**
     * 身份证号与正反面照片
     */
    public static class IdCardBean implements Serializable, Parcelable {
        private static final long serialVersionUID = 7916150733286283921L;
        /**
         * Kept as a string, so leading zeros survive.
         */
        private String number;
        private Avatar front;
        private Avatar rear;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Avatar getFront() {
            return front;
        }

        public void setFront(Avatar front) {
            this.front = front;
        }

        public Avatar getRear() {
            return rear;
        }

        public void setRear(Avatar rear) {
            this.rear = rear;
        }

        public IdCardBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // number, then front, then rear; IdCardBean(Parcel) reads them in the same order, and
            // either photo may be null.
            dest.writeString(this.number);
            dest.writeParcelable(this.front, flags);
            dest.writeParcelable(this.rear, flags);
        }

        protected IdCardBean(Parcel in) {
            this.number = in.readString();
            this.front = in.readParcelable(Avatar.class.getClassLoader());
            this.rear = in.readParcelable(Avatar.class.getClassLoader());
        }

        public static final Creator<IdCardBean> CREATOR = new Creator<IdCardBean>() {
            @Override
            public IdCardBean createFromParcel(Parcel source) {return new IdCardBean(source);}

            @Override
            public IdCardBean[] newArray(int size) {return new IdCardBean[size];}
        };
    }

    /**
     * 提交认证时的附加资料，desc 为服务描述
     */
    public static class DataBean implements Serializable, Parcelable {
        private static final long serialVersionUID = -1285296170950163283L;
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The only field, so the parcel form of DataBean is this one string, null included.
            dest.writeString(this.desc);
        }

        protected DataBean(Parcel in) {
            this.desc = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {return new DataBean(source);}

            @Override
            public DataBean[] newArray(int size) {return new DataBean[size];}
        };
    }
}
