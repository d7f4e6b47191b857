/*
 * Shows goods in a grid list, reads a category and a list type from its arguments in onCreate, and
 * lets that type switch many base-list behaviours (lazy loading, refresh, status bar, empty view,
 * collect filter). The presenter is injected in initView, either at once or on an io thread
 * followed by initData on the main thread, so data only loads once injection has finished. Search
 * keywords arrive through doSearch and refresh the list at once when the page is visible, or later
 * in setUserVisibleHint. Tapping an item opens its detail page, and the condition button routes to
 * a screen picked by the goods' first non-null buy condition.
 */
package com.evratix.thinksnsplus.modules.shop.goods.list

import android.os.Bundle
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.evratix.baseproject.base.TSListFragment
import com.evratix.baseproject.widget.recycleview.CustomGridLayoutManager
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.recycleviewdecoration.LinearDecoration
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.modules.circle.create.CreateCircleActivity
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.home.mine.circle.MineCircleListActivity
import com.evratix.thinksnsplus.modules.home.mine.invite.InvitePicActivity
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.widget.popwindow.OnlySharePopWindwow
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter

import javax.inject.Inject

import rx.Emitter
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 商品列表页
 */
open class GoodsListFragment : TSListFragment<GoodsListContract.Presenter, GoodsBean>(),
        GoodsListContract.View, MultiItemTypeAdapter.OnItemClickListener,
        GoodsListAdapter.OnDoConditionButtonClickLisenler {
    /**
     * 当前选中分类
     */
    var categories: GoodsCategoriesBean? = null

    /**
     * 搜索关键字
     */
    var searchKeyWords: String? = null
    /**
     * Keyword used by the last visible refresh in doSearch; setUserVisibleHint compares against it
     * so the same keyword is not reloaded on every visibility change.
     */
    private var lastSearchKeyWords: String? = null

    /**
     * Filled by the Dagger component built in initView; as lateinit, reading it before injection
     * throws.
     */
    @Inject
    lateinit var mGoodsListPresenter: GoodsListPresenter
    /**
     * Kept in a field so the share-item click lambda can hide the window it belongs to.
     */
    private var sharePopWindow: OnlySharePopWindwow? = null
    /**
     * Overwritten in onCreate from arguments; Bundle.getInt gives 0 if the key is absent, which
     * matches no TYPE_ constant.
     */
    private var type = TYPE_DEFAULT
    /**
     * True only for non-user pages whose category exists with a null id, e.g. a category with id
     * null gives true, while no category at all (the newInstance default) gives false and takes
     * the async injection path.
     */
    override fun autoLoadInitData(): Boolean {
        return TYPE_USER != type && categories != null && categories!!.id == null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // getParcelable returns null when newInstance stored no category, leaving categories
            // null.
            categories = arguments!!.getParcelable(BUNDLE_PAGE_CATEGORIES)
            type = arguments!!.getInt(BUNDLE_PAGE_TYPE)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Catches a keyword set by doSearch while hidden: e.g. doSearch("tea") off-screen only
            // stores it, and on becoming visible "tea" differs from the last keyword, so the list
            // refreshes.
            if (!TextUtils.isEmpty(searchKeyWords) && searchKeyWords != lastSearchKeyWords) {
                autoRefresh(0)
            }
        }
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Grid manager built with 2 as its span.
        return CustomGridLayoutManager(context!!, 2)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        // 15dp is given as the first and last spacing values, the middle two are 0.
        return LinearDecoration(ConvertUtils.dp2px(context!!, 15F), 0, 0, ConvertUtils.dp2px(context!!, 15F))
    }

    override fun getAdapter(): CommonAdapter<GoodsBean> {
        val goodsListAdapter = object : GoodsListAdapter(context!!, mListDatas) {
            // Prices are passed in fen and converted by the presenter, then narrowed to Int for
            // the adapter.
            override fun convertFenToCurrency(fen: Long): Int? {
                return mPresenter.fen2Currency(fen).toInt()
            }
        }
        goodsListAdapter.setOnItemClickListener(this)
        goodsListAdapter.setOnDoConditionButtonClickLisenler(this)
        // Subclasses can override shouldUseFullSpan to change this.
        goodsListAdapter.setUseFullSpan(shouldUseFullSpan())
        return goodsListAdapter
    }

    open fun shouldUseFullSpan(): Boolean {
        return true
    }

    override fun initData() {
        // TYPE_NO_REFRESH pages skip the base initial load entirely.
        if (TYPE_NO_REFRESH != type)
            super.initData()
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Only left padding is set; vertical gaps come from the item decoration.
        mRvList.setPadding(resources.getDimensionPixelOffset(R.dimen.spacing_mid), 0, 0, 0)
        // Injection must finish before any data load uses the presenter.
        if (autoLoadInitData()) {
            DaggerGoodsListPresenterComponent.builder()
                    .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                    .goodsListPresenterModule(GoodsListPresenterModule(this))
                    .build().inject(this)
        } else {
            // 异步注入 presenter，完成后再加载数据
            Observable.create<Any>({ DaggerGoodsListPresenterComponent.builder()
                    .appComponent(AppApplication.AppComponentHolder.getAppComponent())
                    .goodsListPresenterModule(GoodsListPresenterModule(this))
                    .build().inject(this)
                // Emits no items, only completion, so initData runs once on the main thread after
                // injection on io; if injection throws, onError only prints and initData is never
                // called.
                it.onCompleted() }, Emitter.BackpressureMode.LATEST).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {
                    this@GoodsListFragment.initData()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }

                override fun onNext(t: Any) {
                }

            })
        }
    }

    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // Position indexes mListDatas directly, so it must match the adapter's data.
        GoodsDetailActivity.start(mActivity, mListDatas[position])
    }

    override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
        // Returning false leaves long clicks unconsumed.
        return false
    }

    /**
     * Null either when no category was passed or the category's id is null.
     */
    override fun getCurrenCategoryId() = categories?.id

    override fun getUserId(): Long? {
        return if (TYPE_USER == type && arguments != null) {
            // getLong returns 0 if no user id was stored.
            arguments!!.getLong(BUNDLE_PAGE_KEY_USER)
        } else {
            null
        }
    }

    override fun setEmptView(): Int {
        return if (TYPE_USER == type) {
            val params = mEmptyView.imageContainerView.layoutParams as RelativeLayout.LayoutParams
            // For user pages the empty image is also pulled up by a -180dp top margin, keeping the
            // other margins.
            params.setMargins(params.leftMargin, ConvertUtils.dp2px(context!!, -180F), params.rightMargin, params.bottomMargin)
            R.mipmap.img_default_nothing
        } else {
            // A non-empty keyword shows the search-specific empty image.
            if (searchKeyWords.isNullOrEmpty()) R.mipmap.img_default_nothing
            else R.mipmap.img_default_search
        }
    }

    /**
     * Collect pages send "only"; other types use the base value.
     */
    override fun getCollect() = if (TYPE_ONLY == type) "only" else super.getCollect()

    override fun getKeyWords() = searchKeyWords

    override fun doSearch(str: String) {
        // Same keyword is ignored; when hidden, only the keyword is stored and setUserVisibleHint
        // refreshes later.
        if (str == searchKeyWords) return
        searchKeyWords = str
        if (userVisibleHint) {
            autoRefresh(0)
            lastSearchKeyWords = searchKeyWords
        }
    }

    override fun sethasFixedSize() = true

    override fun setUseStatusView() = false

    override fun isLayzLoad(): Boolean {
        // User pages load at once instead of lazily, and (below) also disable refresh and
        // empty-view clicks.
        return TYPE_USER != type
    }

    override fun setUseSatusbar(): Boolean {
        return when (type) {
            TYPE_ONLY -> false
            TYPE_USER -> true
            else -> super.setUseSatusbar()
        }
    }

    override fun emptyViewEnableClick(): Boolean {
        return TYPE_USER != type
    }

    override fun showToolBarDivider() = false

    override fun isRefreshEnable(): Boolean {
        return TYPE_USER != type
    }

    override fun showToolbar() = false

    override fun isNeedRefreshDataWhenComeIn(): Boolean {
        // TYPE_NO_REFRESH neither refreshes on entry nor fetches from network when cache is empty.
        return TYPE_NO_REFRESH != type
    }

    override fun isNeedRequestNetDataWhenCacheDataNull(): Boolean {
        return TYPE_NO_REFRESH != type
    }

    override fun getType(): Int {
        return type
    }

    fun showSharePopWindow(goodsLogo: ImageView, goodsBean: GoodsBean) {
        // A new window is built on every call, replacing the previous one in the field.
        sharePopWindow = OnlySharePopWindwow.builder()
                .tip(getString(R.string.share_goods_tip))
                .animationStyle(R.style.style_actionPopupAnimation)
                .onShareItemClickLisener { index, _ ->
                    sharePopWindow!!.hide()
                    // The goods logo drawable is turned into a bitmap with a white background,
                    // R.mipmap.icon is passed along, and the chosen share index is forwarded.
                    mPresenter.shareGoods(goodsBean, ConvertUtils.drawable2BitmapWithWhiteBg(mActivity, goodsLogo.drawable,
                            R.mipmap.icon), index)
                }
                .with(mActivity)
                .build()
        sharePopWindow!!.show()
    }

    override fun onDoConditionClicked(imageView: ImageView, goodsBean: GoodsBean) {
        // Branches are checked in order and the first non-null condition wins, e.g. both checkin
        // and comments set opens the tab-2 screen; if none is set nothing happens.
        when {

            goodsBean.buy_conditions.checkin != null -> // 签到
                startActivity(Intent(context, HomeActivity::class.java).apply {
                    // Checkin opens HomeActivity with tab 2; comments and topic feeds below use
                    // tab 0.
                    putExtra("choose_home_tab", 2)
                })


            goodsBean.buy_conditions.comments != null -> // 评论动态
                startActivity(Intent(context, HomeActivity::class.java).apply {
                    putExtra("choose_home_tab", 0)
                })
            goodsBean.buy_conditions.invite_users != null -> // 邀请好友
                startActivity(Intent(context, InvitePicActivity::class.java))

            goodsBean.buy_conditions.share_commodities != null -> // 分享商品
                showSharePopWindow(imageView, goodsBean)

            // Opens the current user's circle list, passing false as the flag.
            goodsBean.buy_conditions.share_topics != null -> MineCircleListActivity.start(mActivity, false, AppApplication.getMyUserId())//分享话题
            goodsBean.buy_conditions.topic_feeds != null -> startActivity(Intent(context, HomeActivity::class.java).apply {
                putExtra("choose_home_tab", 0)
            })//发布话题

            // Topic creation opens CreateCircleActivity.
            goodsBean.buy_conditions.topics != null -> CreateCircleActivity.start(context) //创建话题
        }
    }

    companion object {

        /**
         * Default type used by newInstance.
         */
        const val TYPE_DEFAULT = 1


        /**
         * 收藏页面，只展示收藏
         */
        const val TYPE_ONLY = 2

        /**
         * 点击搜索的时候，不刷新
         */
        const val TYPE_NO_REFRESH = 3

        /**
         * 个人详情页
         */
        const val TYPE_USER = 4

        /**
         * No branch in this class checks TYPE_EXTRA, so here it behaves like TYPE_DEFAULT apart
         * from getType.
         */
        const val TYPE_EXTRA = 5

        /**
         * 页面配置 key:商品分类
         */
        const val BUNDLE_PAGE_CATEGORIES = "bundle_page_categories"

        /**
         * 页面配置 key:列表类型
         */
        const val BUNDLE_PAGE_TYPE = "bundle_page_type"

        /**
         * 关键字：user
         */
        const val BUNDLE_PAGE_KEY_USER = "bundle_page_key_user"

        /**
         * create  instance of {@link GoodsListFragment} by category entity
         * @param categories 分类实体类，可以为空
         * @param type 列表类型
         * @param user_id user_id
         * @return GoodsListFragment
         */
        fun newInstance(categories: GoodsCategoriesBean? = null, type: Int = TYPE_DEFAULT, user_id: Long? = null): GoodsListFragment {
            // Type is always stored; null category or user id leave their keys out, which onCreate
            // and getUserId then treat as absent.
            val fragment = GoodsListFragment()
            val bundle = Bundle()
            categories?.let {
                bundle.putParcelable(BUNDLE_PAGE_CATEGORIES, it)
            }
            bundle.putInt(BUNDLE_PAGE_TYPE, type)
            user_id?.let {
                bundle.putLong(BUNDLE_PAGE_KEY_USER, it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onBackPressed(): Boolean {
        // Back press runs setLeftClick and returns true to mark the event handled.
        setLeftClick()
        return true
    }
}
