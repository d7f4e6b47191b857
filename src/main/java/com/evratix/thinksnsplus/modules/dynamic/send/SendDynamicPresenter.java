/*
 * Validates a post, uploads its images in order, and sends the post with the device's last known
 * coordinates and any goods link. On success it caches the post and broadcasts it to the feed. The
 * chain runs uploadImages, then mBaseDynamicRepository.sendDynamic, wraps the one returned post in
 * a list, and passes that list to SendDynamicListFunc, which is given this presenter.
 * handleSendList prepends posts to the cached "new" list and posts each one on the EventBus.
 * Results reach the view as snack messages and, on success, as sendDynamicSuccess.
 */
package com.evratix.thinksnsplus.modules.dynamic.send;

import android.location.Location;
import android.text.TextUtils;

import com.evratix.baseproject.impl.photoselector.ImageBean;
import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean;
import com.evratix.thinksnsplus.data.beans.UploadTaskResult;
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean;
import com.evratix.thinksnsplus.data.source.local.DynamicDetailBeanGreenDaoImpl;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment;
import com.evratix.thinksnsplus.modules.dynamic.list.NearbyDynamicFragment;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.dynamic.send.SendDynamicListFunc;
import rx.Observable;

/**
 * Uploads a post's images, sends it with the device's last known place, then hands the sent post
 * to the home feed
 * (SendDynamicListFunc, handleSendList).
 */
public class SendDynamicPresenter extends AppBasePresenter<SendDynamicContract.View> implements SendDynamicContract.Presenter {
    /**
     * The storage channel of posts' images.
     */
    private static final String UPLOAD_CHANNEL = "feed";

    @Inject
    UpLoadRepository mUpLoadRepository;

    @Inject
    public SendDynamicPresenter(SendDynamicContract.View rootView) {
        super(rootView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void sendDynamic(String content, List<ImageBean> photos, GoodsBean goods) {
        // Whitespace-only text counts as empty, and the trimmed text is what gets sent, e.g. "  hi
        // " sends "hi".
        String text = content == null ? "" : content.trim();
        // A post is refused only when both text and photos are empty; photos alone or text alone
        // is enough.
        if (TextUtils.isEmpty(text) && (photos == null || photos.isEmpty())) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.dynamic_content_empty));
            return;
        }
        // Read once, before sending. When it is null, both latitude and longitude are sent as
        // null.
        Location location = NearbyDynamicFragment.getLastLocation(mContext);
        mRootView.showSnackLoadingMessage(mContext.getString(R.string.dynamic_sending));
        // Nothing runs until the subscribe below. The flatMap waits for every image upload to
        // finish, then passes the list of nodes into the send call.
        Observable<List<DynamicDetailBean>> sent = uploadImages(photos)
                .flatMap(urls -> mBaseDynamicRepository.sendDynamic(text, urls,
                        location == null ? null : location.getLatitude(), location == null ? null : location.getLongitude(),
                        goods == null ? null : goods.getId(), goods == null ? null : goods.getMall_order_id()))
                .map(dynamic -> {
                    // Wraps the single sent post in a one-element list, the shape
                    // SendDynamicListFunc receives.
                    List<DynamicDetailBean> list = new ArrayList<>();
                    list.add(dynamic);
                    return list;
                });
        // onSuccess shows the success snack before sendDynamicSuccess closes the screen, and
        // onFailure shows the server's message.
        addSubscrebe(sent.map(new SendDynamicListFunc(this))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.dynamic_send_success));
                        mRootView.sendDynamicSuccess();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Any thrown error, not only a lost connection, shows the network error
                        // text.
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.ts_err_net_not_work));
                    }
                }));
    }

    /**
     * Uploads the images one after the other; answers their storage nodes in the same order.
     */
    private Observable<List<String>> uploadImages(List<ImageBean> photos) {
        // With no photos, uploading is skipped and an empty node list is emitted, so a text-only
        // post still reaches sendDynamic.
        if (photos == null || photos.isEmpty()) {
            return Observable.just(new ArrayList<>());
        }
        // The copy keeps later changes to the caller's list out of the running upload. concatMap
        // starts each upload only after the previous one finishes, so toList keeps the nodes in
        // photo order, e.g. photos A, B give [nodeA, nodeB]. Any failed upload errors the whole
        // chain, and the post is not sent.
        return Observable.from(new ArrayList<>(photos))
                .concatMap(photo -> mUpLoadRepository.doUpLoadImageTaskWithCompress(mContext, photo.getImgUrl(), UPLOAD_CHANNEL, false, null))
                .map(UploadTaskResult::getNode)
                .toList();
    }

    /**
     * Puts the sent posts first in the "new" page's cache and shows them there
     * (DynamicFragment.EVENT_SEND_DYNAMIC).
     */
    public void handleSendList(List<DynamicDetailBean> dynamicBeen) {
        DynamicDetailBeanGreenDaoImpl cache = new DynamicDetailBeanGreenDaoImpl(mContext, "new");
        List<DynamicDetailBean> cached = cache.getMultiDataFromCache();
        // The whole cached list is read, prepended to and saved back, so the sent posts come
        // before every older cached entry, e.g. cache [P1, P2] plus sent [S] becomes [S, P1, P2].
        cached.addAll(0, dynamicBeen);
        cache.saveDynamicList(cached);
        for (DynamicDetailBean dynamic : dynamicBeen) {
            // Each post is its own event under the EVENT_SEND_DYNAMIC tag, so a subscriber
            // receives single posts, not the list.
            EventBus.getDefault().post(dynamic, DynamicFragment.EVENT_SEND_DYNAMIC);
        }
    }
}
