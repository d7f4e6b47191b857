package com.evratix.thinksnsplus.data.source.local;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.data.beans.WithdrawalsListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * The logged-in user's withdrawals kept on the device, newest first; a saved row replaces the one
 * with its id.
 */
public class WithdrawalsListBeanGreenDaoImpl {
    private static final String PREFS = "withdrawals_list_cache";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public WithdrawalsListBeanGreenDaoImpl(Application application) {
        mPreferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveMultiData(List<WithdrawalsListBean> data) {
        TreeMap<Long, WithdrawalsListBean> rows = new TreeMap<>(Collections.reverseOrder());
        for (WithdrawalsListBean bean : getMultiDataFromCache()) {
            rows.put(bean.getId(), bean);
        }
        for (WithdrawalsListBean bean : data) {
            rows.put(bean.getId(), bean);
        }
        mPreferences.edit().putString(key(), mGson.toJson(new ArrayList<>(rows.values()))).apply();
    }

    public List<WithdrawalsListBean> getMultiDataFromCache() {
        String json = mPreferences.getString(key(), null);
        if (json == null) {
            return new ArrayList<>();
        }
        return mGson.fromJson(json, new TypeToken<List<WithdrawalsListBean>>() {
        }.getType());
    }

    private static String key() {
        return "user_" + AppApplication.getMyUserId();
    }
}
