package com.evratix.thinksnsplus.modules.personal_center.container;

import android.graphics.Bitmap;

import com.evratix.thinksnsplus.data.beans.CircleListBean;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;

import java.util.List;

/**
 * The personal page's header, told by its posts page (PersonalCenterFragment) what it loaded.
 */
public interface OnUserInfoChangeLisener {
    /**
     * The user's data loaded: the header shows it, and the first time the tabs its data calls for
     * are added.
     */
    void onUserInfoUpdate(UserInfoBean userInfoBean, boolean showGoods, boolean showKnown);

    void onLoadError();

    void updatecircleNums(int circleCount);

    void updateCircles(List<CircleListBean> circles, boolean isFromNet, UserInfoBean userInfoBean, boolean canCreateCircle);

    void upDateUserCover(UserInfoBean userInfoBean);

    void upDateUserFollowState(UserInfoBean userInfoBean);

    /**
     * The avatar to share the page with, or null.
     */
    Bitmap getUserHeadPic();

    void showLeftTopLoading();

    void hideLeftTopLoading();
}
