package com.evratix.thinksnsplus.modules.dynamic.send;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.common.mvp.i.IBasePresenter;
import com.evratix.common.mvp.i.IBaseView;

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
         * Sends the text and the picked images; a post with neither is refused.
         */
        void sendDynamic(String content, List<ImageBean> photos);
    }
}
