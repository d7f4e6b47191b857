/*
 * Presenter for the store edit screen that creates, edits or deletes a store through
 * ShopRepository and shows loading, success and error snackbars on the view as it goes. The view's
 * getStoreInfo() picks the mode: null means a new store is added, otherwise the store with that id
 * is edited and its bean is updated in place once the request succeeds. On success each operation
 * posts the store bean, or an empty StoreBean when there is none, on the default EventBus under a
 * delete or update tag, then calls saveStoreSuccess on the view.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import com.evratix.common.dagger.scope.FragmentScoped
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.shop.StoreInfoRequestBean
import com.evratix.thinksnsplus.data.source.repository.ShopRepository
import org.simple.eventbus.EventBus
import rx.Observable
import javax.inject.Inject

@FragmentScoped
class EditStoreInfoPresenter @Inject constructor(rootView: EditStoreInfoContract.View) : AppBasePresenter<EditStoreInfoContract.View>(rootView), EditStoreInfoContract.Presenter {

    /**
     * Field-injected after construction; calling deleteStore or saveStoreInfo before injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var shopRepository: ShopRepository

    override fun deleteStore(id: Long) {
        mRootView.run {
            addSubscrebe(shopRepository.deleteStore(id)
                    .doOnSubscribe { showSnackLoadingMessage(application.getString(R.string.delete_loading)) }
                    .subscribe(object : BaseSubscribeForV2<Unit>() {
                        override fun onSuccess(data: Unit?) {
                            showSnackSuccessMessage(application.getString(R.string.clean_success))
                            // Listeners on "event_store_info_delete" receive the view's current
                            // store, or a blank StoreBean when the screen holds none.
                            EventBus.getDefault().post(getStoreInfo() ?: StoreBean(), "event_store_info_delete")
                            mRootView.saveStoreSuccess()
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            e?.printStackTrace()
                            handleError(e)
                        }

                        override fun onFailure(message: String?, code: Int) {
                            super.onFailure(message, code)
                            showSnackErrorMessage(message)
                        }

                    }))
        }
    }


    override fun saveStoreInfo(data: StoreInfoRequestBean) {

        val observable: Observable<Any>
        // Checked once here to choose add versus edit; the same null check is repeated later to
        // pick the loading text and the success message.
        if (mRootView.getStoreInfo() == null) {
            observable = shopRepository.addStore(data)
        } else {
            observable = shopRepository.editStore(mRootView.getStoreInfo()!!.id, data)
        }
        mRootView.run {
            addSubscrebe(observable
                    .doOnSubscribe { showSnackLoadingMessage(application.getString(if (getStoreInfo() == null) R.string.add_loading else R.string.modify_loading)) }
                    .map {
                        // Copy the saved values onto the store being edited
                        getStoreInfo()?.let {
                            // Runs only in edit mode; null request fields are written as empty
                            // strings so the shared bean never holds null, e.g. a request with
                            // phone null sets phone to "".
                            it.name = data.name ?: ""
                            it.phone = data.phone ?: ""
                            it.latitude = data.latitude ?: ""
                            it.longtitude = data.longtitude ?: ""
                            it.location = data.location ?: ""
                            it.address = data.address ?: ""
                        }
                        // The repository's emission passes through unchanged, since the map is
                        // there only for the in-place update.
                        it
                    }
                    .subscribe(object : BaseSubscribeForV2<Any>() {
                        override fun onSuccess(data: Any?) {
                            showSnackSuccessMessage(if (getStoreInfo() == null) "创建成功" else "修改成功")
                            EventBus.getDefault().post(getStoreInfo() ?: StoreBean(), "event_store_info_update")
                            mRootView.saveStoreSuccess()
                        }

                        override fun onError(e: Throwable?) {
                            super.onError(e)
                            // The save button is re-enabled only on error or failure so the user
                            // can retry; success leaves it alone and hands off to
                            // saveStoreSuccess.
                            updateBtnState(true)
                            LogUtils.e("save store info exception: ")
                            e?.printStackTrace()
                            handleError(e)
                        }

                        override fun onFailure(message: String?, code: Int) {
                            super.onFailure(message, code)
                            LogUtils.e("save store info failed code: $code msg: $message")
                            updateBtnState(true)
                            showSnackErrorMessage(message)
                        }

                    }))
        }
    }

    override fun isPreloadEnabled(): Boolean = true
}
