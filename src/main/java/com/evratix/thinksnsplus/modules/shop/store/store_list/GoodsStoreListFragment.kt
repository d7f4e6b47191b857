/*
 * Shows a list of stores in one of three modes, set by the arguments read in onCreate: picking
 * stores (select mode), editing store details (store-info mode), or plain viewing. The presenter
 * reads isSelect, isStoreInfo and storeList to decide whether to fetch stores or hand the passed
 * list back, then calls onNetResponseSuccess. That method marks stores that were already chosen
 * before the list is shown. Selection lives both in each bean's isSelected flag and in
 * selectedStores, and refreshSelectAllState keeps the select-all box and confirm button in step
 * with them. Confirming returns the chosen stores to the calling activity with RESULT_OK.
 */
package com.evratix.thinksnsplus.modules.shop.store.store_list

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding.view.RxView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.modules.chat.location.look.LookLocationActivity
import com.evratix.thinksnsplus.modules.shop.store.edit.EditStoreInfoActivity
import com.evratix.thinksnsplus.modules.shop.store.store_list.adapter.GoodsStoreListAdapter
import com.evratix.thinksnsplus.modules.shop.store.store_list.adapter.StoreAddItem
import com.evratix.thinksnsplus.modules.shop.store.store_list.adapter.StoreItem
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import kotlinx.android.synthetic.main.fragment_store_list.*
import java.util.concurrent.TimeUnit

