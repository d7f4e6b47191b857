package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;

import java.util.List;

/**
 * Writing and sending a post.
 */
public interface SendDynamicContract {

    interface View extends IBaseView<Presenter> {
        /**
         * The post was sent: the screen closes.
         */
        void sendDynamicSuccess();
    }

    interface Presenter extends IBasePresenter {
        /**
         * Sends the text and the picked images; a post with neither is refused. A post about goods
         * (a goods comment) names them, and the order it comments on if any; else goods is null.
         */
        void sendDynamic(String content, List<ImageBean> photos, GoodsBean goods);
    }
}
