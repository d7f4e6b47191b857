/*
 * Sends the shipment details of a goods order to the shop repository, either adding a new express
 * record or updating the one the view already holds. submitExpressInfo reads the view's current
 * express info to pick the branch. When it is null, the typed text is split by splitExpressNumbers
 * and packed into a SendExpressBean; otherwise the raw text goes to the update call. The request
 * shows a loading snack when subscribed, then a success or error snack. On success it posts either
 * the updated order or the returned express info on the default EventBus.
 */
package com.evratix.thinksnsplus.modules.shop.goods.order.express;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.shop.ExpressInfoBean;
import com.evratix.thinksnsplus.data.beans.shop.GoodsOrderBean;
import com.evratix.thinksnsplus.data.beans.shop.SendExpressBean;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;

public class ExpressInputPresenter extends AppBasePresenter<ExpressInputContract.View> implements ExpressInputContract.Presenter {
    @Inject
    public ShopRepository shopRepository;

    @Inject
    public ExpressInputPresenter(ExpressInputContract.View rootView) {
        super(rootView);
    }

    /**
     * Collects each maximal run of ASCII letters and digits as one number, so any other character
     * acts as a separator, whether a space, comma, dash or non-ASCII punctuation. Example:
     * "SF123，YT456-7" gives ["SF123", "YT456", "7"]. Input with no letters or digits gives an
     * empty array.
     */
    private String[] splitExpressNumbers(String mNumbers) {
        /**
         * 通过正则分割物流单号
         */

        List<String> numberList = new ArrayList<>();
        // 提取连续的字母或数字串作为单号，添加到numberList
        Pattern p = Pattern.compile("[A-Za-z0-9]+");
        Matcher m = p.matcher(mNumbers);

        while (m.find()) {
            if (!m.group().isEmpty()) {
                numberList.add(m.group());
            }
        }

        String[] numbers = new String[numberList.size()];
        numberList.toArray(numbers);

        return numbers;
    }

    @Override
    public void submitExpressInfo(Long companyId, String expressNumbers) {
        Observable<ExpressInfoBean> observable;
        // A null express info from the view means nothing has been recorded yet, so a new one is
        // added; any non-null value is edited by its id.
        if (mRootView.getExpressInfo() == null) {
            // Rejects input that yields no numbers before any request is built, so the add call
            // never carries an empty number list.
            if (splitExpressNumbers(expressNumbers).length <= 0) {
                mRootView.showSnackErrorMessage(mContext.getString(R.string.express_nun_error));
                return;
            }
            final SendExpressBean sendExpressBean = new SendExpressBean();
            sendExpressBean.setOrder_id(mRootView.getGoodsOrder().getId());
            sendExpressBean.setCompany_id(companyId);
            // A single number goes into the number field, and two or more go into the numbers
            // array. For example, "A1 B2" sets numbers to ["A1", "B2"].
            if (splitExpressNumbers(expressNumbers).length == 1) {
                sendExpressBean.setNumber(splitExpressNumbers(expressNumbers)[0]);
            } else {
                sendExpressBean.setNumbers(splitExpressNumbers(expressNumbers));
            }
            observable = shopRepository.addExpress(sendExpressBean);

        } else {
            // The update path passes the text exactly as typed, without splitting it and without
            // the empty check.
            observable = shopRepository.updExpress(mRootView.getExpressInfo().getId(), companyId, expressNumbers, null);
        }

        // The loading message appears when the subscription starts, not when this method returns.
        Subscription subscribe = observable
                .doOnSubscribe(this::showUploadingMessage)
                .subscribe(new BaseSubscribeForV2<ExpressInfoBean>() {
                    @Override
                    public void onSuccess(ExpressInfoBean expressInfoBean) {
                        // getExpressInfo is read again at callback time, so the view's state then
                        // decides between the upload and edit wording.
                        mRootView.showSnackSuccessMessage(mRootView.getExpressInfo() == null ? mContext.getString(R.string.upload_success) : mContext.getString(R.string.edit_success));
                        // With an order in the view, the order is posted, with its express count
                        // raised by one when a new express was added; otherwise the returned
                        // express info is posted. Receivers must listen on the same string tag.
                        if (mRootView.getGoodsOrder() != null) {
                            GoodsOrderBean latestGoodsOrder = mRootView.getGoodsOrder();
                            if (mRootView.getExpressInfo() == null) {
                                latestGoodsOrder.setExpresses_count(latestGoodsOrder.getExpresses_count() + 1L);
                            }
                            EventBus.getDefault().post(latestGoodsOrder, "event_update_goods_order");
                        } else {
                            EventBus.getDefault().post(expressInfoBean, "event_update_goods_order_express");
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        // Exceptions get a fixed upload-failure text, while onFailure below shows
                        // the message the server returned.
                        mRootView.showSnackErrorMessage(mContext.getString(R.string.upload_fail));
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        mRootView.showSnackErrorMessage(message);
                    }
                });

        // The subscription is passed to the base presenter's addSubscrebe instead of being
        // discarded.
        addSubscrebe(subscribe);
    }

    /**
     * Uses the same null test on the express info as submitExpressInfo, so the loading text
     * matches the add or edit branch taken.
     */
    private void showUploadingMessage() {
        mRootView.showSnackLoadingMessage(mRootView.getExpressInfo() == null ? mContext.getString(R.string.uploading) : mContext.getString(R.string.editing));
    }
}
