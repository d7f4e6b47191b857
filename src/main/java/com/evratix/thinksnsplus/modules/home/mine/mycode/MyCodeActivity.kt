/*
 * Each getFragment call returns a new MyCodeFragment, and componentInject leaves nothing to
 * inject, so the screen needs no dependencies.
 */
package com.evratix.thinksnsplus.modules.home.mine.mycode

import com.evratix.baseproject.base.TSActivity
import com.evratix.common.mvp.BasePresenter

/**
 * Hosts MyCodeFragment, which needs no presenter.
 */
class MyCodeActivity : TSActivity<BasePresenter<*>, MyCodeFragment>() {
    override fun getFragment(): MyCodeFragment = MyCodeFragment.newInstance()

    override fun componentInject() {
    }
}
