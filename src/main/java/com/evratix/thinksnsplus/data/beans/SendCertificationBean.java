/*
 * Builds the body of a certification request: a type string and a DataBean of the applicant's
 * details. The ID card part of the details is a nested CertifacationUserBean holding the number
 * and picture nodes. Every member is a plain getter or setter with no checks. The pictures picked
 * on screen sit in picList beside the body, tied to it only by the order described there.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.impl.photoselector.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 提交认证的请求体。data starts filled in, so callers set its fields directly; the
 * image fields hold the nodes of uploaded files.
 */
public class SendCertificationBean {

    /**
     * 认证类型，服务者认证为 server
     */
    private String type;
    /**
     * getData hands out this same object, so a later setData drops every field set on the old one.
     */
    private DataBean data = new DataBean();
    /**
     * The pictures picked for the ID card's front, its back and the work card, in that order; those
     * with a local path are uploaded before the certification is sent. Not sent itself.
     */
    private transient List<ImageBean> picList = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the list itself, not a copy, so adding to the result fills the bean's own list.
     */
    public List<ImageBean> getPicList() {
        return picList;
    }

    /**
     * A null list replaces the empty one, and getPicList then returns null.
     */
    public void setPicList(List<ImageBean> picList) {
        this.picList = picList;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Passing null here makes getData return null, and callers that set fields on it directly then
     * throw.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 认证资料
     */
    public static class DataBean {
        private String real_name;
        private String phone_number;
        /**
         * 所在地区，省市区连写
         */
        private String location;
        private String address;
        private String desc;
        /**
         * 服务类型，任务分类名
         */
        private String server_type;
        /**
         * Unlike data, this starts null. Callers must set a CertifacationUserBean before filling
         * its number and nodes, or getId_card().setNumber throws.
         */
        private CertifacationUserBean id_card;
        /**
         * 工作证照片的 node
         */
        private String work_card;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getServer_type() {
            return server_type;
        }

        public void setServer_type(String server_type) {
            this.server_type = server_type;
        }

        public CertifacationUserBean getId_card() {
            return id_card;
        }

        /**
         * Keeps the object it is given, so changes made to it after this call still show in the
         * body.
         */
        public void setId_card(CertifacationUserBean id_card) {
            this.id_card = id_card;
        }

        public String getWork_card() {
            return work_card;
        }

        public void setWork_card(String work_card) {
            this.work_card = work_card;
        }
    }

    /**
     * 身份证号与正反面照片的 node
     */
    public static class CertifacationUserBean {
        private String number;
        private String front;
        private String rear;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getFront() {
            return front;
        }

        public void setFront(String front) {
            this.front = front;
        }

        public String getRear() {
            return rear;
        }

        public void setRear(String rear) {
            this.rear = rear;
        }
    }
}
