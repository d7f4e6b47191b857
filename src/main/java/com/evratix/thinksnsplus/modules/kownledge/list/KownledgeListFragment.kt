/*
 * Shows one category's knowledge items as a list of titles and summaries. onCreate reads the
 * category and page type from the arguments, then injects a presenter with this fragment as its
 * view. That presenter reads the category and keyword back from here for each request. doSearch
 * stores the key and refreshes once the list view exists.
 */
package com.evratix.thinksnsplus.modules.kownledge.list

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.evratix.baseproject.base.TSListFragment
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeBean
import com.evratix.thinksnsplus.data.beans.kownledge.KownledgeCategoryBean
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import javax.inject.Inject

/**
 * 知识列表 of one category. A search page (TYPE_SEARCH) loads nothing until it has a key.
 */
class KownledgeListFragment : TSListFragment<KownledgeListContract.Presenter, KownledgeBean>(),
        KownledgeListContract.View {

    @Inject
    lateinit var mKownledgeListPresenter: KownledgeListPresenter

    override var category: KownledgeCategoryBean? = null

    /**
     * Public and set by doSearch; the presenter sends it with every request and saves a non-empty
     * one to the search history.
     */
    override var keyword: String? = null

    private var type = TYPE_DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the category stays null and the type stays TYPE_DEFAULT.
        arguments?.let {
            category = it.getParcelable(BUNDLE_CATEGORY)
            type = it.getInt(BUNDLE_TYPE, TYPE_DEFAULT)
        }
        DaggerKownledgeListPresenterComponent.builder()
                .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                .kownledgeListPresenterModule(KownledgeListPresenterModule(this))
                .build()
                .inject(this)
    }

    override fun showToolbar() = false

    override fun setUseStatusView() = false

    /**
     * TYPE_DEFAULT always loads; TYPE_SEARCH loads only with a key, so null or "" gives false and
     * "tea" gives true.
     */
    override fun autoLoadInitData() = type != TYPE_SEARCH || !keyword.isNullOrEmpty()

    override fun getAdapter(): RecyclerView.Adapter<*> {
        // Reads its rows from mListDatas; each row sets only the title and summary text views.
        return object : CommonAdapter<KownledgeBean>(context, R.layout.item_kownledge_list, mListDatas) {
            override fun convert(holder: ViewHolder, kownledge: KownledgeBean, position: Int) {
                holder.setText(R.id.tv_kownledge_title, kownledge.title)
                holder.setText(R.id.tv_kownledge_summary, kownledge.summary)
            }
        }
    }

    /**
     * A key given before the page is shown is kept; the page loads with it when shown.
     */
    override fun doSearch(key: String) {
        keyword = key
        if (mRvList != null) {
            getNewDataFromNet()
        }
    }

    companion object {
        const val TYPE_DEFAULT = 1

        /**
         * 搜索页，有关键字才加载
         */
        const val TYPE_SEARCH = 3
        private const val BUNDLE_CATEGORY = "bundle_kownledge_category"
        private const val BUNDLE_TYPE = "bundle_kownledge_type"

        fun newInstance(category: KownledgeCategoryBean, type: Int): KownledgeListFragment {
            val fragment = KownledgeListFragment()
            fragment.arguments = Bundle().apply {
                // The type is stored as given, and any value other than TYPE_SEARCH loads on
                // start.
                putParcelable(BUNDLE_CATEGORY, category)
                putInt(BUNDLE_TYPE, type)
            }
            return fragment
        }
    }
}
