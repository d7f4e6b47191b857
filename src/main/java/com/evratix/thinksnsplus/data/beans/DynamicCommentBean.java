/*
 * Holds one comment on a dynamic as read from JSON, with its author nested under the user key. It
 * exposes the comment read-only.
 */
package com.evratix.thinksnsplus.data.beans;

import com.evratix.baseproject.base.BaseListBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Describe 动态的一条评论
 */
public class DynamicCommentBean extends BaseListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;
    private long user_id;
    @SerializedName("user")
    private UserInfoBean userInfoBean;
    private String body;

    public Long getId() {
        return id;
    }

    /**
     * Hands BaseListBean the comment's own id. Being a Long, it is null when the answer has no id.
     */
    @Override
    public Long getMaxId() {
        return id;
    }

    public long getUser_id() {
        return user_id;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public String getBody() {
        return body;
    }
}
