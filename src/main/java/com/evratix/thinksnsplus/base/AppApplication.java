package com.evratix.thinksnsplus.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evratix.thinksnsplus.config.SharePreferenceTagConfig;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.utils.AMapLocationUtils;
import com.google.gson.Gson;

/**
 * The application: builds the app graph and holds the logged-in user's AuthBean, which is kept in
 * SharedPreferences under {@link SharePreferenceTagConfig#authBean} so a restart stays logged in.
 */
public class AppApplication extends Application {
    private static final String SP_NAME = "app_config";

    private static AppApplication sInstance;
    private static AuthBean sAuthBean;

    private AppComponent mAppComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .serviceModule(new ServiceModule())
                .build();
        String saved = getSharedPreferences(SP_NAME, MODE_PRIVATE).getString(SharePreferenceTagConfig.authBean, null);
        sAuthBean = saved == null ? null : new Gson().fromJson(saved, AuthBean.class);
        AMapLocationUtils.INSTANCE.initAMapLocationClient(this);
    }

    public static Context getContext() {
        return sInstance;
    }

    public static AppComponent getAppComponent() {
        return sInstance.mAppComponent;
    }

    /**
     * The logged-in user's auth, or null when nobody is logged in.
     */
    public static AuthBean getCurrentLoginAuth() {
        return sAuthBean;
    }

    /**
     * Keeps the auth of the user who just logged in (or null on logout), in memory and on disk.
     */
    public static void setCurrentLoginAuth(AuthBean authBean) {
        sAuthBean = authBean;
        SharedPreferences.Editor editor = sInstance.getSharedPreferences(SP_NAME, MODE_PRIVATE).edit();
        if (authBean == null) {
            editor.remove(SharePreferenceTagConfig.authBean);
        } else {
            editor.putString(SharePreferenceTagConfig.authBean, new Gson().toJson(authBean));
        }
        editor.apply();
    }

    /**
     * The logged-in user's id, or 0 when nobody is logged in.
     */
    public static long getMyUserId() {
        return sAuthBean == null ? 0 : sAuthBean.getUser_id();
    }

    static String getToken() {
        return sAuthBean == null ? null : sAuthBean.getToken();
    }

    public static class AppComponentHolder {
        public static AppComponent getAppComponent() {
            return AppApplication.getAppComponent();
        }
    }
}
