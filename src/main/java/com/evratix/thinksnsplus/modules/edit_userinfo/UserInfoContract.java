package com.evratix.thinksnsplus.modules.edit_userinfo;

import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UserTagBean;

import java.util.List;

/**
 * Editing the logged-in user's data: name, intro, sex, location, tags and avatar.
 */
public interface UserInfoContract {
    interface View extends IBaseView<Presenter> {
        /**
         * The tags the user can choose from.
         */
        void showTags(List<UserTagBean> tags);

        void onUserInfoSaved();

        /**
         * A merchant (shop info complete) is shown the entry to their stores.
         */
        void showStoresEntry(boolean merchant);
    }

    interface Presenter extends IBasePresenter {
        void getTags();

        void checkMerchant();

        /**
         * Uploads the avatar picked at avatarPath first (null keeps the avatar), then saves the
         * params. An empty name is refused.
         */
        void changeUserInfo(UpdateUserInfoTaskParams params, String avatarPath);
    }
}
