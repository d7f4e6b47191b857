package com.evratix.thinksnsplus.modules.task.list

import com.evratix.baseproject.base.TSActivity

/**
 * The task list of everyone's open tasks; the fragment builds its own presenter.
 */
class TaskListActivity : TSActivity<TaskListPresenter, TaskListFragment>() {
    override fun getFragment(): TaskListFragment = TaskListFragment.newInstance()

    override fun componentInject() {}
}