class GoodsStoreListFragment : TSListFragment<GoodsStoreListContract.Presenter, StoreBean>(), GoodsStoreListContract.View, MultiItemTypeAdapter.OnItemClickListener {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): GoodsStoreListFragment {
            return GoodsStoreListFragment().apply {
                arguments = bundle
            }
        }

        /**
         * Id of the extra row that store-info mode appends, built as StoreBean(ALL_STORE_ID), so a
         * refresh can check whether that row is already present.
         */
        const val ALL_STORE_ID = -1L
    }

    /**
     * Starts as the list passed under "bundle_store_list" and is then kept in step by row clicks
     * and select-all; this is what confirm sends back.
     */
    private var selectedStores = ArrayList<StoreBean>()
    private var selectMode = false
    private var storeInfoMode = false

    /**
     * Checking selects every row and copies the whole list into selectedStores; unchecking clears
     * both. refreshSelectAllState detaches this listener before setting the box itself, so a
     * change made in code does not select or clear everything.
     */
    private val onCheckedChangeListener = { _: CompoundButton, isChecked: Boolean ->
        if (isChecked) {
            mListDatas.forEach { it.isSelected = true }
            selectedStores.clear()
            selectedStores.addAll(mListDatas)
            refreshData()
            tv_sure.isEnabled = selectedStores.isNotEmpty()
        } else {
            mListDatas.forEach { it.isSelected = false }
            selectedStores.clear()
            refreshData()
            tv_sure.isEnabled = selectedStores.isNotEmpty()
        }

    }

    /**
     * @return A string to be displayed on the action bar.
     */
    override fun setCenterTitle(): String {
        return getString(R.string.goods_all_stores)
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_store_list
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showToolBarDivider(): Boolean {
        return false
    }

    override fun getItemDecorationSpacing(): Float {
        return 0f
    }

    override fun setUseStatusView(): Boolean {
        return false
    }

    override fun isLoadingMoreEnable(): Boolean {
        return false
    }

    /**
     * Clicks change nothing outside select mode. Removal matches by id because stores passed in
     * through arguments are separate objects from the fetched rows. Example: with 3 rows and 2
     * selected, selecting the third makes 3 == 3, so select-all becomes checked.
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        if (!isSelect) {
            return
        }
        val select = mListDatas[position].isSelected

        mListDatas[position].isSelected = !select

        refreshData(position)

        if (!mListDatas[position].isSelected) {
            val selectIndex = selectedStores.indexOfFirst {
                return@indexOfFirst it.id == mListDatas[position].id
            }
            if (selectIndex != -1) {
                selectedStores.removeAt(selectIndex)
            }
        } else {
            selectedStores.add(mListDatas[position])
        }
        refreshSelectAllState()
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        return false
    }

    override fun sethasFixedSize(): Boolean {
        return true
    }


    override fun initView(rootView: View) {
        super.initView(rootView)
        // The title depends on the mode and replaces the one from setCenterTitle.
        setCenterText(getString(if (isStoreInfo) R.string.stores_info else R.string.goods_all_stores))
        iv_select_all.setOnCheckedChangeListener(onCheckedChangeListener)
        // throttleFirst drops taps that come within one second of the first, so a double tap
        // cannot set the result and finish twice.
        RxView.clicks(tv_sure)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe {
                    if (selectedStores.isEmpty()) {
                        ToastUtils.showToast(mActivity, "请选择门店")
                        return@subscribe
                    }
                    // Reuses the activity's own launch intent and stores the result under the same
                    // key onCreate reads, so the list can be passed back in later to reopen the
                    // screen with those stores chosen.
                    val intent = mActivity.intent
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("bundle_store_list", selectedStores)
                    intent.putExtras(bundle)
                    mActivity.setResult(Activity.RESULT_OK, intent)
                    mActivity.finish()
                }

    }

    override fun onNetResponseSuccess(data: MutableList<StoreBean>, isLoadMore: Boolean) {

        // 全选只在选择模式且非门店编辑时显示
        cl_select_all.visibility = if (data.isEmpty() || !isSelect || isStoreInfo) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // 筛选出已选择的门店
        if (isSelect) {
            // Fetched rows are new objects, so stores picked earlier are found by id and marked
            // here before the adapter draws them.
            val selectData = data.filter { storeBean ->
                selectedStores.map { it.id }.contains(storeBean.id)
            }
            selectData.forEach { it.isSelected = true }
        }

        // 门店编辑时设置
        if (isStoreInfo) {
            // Only on a fresh load, and only if no row with ALL_STORE_ID exists yet, so repeated
            // refreshes add the row once, at the end of the data.
            if (!isLoadMore) {
                data.filter { it.id == ALL_STORE_ID }
                        .takeIf { it.isEmpty() }
                        ?.let {
                            data.add(StoreBean(ALL_STORE_ID))
                        }

            }
        }

        super.onNetResponseSuccess(data, isLoadMore)
        // Runs after super has applied the data, so the check compares against the new row count.
        refreshSelectAllState()

    }


    override fun getAdapter(): MultiItemTypeAdapter<StoreBean> {

        // Store-info mode uses two row types: the edit action opens the editor for that store, and
        // the add row opens an empty editor. Only the other branch registers onItemClick.
        val adapter = if (isStoreInfo) {
            MultiItemTypeAdapter(mActivity, mListDatas).apply {
                addItemViewDelegate(StoreItem().apply {
                    editListener = { _, t ->
                        EditStoreInfoActivity.start(mActivity, t)
                    }
                })
                addItemViewDelegate(StoreAddItem().apply {
                    clickListener = {
                        EditStoreInfoActivity.start(mActivity)
                    }
                })
            }

        } else {
            GoodsStoreListAdapter(mActivity, mListDatas, isSelect).apply {
                setOnItemClickListener(this@GoodsStoreListFragment)
                callPhoneListener = { _, bean ->
                    DeviceUtils.openDial(mActivity, bean.phone)
                }
                mapNavigationListener = listener@{ position, _ ->
                    val locateData = mListDatas[position] ?: return@listener
                    try {
                        LookLocationActivity.startLookLocationActivity(mActivity,
                                locateData.latitude.toDouble()
                                , locateData.longtitude.toDouble(),
                                locateData.detailAddress, locateData.name)
                    } catch (e: Exception) {
                    }
                }
            }
        }

        return adapter
    }

    /**
     * Select-all is checked only when the list is non-empty and the two sizes match. Without the
     * emptiness check, 0 == 0 would tick it on an empty list.
     */
    private fun refreshSelectAllState() {
        iv_select_all.setOnCheckedChangeListener(null)
        iv_select_all.isChecked = !mListDatas.isNullOrEmpty() && this.selectedStores.size == this.mListDatas.size
        iv_select_all.setOnCheckedChangeListener(onCheckedChangeListener)
        tv_sure.isEnabled = selectedStores.isNotEmpty()
    }

    /**
     * Returns the live selectedStores list itself. The presenter passes it straight back as the
     * data outside select and store-info modes.
     */
    override val storeList: List<StoreBean>
        get() = selectedStores

    override val isStoreInfo: Boolean
        get() = storeInfoMode

    override val isSelect: Boolean
        get() = selectMode

    /**
     * Runs before initView and getAdapter, which read these flags. With no arguments, both flags
     * stay false and the selection stays empty.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            this@GoodsStoreListFragment.selectedStores = getParcelableArrayList("bundle_store_list") ?: ArrayList()
            this@GoodsStoreListFragment.selectMode = getBoolean("bundle_is_select", false)
            this@GoodsStoreListFragment.storeInfoMode = getBoolean("bundle_is_store_info", false)
        }
    }

}
