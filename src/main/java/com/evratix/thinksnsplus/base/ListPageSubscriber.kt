package com.evratix.thinksnsplus.base

import com.evratix.baseproject.base.ITSListView

/**
 * One page of a list screen's load: the rows go to the list; a refusal shows the server's message
 * and, like a transport error, ends the list's loading.
 */
class ListPageSubscriber<T>(private val view: ITSListView<T, *>, private val isLoadMore: Boolean) : BaseSubscribeForV2<List<T>>() {
    override fun onSuccess(data: List<T>) {
        view.onNetResponseSuccess(data, isLoadMore)
    }

    override fun onFailure(message: String?, code: Int) {
        super.onFailure(message, code)
        view.showSnackErrorMessage(message)
        view.onResponseError(null, isLoadMore)
    }

    override fun onException(throwable: Throwable?) {
        super.onException(throwable)
        view.onResponseError(throwable, isLoadMore)
    }
}
