package com.evratix.thinksnsplus.modules.personal_center;

import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicContract;

/**
 * A user's posts on the personal page, which also loads the user's data for the page's header.
 */
public interface PersonalCenterContract {

    interface View extends DynamicContract.View {
        /**
         * The page's user as it was opened (its id at least).
         */
        UserInfoBean getUserInfo();

        /**
         * 2 for the business posts, 0 for all of them.
         */
        long getFeedType();

        /**
         * The user's data loaded (PersonalZipFunc); goods show when the user sells some.
         */
        void onUserInfoLoaded(UserInfoBean userInfoBean, boolean showGoods);

        void onUserInfoLoadError();

        /**
         * Following the user turned.
         */
        void updateUserFollowState(UserInfoBean userInfoBean);

        /**
         * The toolbar's more: the actions on another user.
         */
        void showTopBarMorePopWindow();

        /**
         * A circle's join button in the header.
         */
        void onFollowClick(android.view.View view, CircleListBean circle);

        /**
         * The header's follow button.
         */
        void onUserFollowClick(android.view.View view, UserInfoBean userInfoBean);
    }

    interface Presenter extends DynamicContract.Presenter {
        /**
         * Loads the user's data, with its tasks and the best rated service users, into the header.
         */
        void requestUserInfo(long userId);

        /**
         * Follows the user, or stops following.
         */
        void handleUserFollow(UserInfoBean userInfoBean);

        /**
         * Puts the user in the blacklist, or takes it out.
         */
        void handleUserBlack(UserInfoBean userInfoBean);

        /**
         * Joins the circle, or leaves it.
         */
        void handleCircleFollow(CircleListBean circle);
    }
}
