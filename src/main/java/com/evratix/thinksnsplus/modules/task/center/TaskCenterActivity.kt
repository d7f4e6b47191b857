/*
 * Hosts the task center screen by supplying a new TaskCenterFragment as its fragment, with no
 * injection or setup work of its own.
 */
package com.evratix.thinksnsplus.modules.task.center

import com.evratix.baseproject.base.TSActivity
import com.evratix.common.mvp.BasePresenter

class TaskCenterActivity: TSActivity<BasePresenter<*>, TaskCenterFragment>() {
    override fun getFragment(): TaskCenterFragment {
        return TaskCenterFragment.newInstance()
    }

    override fun componentInject() {

    }

    override fun onSetup() {

    }
}
