/*
 * Dagger module that hands the view given at construction to whatever needs it.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import dagger.Module
import dagger.Provides

@Module
class EditStoreInfoPresenterModule(private val mView: EditStoreInfoContract.View) {

    @Provides
    fun provideView(): EditStoreInfoContract.View = mView

}
