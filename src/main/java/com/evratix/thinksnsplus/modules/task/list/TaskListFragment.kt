/*
 * Shows a paged list of tasks: either a public list filtered by city, time order, category,
 * distance and search keyword, or a list scoped to one user id passed in the arguments. The filter
 * fields are exposed through the View contract as query state. Location picks, filter choices and
 * search actions change those fields and then trigger a reload. The device position comes from a
 * cached last location or from a fresh location fix after permission is granted, and either path
 * ends in getNewDataFromNet. For a user-scoped list the presenter is injected on an io thread and
 * initData runs when that finishes; otherwise injection is synchronous inside initView.
 */
package com.evratix.thinksnsplus.modules.task.list

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.RecyclerView

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.core.LatLonPoint
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.AMapLocationBean
import com.evratix.thinksnsplus.data.beans.LocationBean
import com.evratix.thinksnsplus.data.beans.task.TaskBean
import com.evratix.thinksnsplus.data.beans.task.TaskCategoryBean
import com.evratix.thinksnsplus.modules.edit_userinfo.location.LocationRecommentActivity
import com.evratix.thinksnsplus.modules.task.detail.TaskDetailFragment
import com.evratix.thinksnsplus.utils.AMapLocationUtils
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import kotlinx.android.synthetic.main.fragment_task_list.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import rx.Emitter
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TaskListFragment :
        TSListFragment<TaskListContract.Presenter, TaskBean>(), TaskListContract.View, MultiItemTypeAdapter.OnItemClickListener, AMapLocationListener {

    /**
     * Filled by the component built in injectPresenterAndSubscribe; for a user-scoped list that
     * happens asynchronously, so it is uninitialized until the io-thread injection completes.
     */
    @Inject
    lateinit var mTaskListPresenter: TaskListPresenter

    /**
     * Null means nationwide; it is derived from the location label, which shows the nationwide
     * string whenever no city is known.
     */
    override var city: String? = null

    /**
     * Null means every category; otherwise it is the id of the category picked in filter column 1.
     */
    override var categoryId: Long? = null

    /**
     * Text of the chosen distance label with the "m以内" suffix removed, or null for the first row.
     */
    override var distance: String? = null

    override var keyWord: String? = null

    override var user_id: Long? = null

    /**
     * Only "defult" (row 0) and "new" (row 1) are ever assigned by the time filter, and the
     * listener compares against these exact strings.
     */
    override var isNew: String = "defult"

    /**
     * Labels for filter column 1; index 0 is always the "all" label, so row n maps to categories[n
     * - 1].
     */
    private val typeLabels = ArrayList<String>()

    private val categories = ArrayList<TaskCategoryBean>()

    /**
     * Mutated in place rather than replaced, and stays at 0,0 until a cached or fresh location is
     * copied in.
     */
    override var currentLocation: LatLonPoint = LatLonPoint(0.0, 0.0)


    /**
     * True only for a user-scoped list, in which case initData skips the location request.
     */
    override fun isLayzLoad(): Boolean {
        return user_id != null
    }

    companion object {
        private const val locationRequestCode = 2200

        const val BUNDLE_KEY_USER = "bundle_page_key_user"

        @JvmStatic
        fun newInstance(userId: Long? = null): TaskListFragment {
            // The key is written only for a non-null userId; onCreate reads a missing key as -1.
            val arguments = Bundle().apply { userId?.let { putLong(BUNDLE_KEY_USER, it) } }
            val fragment = TaskListFragment()
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Any id of 0 or below, including the -1 default, leaves user_id null, which means the
            // public list.
            val id = it.getLong(BUNDLE_KEY_USER, -1L)
            user_id = if (id > 0L) id else null
        }
    }

    /**
     * Only the public list loads automatically through the base class.
     */
    override fun autoLoadInitData(): Boolean {
        return user_id == null
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_task_list
    }

    override fun usePermisson(): Boolean {
        return true
    }

    override fun setUseCenterLoading(): Boolean {
        return user_id == null
    }

    override fun getItemDecorationSpacing() = 0.0f

    override fun getstatusbarAndToolbarHeight(): Int {
        return resources.getDimensionPixelOffset(R.dimen.toolbar_height)
    }

    /**
     * Location is requested, and data loaded from it, only when the list is not user-scoped.
     */
    override fun initData() {
        if (!isLayzLoad) {
            requestLocation()
        }
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        if (user_id != null) {
            iv_line.visibility = View.GONE
            ll_task_filter.visibility = View.GONE
            toolbar.visibility = View.GONE
        }
        injectPresenterAndSubscribe()
        // The cached location object is stored under "last_location"; with no cached city the
        // label falls back to the nationwide string, and city becomes null when the label equals
        // that string.
        val mLastLocation: AMapLocationBean? = SharePreferenceUtils.getObject(mActivity, "last_location") as AMapLocationBean?
        tv_location.text = if (mLastLocation?.city?.isNotEmpty() == true) mLastLocation?.city else getString(R.string.nationwide)
        city = tv_location.text.toString().trim().let {
            if (it == getString(R.string.nationwide)) null else it
        }
        tv_toolbar_left.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ico_title_back_black, 0, 0, 0)
        tv_toolbar_left.setOnClickListener {
            mActivity.finish()
        }
        initFilters()

        // throttleFirst drops further taps within one second so the picker opens once; its result
        // comes back in onActivityResult under locationRequestCode.
        RxView.clicks(ll_location)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    LocationRecommentActivity.startForResult(mActivity, locationRequestCode, true)
                }
        // Only the search IME action applies; blank input clears keyWord to null, and the list
        // reloads from the first page.
        RxTextView.editorActionEvents(et_top_search).subscribe {
            if (it.actionId() == EditorInfo.IME_ACTION_SEARCH) {
                keyWord = et_top_search.text.toString().trim().let {
                    if (it.isEmpty()) null else it
                }
                mPresenter.requestNetData(DEFAULT_PAGE_MAX_ID, false)
                DeviceUtils.hideSoftKeyboard(context, et_top_search)
            }
        }
    }

    /**
     * With a user id the presenter is injected off the main thread and data is loaded afterwards;
     * otherwise it is injected directly.
     */
    private fun injectPresenterAndSubscribe() {
        user_id?.apply {
            // The observable emits no items, only completion after injection, so onCompleted on
            // the main thread is the signal that the presenter is ready; failures are just
            // printed.
            Observable.create<Any>({
                DaggerTaskListPresenterComponent.builder()
                        .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                        .taskListPresenterModule(TaskListPresenterModule(this@TaskListFragment))
                        .build().inject(this@TaskListFragment)
                it.onCompleted()
            }, Emitter.BackpressureMode.LATEST)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Any>() {
                        override fun onCompleted() {
                            initData()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }

                        override fun onNext(o: Any) {
                        }

                    })
            // Returning here keeps the synchronous injection below from running a second time.
            return
        }
        DaggerTaskListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .taskListPresenterModule(TaskListPresenterModule(this))
                .build().inject(this)
    }


    /**
     * Columns are added in the order time, type, distance, which is the order the listener's
     * columnPosition values 0, 1 and 2 rely on. The type column holds only the "all" label until
     * updateTaskCategories replaces it.
     */
    private fun initFilters() {
        typeLabels.add(resources.getString(R.string.feed_type_all))

        ll_task_filter.addFilter(resources.getString(R.string.task_filter_time), getTimeFilter())
        ll_task_filter.addFilter(resources.getString(R.string.task_filter_type), typeLabels)
        ll_task_filter.addFilter(resources.getString(R.string.task_filter_distance), getDistanceFilter())
        ll_task_filter.onFilterResultListener = listener@{ columnPosition, item, rowPosition, rowPositions ->
            if (rowPosition < 0) return@listener
            var shouldUpdate = false
            // Each column compares the new value with the stored one, so picking the current
            // choice again does not refresh.
            when (columnPosition) {
                0 -> {
                    val newFeed = when (rowPosition) {
                        0 -> "defult"
                        1 -> "new"
                        else -> isNew
                    }
                    shouldUpdate = newFeed != isNew
                    if (shouldUpdate) isNew = newFeed
                }
                1 -> {
                    // For example, row 2 maps to categories[1].id, because row 0 is the "all"
                    // label.
                    val category: Long? = if (rowPosition == 0) {
                        null
                    } else {
                        if (rowPosition > 0) {
                            categories[rowPosition - 1].id
                        } else {
                            categoryId
                        }
                    }
                    shouldUpdate = categoryId != category
                    if (shouldUpdate) categoryId = category
                }
                2 -> {
                    val rule = if (rowPosition == 0) null else {
                        if (rowPosition > 0) {
                            // The label list is rebuilt from resources on each call; a label such
                            // as "500m以内" becomes "500".
                            getDistanceFilter()[rowPosition].replace("m以内", "")
                        } else {
                            distance
                        }
                    }
                    shouldUpdate = distance != rule
                    if (shouldUpdate) distance = rule;
                }
            }
            // autoRefresh on the refresh layout starts the reload that reads the updated filter
            // fields.
            if (shouldUpdate) mRefreshlayout.autoRefresh()
        }
    }

    /**
     * A cached location is used directly. Otherwise fine-location permission is requested: if it
     * is granted, a fix is started with this fragment as the listener and handled in
     * onLocationChanged; if it is denied, a warning is shown and data loads with whatever
     * currentLocation already holds, initially 0,0.
     */
    private fun requestLocation() {
        val lastLocation = AMapLocationUtils.getSpLastLocation(mActivity)
        if (lastLocation != null) {
            LogUtils.d("location: $lastLocation")
            currentLocation.latitude = lastLocation.lat
            currentLocation.longitude = lastLocation.lon
            getNewDataFromNet()
        } else {
            LogUtils.d("定位数据为空")
            mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe {
                        if (it) {
                            AMapLocationUtils.startLocation(this)
                        } else {
                            showSnackWarningMessage(getString(R.string.please_open_location_permisssion))
                            getNewDataFromNet()
                        }
                    }
        }
    }

    /**
     * The labels are rebuilt with "all" re-inserted at index 0, so label indices stay one ahead of
     * category indices, and then only column 1 is refreshed.
     */
    override fun updateTaskCategories(taskCategories: List<TaskCategoryBean>) {
        this.categories.clear()
        this.categories.addAll(taskCategories)
        typeLabels.clear()
        typeLabels.addAll(this.categories.map { it.name })
        typeLabels.add(0, resources.getString(R.string.feed_type_all))
        ll_task_filter.updateFilterData(1, typeLabels)
    }

    /**
     * Returns a new list filled from the string array on every call.
     */
    fun getTimeFilter(): ArrayList<String> {
        return ArrayList<String>().apply {
            addAll(resources.getStringArray(R.array.task_time_filter))
        }
    }

    /**
     * Returns the live backing list that updateTaskCategories rewrites, not a copy.
     */
    fun getCategories(): java.util.ArrayList<TaskCategoryBean> {
        return categories
    }

    fun getTypeLabels(): ArrayList<String> {
        return typeLabels
    }

    fun getDistanceFilter(): ArrayList<String> {
        return ArrayList<String>().apply {
            addAll(resources.getStringArray(R.array.task_distance_filter))
        }
    }

    /**
     * The picked location string is split on the full-width comma if it contains one, otherwise on
     * spaces, with trailing empty parts dropped. With three or more parts the third is used,
     * otherwise the last; for example, "A，B，C，D" gives "C" and "A B" gives "B". With no parts or
     * on an exception, the bean name is used, and an empty result becomes the nationwide label
     * with a null city.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                locationRequestCode -> {
                    var location = ""
                    data?.extras?.let {
                        val locationBean = it.getParcelable<LocationBean>("DATA")
                        val loc = LocationBean.getlocation(locationBean)
                        try {
                            val locs: List<String> = if (loc.contains("，")) {
                                loc.split(Regex("，")).dropLastWhile { it.isEmpty() }
                            } else {
                                loc.split(Regex(" ")).dropLastWhile { it.isEmpty() }
                            }
                            if (locs.size >= 3) {
                                location = locs[2]
                            } else if (locs.isNotEmpty()) {
                                location = locs[locs.size - 1]
                            } else locationBean?.name?.apply { location = this }
                        } catch (e: Exception) {
                            locationBean?.name?.apply { location = this }
                        }
                    }
                    if (TextUtils.isEmpty(location)) location = getString(R.string.nationwide)
                    tv_location.text = location
                    city = location.let {
                        if (it == getString(R.string.nationwide)) null else it
                    }
                    requestNetData(DEFAULT_PAGE_MAX_ID, false)
                }
            }
        }
    }

    /**
     * The adapter shares mListDatas, so rows loaded by the base list show up without copying, and
     * clicks are routed to onItemClick.
     */
    override fun getAdapter(): RecyclerView.Adapter<*> {
        return TaskListAdapter(mActivity, mListDatas).apply {
            setOnItemClickListener(this@TaskListFragment)
        }
    }

    override fun showToolbar(): Boolean {
        return false
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // The position indexes mListDatas directly, the same list the adapter renders.
        val task = mListDatas[position]
        TaskDetailFragment.launch(mActivity, task)
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    /**
     * Unregistering stops location callbacks from reaching this fragment after its views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AMapLocationUtils.unRegisterLocationListener(this)
    }

    override fun onLocationChanged(aMapLocation: AMapLocation) {
        LogUtils.d("TaskListFragment location ${aMapLocation.toStr()}")
        // A nonzero error code only shows the location detail as a warning; the coordinates are
        // still copied and data is still loaded.
        if (aMapLocation.errorCode != 0) showSnackWarningMessage(aMapLocation.locationDetail)
        currentLocation.latitude = aMapLocation.latitude
        currentLocation.longitude = aMapLocation.longitude
        getNewDataFromNet()
    }
}
