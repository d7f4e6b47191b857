/*
 * A list fragment of task orders, filtered by a type ("release" or "receive"), a state and a sell
 * flag read from its arguments, which newInstance builds. Only the first page ("receive", state 0)
 * injects its presenter on the main thread and loads on entry. Every other page injects on an IO
 * thread, calls initData once injection completes, and refreshes when its visibility hint changes
 * while its list is empty. Adapter callbacks pass cancel and operation taps to the presenter, and
 * a row tap opens the task detail.
 */
package com.evratix.thinksnsplus.modules.task.center.receive

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.task.TaskOrderBean
import com.evratix.thinksnsplus.modules.task.center.detail.TaskCenterDetailFragment
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import javax.inject.Inject
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 我的任务列表，领取的和下单的都用这个列表，按状态分类
 */
open class TaskCenterReceiveListFragment : TSListFragment<TaskCenterReceiveListContract.Presenter, TaskOrderBean>(),
        TaskCenterReceiveListContract.View, MultiItemTypeAdapter.OnItemClickListener {

    @Inject
    lateinit var taskCenterListPresenter: TaskCenterReceiveListPresenter

    override var isSell: Boolean = false
    /**
     * release 下单
     * receive 领取
     */
    override var taskCenterType: String = "receive"

    override var state: Int = 0

    override fun isNeedRefreshDataWhenComeIn(): Boolean {
        return false
    }

    /**
     * 是不是第一页
     * 只有第一页自动加载，其余页在可见时加载
     */
    override val isFirstPage: Boolean
        get() = taskCenterType == "receive" && state == 0

    override fun getAdapter(): RecyclerView.Adapter<*> {
        val adapter = TaskCenterReceiveListAdapter(mActivity, mListDatas)
        adapter.setOnItemClickListener(this)
        // Sends the order id and row position to the presenter. A null task is ignored.
        adapter.onCancelClick = { task, position ->
            task?.apply {
                mPresenter.cancelTask(this.id, position)
            }
        }
        // The adapter leaves this button enabled only for state 2 ("confirm complete"), so taps
        // map to serverCompleteTask.
        adapter.onOperationClick = { task, position ->
            task?.apply {
                mPresenter.serverCompleteTask(this.id, position)
            }
        }
        return adapter
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        return isFirstPage
    }

    override fun autoLoadInitData(): Boolean {
        return isFirstPage
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // The 10 from getItemDecorationSpacing is taken as dp, converted to pixels, and used as
        // the first LinearDecoration value.
        return LinearDecoration(ConvertUtils.dp2px(context, this.itemDecorationSpacing), 0, 0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing keys fall back to "release", 0 and false. With no arguments at all, the field
        // defaults ("receive", 0) stay, which makes this the first page.
        arguments?.apply {
            taskCenterType = this.getString(TASK_CENTER_TYPE_KEY, "release")
            state = this.getInt(TASK_CENTER_STATE_KEY, 0)
            isSell = this.getBoolean("bundle_is_sell", false)
        }
    }

    override fun initData() {
        // Skipped while mPresenter is null, as when injection is still running in the background.
        if (mPresenter != null)
            super.initData()
    }

    override fun initView(rootView: android.view.View?) {
        super.initView(rootView)
        // The first page needs its presenter at once because it auto-loads. Other pages build the
        // component off the main thread.
        if (isFirstPage) {
            DaggerTaskCenterReceiveListPresenterComponent
                    .newBuilder()
                    .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                    .taskCenterPresenterModule(TaskCenterReceiveListPresenterModule(this))
                    .build()
                    .inject(this)
        } else {
            Observable.create<Any>({
                DaggerTaskCenterReceiveListPresenterComponent
                        .newBuilder()
                        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                        .taskCenterPresenterModule(TaskCenterReceiveListPresenterModule(this))
                        .build()
                        .inject(this)
                // Completion posts initData onto the view's queue, so it runs after injection. It
                // is skipped if the view is gone by then. An error is only printed, and nothing is
                // loaded.
                it.onCompleted()
            }, Emitter.BackpressureMode.LATEST).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}
                            , { it.printStackTrace() }, { view?.post { this.initData() } })

        }
    }

    override fun setUseSatusbar(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun onItemClick(view: android.view.View?, holder: RecyclerView.ViewHolder?, position: Int) {
        val task = mListDatas[position]
        // Rows with no task, a task id of 0, or state -1 do not open the detail.
        if (task?.tasks == null || task.tasks?.id == 0L || task!!.state == -1) {
            return
        }
        // The detail always opens with type "receive", whatever this list's taskCenterType is.
        TaskCenterDetailFragment.launchDetail(mActivity, task.tasks?.id!!, type = "receive")
    }

    override fun onItemLongClick(view: android.view.View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun getItemDecorationSpacing(): Float {
        return 10f
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 列表为空且不是第一页时加载数据
        if (mPresenter != null && this.mListDatas.isEmpty() && !isFirstPage) {
            onRefresh(mRefreshlayout)
        }
    }

    companion object {

        const val TASK_CENTER_TYPE_KEY = "bundle_task_center_type"
        const val TASK_CENTER_STATE_KEY = "bundle_task_center_state"

        /**
         * 获得实例
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(
                type: String = "release",
                state: Int = 0,
                sell: Boolean = false
        ): TaskCenterReceiveListFragment {
            // These are the same keys onCreate reads back, including the literal "bundle_is_sell".
            val args = Bundle()
            args.putString(TASK_CENTER_TYPE_KEY, type)
            args.putInt(TASK_CENTER_STATE_KEY, state)
            args.putBoolean("bundle_is_sell", sell)
            val fragment = TaskCenterReceiveListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
