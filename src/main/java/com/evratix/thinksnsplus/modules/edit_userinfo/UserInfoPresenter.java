/*
 * Loads the tag choices and merchant status for the edit screen and saves the edited profile.
 * UserInfoUploadFunc and UserInfoUpdateFunc are each given this presenter, and handleUploadResult
 * and handleUpdateResult take arguments matching theirs. Saving keeps the params in mSavingParams,
 * so handleUploadResult writes the avatar node into the same object that updateUserInfo later
 * receives. That update call is made inside flatMap, so it starts only after the avatar step has
 * emitted.
 */
package com.evratix.thinksnsplus.modules.edit_userinfo;

import android.text.TextUtils;

import com.evratix.thinksnsplus.R;
import com.evratix.thinksnsplus.base.AppBasePresenter;
import com.evratix.thinksnsplus.base.BaseSubscribeForV2;
import com.evratix.thinksnsplus.data.beans.UpdateUserInfoTaskParams;
import com.evratix.thinksnsplus.data.beans.UploadTaskResult;
import com.evratix.thinksnsplus.data.beans.UserInfoBean;
import com.evratix.thinksnsplus.data.beans.UserTagBean;
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean;
import com.evratix.thinksnsplus.data.source.repository.ShopRepository;
import com.evratix.thinksnsplus.data.source.repository.UpLoadRepository;

import java.util.List;

import javax.inject.Inject;

import app.userinfo.edit.UserInfoListFunc;
import app.userinfo.edit.UserInfoUpdateFunc;
import app.userinfo.edit.UserInfoUploadFunc;
import rx.Observable;

public class UserInfoPresenter extends AppBasePresenter<UserInfoContract.View> implements UserInfoContract.Presenter {
    @Inject
    public UpLoadRepository mUpLoadRepository;
    @Inject
    public ShopRepository mShopRepository;

    /**
     * The params being saved; an uploaded avatar's node is written into them.
     */
    private UpdateUserInfoTaskParams mSavingParams;

    @Inject
    public UserInfoPresenter(UserInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void getTags() {
        // onSuccess ignores the result; within this presenter, the only path to showTags is
        // handleInfoList.
        addSubscrebe(getUserInfoRepository().getAllTags()
                .map(new UserInfoListFunc(this))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                    }
                }));
    }

    @Override
    public void checkMerchant() {
        addSubscrebe(mShopRepository.checkMerchantInfo()
                .subscribe(new BaseSubscribeForV2<MerchantInfoCheckBean>() {
                    @Override
                    protected void onSuccess(MerchantInfoCheckBean data) {
                        // getStatus goes straight to the view as the merchant flag.
                        mRootView.showStoresEntry(data.getStatus());
                    }
                }));
    }

    /**
     * The tags to choose from have arrived.
     */
    @SuppressWarnings("unchecked")
    public void handleInfoList(List infoList) {
        // Unchecked cast: the list must hold UserTagBean items, or showTags fails when it reads
        // them.
        mRootView.showTags((List<UserTagBean>) infoList);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void changeUserInfo(UpdateUserInfoTaskParams params, String avatarPath) {
        // Only a non-null name that is blank after trimming is refused, e.g. "  " is refused while
        // a null name passes.
        if (params.getName() != null && TextUtils.isEmpty(params.getName().trim())) {
            mRootView.showSnackErrorMessage(mContext.getString(R.string.user_name_empty));
            return;
        }
        // Kept so handleUploadResult can write the avatar node into these same params before they
        // are sent.
        mSavingParams = params;
        // With no avatar, one null item is emitted so the chain still runs the update. With an
        // avatar, the upload goes to the "public" channel, not the "feed" channel that posts use.
        Observable<Object> upload = avatarPath == null ? Observable.just(null)
                : mUpLoadRepository.doUpLoadImageTaskWithCompress(mContext, avatarPath, "public", false, null)
                .map(new UserInfoUploadFunc(this, avatarPath));
        addSubscrebe(upload
                .flatMap(uploaded -> getUserInfoRepository().updateUserInfo(params))
                .map(new UserInfoUpdateFunc(this, params))
                .subscribe(new BaseSubscribeForV2<Object>() {
                    @Override
                    protected void onSuccess(Object data) {
                        mRootView.showSnackSuccessMessage(mContext.getString(R.string.save_success));
                        mRootView.onUserInfoSaved();
                    }

                    @Override
                    protected void onFailure(String message, int code) {
                        mRootView.showSnackErrorMessage(message);
                    }

                    @Override
                    protected void onException(Throwable throwable) {
                        // Unlike onFailure, thrown errors go to handleError rather than to a snack
                        // of their own.
                        handleError(throwable);
                    }
                }));
    }

    /**
     * The avatar picked at name is uploaded: the save sends its node.
     */
    public void handleUploadResult(String name, UploadTaskResult uploadTaskResult) {
        // Relies on mSavingParams having been set by changeUserInfo; the name argument is not read
        // here.
        mSavingParams.setAvatar(uploadTaskResult.getNode());
    }

    /**
     * The user as saved becomes the kept login's user.
     */
    public void handleUpdateResult(UpdateUserInfoTaskParams params, Object result) {
        // Only a UserInfoBean result updates the kept login user. Any other result leaves that
        // user as it was, while the save still reports success.
        if (result instanceof UserInfoBean) {
            keepLoginUser((UserInfoBean) result);
        }
    }
}
