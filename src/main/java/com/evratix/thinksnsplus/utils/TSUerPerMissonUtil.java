package com.evratix.thinksnsplus.utils;

import android.app.Activity;

import com.evratix.thinksnsplus.base.AppApplication;
import com.evratix.thinksnsplus.base.AppConfigDataHandler;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.AuthBean;
import com.evratix.thinksnsplus.data.beans.FeedTypeBean;
import com.evratix.thinksnsplus.data.source.repository.BaseDynamicRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * What the logged-in user may manage, by the abilities the server gives the user: "admin", and
 * "feed-delete", "user-disable", "feed-category" (an admin may all of them).
 */
public class TSUerPerMissonUtil {
    private static final TSUerPerMissonUtil INSTANCE = new TSUerPerMissonUtil();

    public static TSUerPerMissonUtil getInstance() {
        return INSTANCE;
    }

    private boolean has(String ability) {
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        List<String> abilities = auth == null || auth.getUser() == null ? null : auth.getUser().getAbilities();
        return abilities != null && (abilities.contains("admin") || abilities.contains(ability));
    }

    public boolean isAdmin() {
        return has("admin");
    }

    public boolean canDeleteFeed() {
        return has("feed-delete");
    }

    public boolean canDisableUser() {
        return has("user-disable");
    }

    public boolean canPushToCategory() {
        return has("feed-category");
    }

    /**
     * A seller: a service user (or an admin) sells goods and sees the orders of them.
     */
    public boolean canSendGoods() {
        AuthBean auth = AppApplication.getCurrentLoginAuth();
        return isAdmin() || (auth != null && auth.getUser() != null && auth.getUser().isServiceUser());
    }

    /**
     * A shop manager: deletes and tops any goods.
     */
    public boolean hasShopAdmin() {
        return has("shop_admin");
    }

    /**
     * How goods are priced, as the site's mall settings say: "price", "score" or "both".
     */
    public String getGoodsPricePolicy() {
        return AppConfigDataHandler.getInstance().getSystemConfigBean().getMall().getPrice_policy();
    }

    /**
     * The lowest price, in fen, that goods priced both ways are published at.
     */
    public double getPublishGoodsMinScore(int price) {
        return AppConfigDataHandler.getInstance().getSystemConfigBean().getMall().getPublish_min_price();
    }

    /**
     * Puts the post in the bind feed types and takes it out of the unbind ones; the listener
     * hears how it went.
     */
    public void pushFeedToCategory(Activity activity, long feedId, List<FeedTypeBean> bind, List<FeedTypeBean> unbind, TaskListener listener) {
        new BaseDynamicRepository(AppApplication.getAppComponent().serviceManager())
                .pushToCategory(feedId, ids(bind), ids(unbind))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        listener.onSuccess(data);
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        listener.onFailure(message, code);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        listener.onFailure(activity.getString(com.evratix.thinksnsplus.R.string.ts_err_net_not_work), 0);
                    }
                });
    }

    private static List<Long> ids(List<FeedTypeBean> types) {
        List<Long> ids = new ArrayList<>();
        for (FeedTypeBean type : types) {
            ids.add(type.getId());
        }
        return ids;
    }

    public interface TaskListener {
        void onFailure(String msg, int code);

        void onSuccess(Object data);
    }
}
