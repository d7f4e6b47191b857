/*
 * Extends the user bean with one nested order record, so a task taker carries both profile and
 * order. Parcelling appends that record after everything the parent writes. The Parcel constructor
 * reads the parent's part first through super(in), so both sides must keep that order.
 */
package com.evratix.thinksnsplus.data.beans.task;

import android.os.Parcel;

import com.evratix.thinksnsplus.data.beans.UserInfoBean;

/**
 * @Describe 任务的接单者：用户信息加上他的接单记录
 */
public class TaskServerBean extends UserInfoBean {

    private static final long serialVersionUID = -5560383612683711829L;

    private TaskOrderBean task_order;

    public TaskServerBean() {
    }

    public TaskOrderBean getTask_order() {
        return task_order;
    }

    public void setTask_order(TaskOrderBean task_order) {
        this.task_order = task_order;
    }

    /**
     * The user fields are written first by the parent, in step with super(in) below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.task_order, flags);
    }

    protected TaskServerBean(Parcel in) {
        super(in);
        // A null order is written as a null marker and comes back null here.
        this.task_order = in.readParcelable(TaskOrderBean.class.getClassLoader());
    }

    public static final Creator<TaskServerBean> CREATOR = new Creator<TaskServerBean>() {
        @Override
        public TaskServerBean createFromParcel(Parcel source) {return new TaskServerBean(source);}

        @Override
        public TaskServerBean[] newArray(int size) {return new TaskServerBean[size];}
    };
}
