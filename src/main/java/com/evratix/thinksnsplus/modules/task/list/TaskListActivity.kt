package com.evratix.thinksnsplus.modules.task.list

import android.content.Intent
import com.evratix.baseproject.base.TSActivity

/**
 * The task list of everyone's open tasks; the fragment builds its own presenter.
 */
class TaskListActivity : TSActivity<TaskListPresenter, TaskListFragment>() {
    override fun getFragment(): TaskListFragment = TaskListFragment.newInstance()

    override fun componentInject() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on so the fragment sees the city its picker returns.
        mContanierFragment?.onActivityResult(requestCode, resultCode, data)
    }
}
