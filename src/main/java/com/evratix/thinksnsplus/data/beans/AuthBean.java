/*
 * Carries the login answer as Gson fills it: the token, the user id and info, and the home feed
 * columns. The feed columns come from the feed_types key, while the other fields keep their own
 * names. It has only plain getters and setters, with no checks or defaults.
 */
package com.evratix.thinksnsplus.data.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @Describe 登录凭证：当前登录的用户与首页动态栏目
 */
public class AuthBean implements Serializable {

    /**
     * Changing it makes logins serialized before the change fail to read back.
     */
    private static final long serialVersionUID = 1526183349616839726L;

    /**
     * 登录凭证，每个请求都带上
     */
    private String token;
    private long user_id;
    private UserInfoBean user;
    /**
     * 首页动态栏目。Left null when the login answer has none; the home screen then fills it from
     * the local cache.
     */
    @SerializedName("feed_types")
    private List<FeedTypeBean> feedTypeBeans;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }

    public List<FeedTypeBean> getFeedTypeBeans() {
        return feedTypeBeans;
    }

    public void setFeedTypeBeans(List<FeedTypeBean> feedTypeBeans) {
        this.feedTypeBeans = feedTypeBeans;
    }
}
