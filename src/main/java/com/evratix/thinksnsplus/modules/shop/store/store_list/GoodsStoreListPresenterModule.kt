/*
 * Supplies Dagger with the store-list view given at construction, wherever a
 * GoodsStoreListContract.View is injected.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import dagger.Module
import dagger.Provides

@Module
class GoodsStoreListPresenterModule(private val mView: GoodsStoreListContract.View) {

    @Provides
    fun getView(): GoodsStoreListContract.View {
        return this.mView
    }
}
