/*
 * Loads the knowledge categories: getKownledgeCategories subscribes to the repository request and
 * registers the subscription through addSubscrebe. A successful list goes to the view's
 * updateCategories, a server failure shows its message in a snackbar, and an exception is passed
 * to handleError.
 */
package com.evratix.thinksnsplus.modules.kownledge.container

import com.evratix.thinksnsplus.base.AppBasePresenter
import com.evratix.thinksnsplus.base.BaseSubscribeForV2
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean
import com.evratix.thinksnsplus.data.source.repository.KownledgeRepository
import javax.inject.Inject

class KownledgeContainerPresenter @Inject constructor(rootView: KownledgeContainerContract.View) :
        AppBasePresenter<KownledgeContainerContract.View>(rootView), KownledgeContainerContract.Presenter {

    @Inject
    lateinit var mKownledgeRepository: KownledgeRepository

    override fun getKownledgeCategories() {
        addSubscrebe(mKownledgeRepository.getKownledgeCategories()
                .subscribe(object : BaseSubscribeForV2<List<KownledgeCategoryBean>>() {
                    override fun onSuccess(data: List<KownledgeCategoryBean>) {
                        mRootView.updateCategories(data)
                    }

                    override fun onFailure(message: String?, code: Int) {
                        // The base handling runs first, then the message is shown; a null message
                        // is passed on as it is.
                        super.onFailure(message, code)
                        mRootView.showSnackErrorMessage(message)
                    }

                    override fun onException(throwable: Throwable?) {
                        super.onException(throwable)
                        handleError(throwable)
                    }
                }))
    }
}
