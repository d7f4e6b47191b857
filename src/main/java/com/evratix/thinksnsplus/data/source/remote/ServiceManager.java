/*
 * The manager builds no clients: its constructor receives all nine ready-made, and each getter
 * returns the instance it was given, so callers share them. getBaseUrl is static and separate from
 * those instances; it reads the property on every call and makes sure the result ends in a slash.
 */
package com.evratix.thinksnsplus.data.source.remote;

/**
 * Hands out the REST clients. The server's address is a setting: the system property
 * {@value #BASE_URL_PROPERTY}, else {@value #DEFAULT_BASE_URL}.
 */
public class ServiceManager {
    /**
     * Read through System.getProperty, so it must be set in the JVM's properties before getBaseUrl
     * is called for it to take effect.
     */
    public static final String BASE_URL_PROPERTY = "app.api.base_url";
    public static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    /**
     * Each client field is set once by the constructor and never reassigned; none is checked for
     * null.
     */
    private final TaskClient mTaskClient;
    private final ShopClient mShopClient;
    private final AuthClient mAuthClient;
    private final UserInfoClient mUserInfoClient;
    private final SystemClient mSystemClient;
    private final ActivitiesClient mActivitiesClient;
    private final UpLoadClient mUpLoadClient;
    private final DynamicClient mDynamicClient;
    private final BillClient mBillClient;

    public ServiceManager(TaskClient taskClient, ShopClient shopClient, AuthClient authClient,
                          UserInfoClient userInfoClient, SystemClient systemClient,
                          ActivitiesClient activitiesClient, UpLoadClient upLoadClient,
                          DynamicClient dynamicClient, BillClient billClient) {
        this.mTaskClient = taskClient;
        this.mShopClient = shopClient;
        this.mAuthClient = authClient;
        this.mUserInfoClient = userInfoClient;
        this.mSystemClient = systemClient;
        this.mActivitiesClient = activitiesClient;
        this.mUpLoadClient = upLoadClient;
        this.mDynamicClient = dynamicClient;
        this.mBillClient = billClient;
    }

    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        // A value without a trailing slash gets one appended, so "api" becomes "api/"; one that
        // already ends in a slash is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    public TaskClient getTaskClient() {
        return mTaskClient;
    }

    public ShopClient getShopClient() {
        return mShopClient;
    }

    public AuthClient getAuthClient() {
        return mAuthClient;
    }

    public UserInfoClient getUserInfoClient() {
        return mUserInfoClient;
    }

    public SystemClient getSystemClient() {
        return mSystemClient;
    }

    public ActivitiesClient getActivitiesClient() {
        return mActivitiesClient;
    }

    public UpLoadClient getUpLoadClient() {
        return mUpLoadClient;
    }

    public DynamicClient getDynamicClient() {
        return mDynamicClient;
    }

    public BillClient getBillClient() {
        return mBillClient;
    }
}
