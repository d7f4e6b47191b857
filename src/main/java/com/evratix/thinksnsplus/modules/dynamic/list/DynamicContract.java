package com.evratix.thinksnsplus.modules.dynamic.list;

import android.location.Location;

import com.evratix.baseproject.base.ITSListPresenter;
import com.evratix.baseproject.base.ITSListView;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;

/**
 * A page of posts on the home tab.
 */
public interface DynamicContract {

    interface View extends ITSListView<DynamicDetailBean, Presenter> {
        /**
         * The page's type: "new", "newFollow", "hot", "shopkeeper", "nearby", "goods_comment" or a
         * feed type's id.
         */
        String getDynamicType();

        /**
         * The page keeps its posts in the local cache and merges them with the network's.
         */
        boolean isUseCache();

        /**
         * The place the posts are asked near; null when the page needs none or none is known.
         */
        Location getLocation();

        /**
         * Back was pressed: true when the page handled it.
         */
        boolean backPressed();

        /**
         * Reloads the first page without the pull animation.
         */
        void refreshDataWithNoAnimation();

        /**
         * Closes the soft keyboard the page may have open.
         */
        void closeInputView();
    }

    interface Presenter extends ITSListPresenter<DynamicDetailBean> {
        /**
         * Reloads the post from the server into the one shown (DynamicDetailBindFunc).
         */
        void requestDynamicDetail(DynamicDetailBean dynamicDetailBean);
    }
}
