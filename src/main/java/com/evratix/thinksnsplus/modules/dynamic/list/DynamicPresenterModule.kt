/*
 * Hands the fragment given at construction to Dagger as DynamicContract.View.
 */
package com.evratix.thinksnsplus.modules.dynamic.list

import dagger.Module
import dagger.Provides

@Module
class DynamicPresenterModule(private val mView: DynamicContract.View) {
    @Provides
    fun provideView(): DynamicContract.View = mView
}
