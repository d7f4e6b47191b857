/*
 * Shows one page of a task list, picked by the type, state and sell flag that newInstance stores
 * in the arguments and onCreate reads back before Dagger injection runs. Rows come from
 * TaskCenterListAdapter over mListDatas. Tapping a row opens the task's detail with the same type.
 * A row's operation button cancels the taker's order through mPresenter.cancelTask, which gets the
 * row position along with the order id. The first page (state 0) loads as soon as it is created
 * and every other state waits until it is shown.
 */
package com.evratix.thinksnsplus.modules.task.center

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailFragment
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import javax.inject.Inject

/**
 * 我发布的任务列表，按任务状态分页
 */
class TaskCenterListFragment : TSListFragment<TaskCenterListContract.Presenter, TaskBean>(),
        TaskCenterListContract.View, MultiItemTypeAdapter.OnItemClickListener {

    /**
     * Filled by the component built in onCreate; the list itself calls through mPresenter.
     */
    @Inject
    lateinit var taskCenterListPresenter: TaskCenterListPresenter

    override var taskCenterType: String = "release"

    override var state: Int = 0

    override var isSell: Boolean = false

    /**
     * The argument defaults match both the field initialisers and newInstance's defaults, so a
     * fragment created without arguments behaves like newInstance().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            taskCenterType = getString(TASK_CENTER_TYPE_KEY, "release")
            state = getInt(TASK_CENTER_STATE_KEY, 0)
            isSell = getBoolean(TASK_CENTER_SELL_KEY, false)
        }
        // The module gets this fragment as the view, so injection has to follow the argument reads
        // above.
        DaggerTaskCenterListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .taskCenterListPresenterModule(TaskCenterListPresenterModule(this))
                .build()
                .inject(this)
    }

    /**
     * The adapter shares mListDatas with the list base class, so pages loaded later show up
     * without building a new adapter.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        val adapter = TaskCenterListAdapter(mActivity, mListDatas)
        adapter.setOnItemClickListener(this)
        // 取消的是接单者的订单
        adapter.operationListener = { task, position ->
            task.server?.task_order?.let { mPresenter.cancelTask(it.id, position) }
        }
        return adapter
    }

    /**
     * Only the first LinearDecoration value is set: 10 dp from getItemDecorationSpacing, turned
     * into pixels for the current screen. The other three are 0.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return LinearDecoration(ConvertUtils.dp2px(context, itemDecorationSpacing), 0, 0, 0)
    }

    override fun getItemDecorationSpacing(): Float = 10f

    /**
     * Pages load when first shown, except the first one.
     */
    override fun isLayzLoad(): Boolean = state != 0

    override fun showToolbar(): Boolean = false

    override fun setUseSatusbar(): Boolean = false

    override fun needCenterLoadingDialog(): Boolean = true

    override fun showTipNotEmptyView(): Boolean = false

    /**
     * position indexes mListDatas directly, so it must be an adapter position within the loaded
     * list.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        TaskCenterDetailFragment.launchDetail(mActivity, taskBean = mListDatas[position], type = taskCenterType)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean = false

    companion object {
        const val TASK_CENTER_TYPE_KEY = "bundle_task_center_type"
        const val TASK_CENTER_STATE_KEY = "bundle_task_center_state"
        const val TASK_CENTER_SELL_KEY = "bundle_is_sell"

        /**
         * With JvmOverloads, Java can call newInstance(), newInstance(type) and so on. For
         * example, newInstance("release", 2) gives a page that loads lazily, with isSell false.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(type: String = "release", state: Int = 0, sell: Boolean = false): TaskCenterListFragment {
            return TaskCenterListFragment().apply {
                arguments = Bundle().apply {
                    putString(TASK_CENTER_TYPE_KEY, type)
                    putInt(TASK_CENTER_STATE_KEY, state)
                    putBoolean(TASK_CENTER_SELL_KEY, sell)
                }
            }
        }
    }
}
