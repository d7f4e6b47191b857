package com.evratix.thinksnsplus.modules.home

import android.content.Intent
import com.evratix.baseproject.base.TSActivity
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.modules.login.LoginActivity

/**
 * The launcher. With a kept login it shows the home tabs at once; without one it hands over to
 * the login screen, which comes back here.
 */
class HomeActivity : TSActivity<HomePresenter, HomeFragment>() {

    override fun getFragment(): HomeFragment? =
        if (AppApplication.getCurrentLoginAuth() == null) null else HomeFragment.newInstance(intent.extras)

    override fun handleEmptyAction() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun componentInject() {
        DaggerHomePresenterComponent
            .builder()
            .appComponent(AppApplication.AppComponentHolder.getAppComponent())
            .homePresenterModule(HomePresenterModule(mContanierFragment))
            .build()
            .inject(this)
    }

    /**
     * Opened again (it is single-task): shows the tab the new intent asks for.
     */
    override fun reset() {
        mContanierFragment?.selectTab(intent.getIntExtra(HomeFragment.BUNDLE_CHOOSE_HOME_TAB, HomeFragment.PAGE_MAIN))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mContanierFragment?.childFragmentManager?.fragments?.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }
}
