/*
 * Hosts the store edit screen. start packs an optional StoreBean into the extras, and getFragment
 * hands those extras to the fragment as its arguments. componentInject builds the Dagger
 * component, whose module receives the container fragment as the presenter's view. Any new intent
 * delivered to this activity is forwarded to the fragment so it can apply a picked area.
 */
package com.evratix.thinksnsplus.modules.shop.store.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.StoreBean

/**
 * @Describe 商铺信息编辑
 */
class EditStoreInfoActivity : TSActivity<EditStoreInfoPresenter, EditStoreInfoFragment>() {

    override fun componentInject() {
        DaggerEditStoreInfoPresenterComponent
                .builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .editStoreInfoPresenterModule(EditStoreInfoPresenterModule(mContanierFragment))
                .build()
                .inject(this)
    }

    override fun getFragment(): EditStoreInfoFragment {
        return EditStoreInfoFragment.newInstance(intent.extras)
    }

    fun onInjectComplete() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Does nothing while the container fragment is null; applyAreaResult itself returns early
        // when the intent carries no address parcel.
        mContanierFragment?.applyAreaResult(intent)

    }


    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, storeInfo: StoreBean? = null) {
            val intent = Intent(context, EditStoreInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(EditStoreInfoFragment.storeInfoBundleKey, storeInfo)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }
}
