/*
 * Shows the shop's goods home screen on top of the inherited goods list: a header with an advert
 * banner, a classify/brand tab switch, a five-column category grid and a six-column brand grid,
 * plus a horizontal category bar outside the list that sticks to the top while scrolling.
 * Presenter callbacks fill categoriesList and brandsList in place, and the adapters read those
 * same lists. A tap on a category or brand updates the selection and calls triggerRefresh. The
 * goods request then reads getBrandId and getCurrenCategoryId, whose answers depend on tabType.
 * Switching tabs swaps mListDatas with a per-tab cache, so an earlier tab's goods come back
 * without a request.
 */
package com.evratix.thinksnsplus.modules.shop.goods.home

import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.youth.banner.Banner
import com.evratix.baseproject.widget.BadgeView
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.commonconfig.widget.NoPullRecycleView
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.RealAdvertListBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.ShoppingCartCountBean
import com.evratix.thinksnsplus.modules.home.OnPublishClickListener
import com.evratix.thinksnsplus.modules.merchant.NearbyMerchantActivity
import com.evratix.thinksnsplus.modules.shop.goods.detail.container.GoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListAdapter
import com.evratix.thinksnsplus.modules.shop.goods.list.GoodsListFragment
import com.evratix.thinksnsplus.modules.shop.goods.search.SearchGoodsContainerActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity
import com.evratix.thinksnsplus.utils.CenterLayoutManager
import com.evratix.thinksnsplus.utils.HomeTopBannerImageLoaderUtil
import com.evratix.thinksnsplus.utils.ImageUtils
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.util.concurrent.TimeUnit

/**
 *@describe 商品主页，在 [GoodsListFragment] 的基础上，new add 首页顶部布局，以及 header view
 */
class GoodsHomeFragment : GoodsListFragment() {

    companion object {
        /**
         * Argument key written by newInstance and read back in onCreate, before initView runs.
         */
        private const val NEED_TOOLBAR_KEY = "bundle_need_toolbar"
        /**
         * Values held in tabType and returned by getCurrentTabType; getBrandId and
         * getCurrenCategoryId branch on them.
         */
        const val TAB_CLASSIFY = 0
        const val TAB_BRAND = 1
        /**
         * Matches the id 0 that updateGoodsCategories gives the recommend entry, so that entry
         * starts out highlighted.
         */
        const val DEFAULT_CATEGORY_ID = 0L
        // 跳转品牌列表时的请求码
        private const val REQUEST_BRAND_LIST =  1021

        /**
         * needToolBar defaults to true; setUseSatusbar returns its inverse.
         */
        fun newInstance(needToolBar: Boolean = true): GoodsHomeFragment {
            val goodsHomeFragment = GoodsHomeFragment()
            val args = Bundle()
            args.putBoolean(NEED_TOOLBAR_KEY, needToolBar)
            goodsHomeFragment.arguments = args
            return goodsHomeFragment
        }
    }

    /**
     * Shared by both category adapters, so it is only ever cleared and refilled, never replaced,
     * and one notify per adapter redraws both lists.
     */
    private val categoriesList = mutableListOf<GoodsCategoriesBean>()
    /**
     * Compared by id in both category adapters' convert, so one value drives the highlight in the
     * grid and in the top bar.
     */
    private var selectedCategoryId = DEFAULT_CATEGORY_ID.toLong()
    /**
     * May end with a placeholder whose id is 0; the brand adapter draws that entry as a "more"
     * tile.
     */
    private val brandsList = mutableListOf<BrandBean>()
    /**
     * An index into brandsList, not a brand id; getBrandId and the brand tip both read the entry
     * at this index.
     */
    private var selectedBrandPosition = 0
    private var needToolbar = false
    private var tabType = TAB_CLASSIFY

    private lateinit var headerView: View
    // 一级分类
    private var classifyTopAdapter: CommonAdapter<GoodsCategoriesBean>? = null
    // 一级分类选中位置与顶部吸顶分类位置判定阈值
    private var classifyScrollThreshold = 0
    // 品牌
    private lateinit var brandAdapter: CommonAdapter<BrandBean>
    // 分类目录
    private var classifyAdapter: CommonAdapter<GoodsCategoriesBean>? = null
    // 两个 tab 的数据缓存
    private var classifyListCache = mutableListOf<GoodsBean>()
    /**
     * Each cache is filled with mListDatas when its tab is left and copied back when the tab is
     * chosen again.
     */
    private var brandListCache = mutableListOf<GoodsBean>()
    // 用于判断分类目录的位置
    private val classifyLocation = IntArray(2)
    /**
     * Reused on every scroll event, so getLocationOnScreen writes into them instead of allocating
     * new arrays.
     */
    private val classifyTopLocation = IntArray(2)

    /**
     * When true, initToolbar raises the toolbar by the status bar height and pads its top by the
     * same amount.
     */
    override fun setUseSatusbar(): Boolean {
        return !needToolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Runs before initView, so setUseSatusbar already sees the right value when
            // initToolbar calls it.
            this.needToolbar = arguments!!.getBoolean(NEED_TOOLBAR_KEY)
        }
    }

    /**
     * The order matters: super must create mRvList and mHeaderAndFooterWrapper before initHeader
     * adds the header.
     */
    override fun initView(rootView: View) {
        super.initView(rootView)
        this.initToolbar()
        mRvList.setPadding(0,0,0,0)
        this.initHeader()
        this.requestCategories()
        // Read here, then read again in the category grid's convert for the icon of the id-0 entry
        // once category data has arrived.
        mSystemConfigBean = AppConfigDataHandler.getInstance().getSystemConfigBean()
        setToolbarPaddingTopStatusBar()
        // Decides on every scroll whether the sticky category bar is shown.
        mRvList.addOnScrollListener(object: RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Both heights are 0 until layout, and screen positions taken before that would
                // give a wrong threshold.
                if (headerView.height != 0 && view!!.findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).height != 0) {
                    headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).getLocationOnScreen(classifyLocation)
                    // The threshold is computed only once: the top bar's screen y plus 120 px. For
                    // example, a top bar at y=200 gives 320, and a grid at y=100 that is 180 px
                    // tall ends at 280, which is below 320, so the sticky bar shows.
                    if (classifyScrollThreshold == 0) {
                        view!!.findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).getLocationOnScreen(classifyTopLocation)
                        classifyScrollThreshold = classifyTopLocation[1] + 120
                    }
                    // A location of (0,0) is also treated as scrolled away, as is a grid whose
                    // bottom edge has passed the threshold.
                    if ((classifyLocation[0] == 0 && classifyLocation[1] == 0) || (classifyLocation[1] + headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).height < classifyScrollThreshold)) {
                        // 分类目录滚出顶部时，分类 tab 下显示吸顶分类栏
                        view!!.findViewById<FrameLayout>(R.id.fl_categories).visibility = if (tabType == TAB_CLASSIFY) View.VISIBLE else View.INVISIBLE
                    } else {
                        // 分类目录仍在可见区域，隐藏吸顶分类栏
                        view!!.findViewById<FrameLayout>(R.id.fl_categories).visibility = View.INVISIBLE
                    }
                }
            }
        })
        // Sets the background of the no-more-data tip shown under the list.
        setLoadMorNodataTipBackground(R.color.bgColor)
        // 字号
        view!!.findViewById<BadgeView>(R.id.badge_basket).setTextSize(11f)
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_home
    }

    /**
     * Also asks for the top adverts; the answer comes back through showTopAdvert.
     */
    override fun initData() {
        super.initData()
        mPresenter.getShopTopAdvert()
    }

    private fun initHeader() {
        headerView = LayoutInflater.from(context).inflate(R.layout.header_goods_home, null)
        // From here on, adapter positions include this header, which is why onItemClick subtracts
        // headersCount and the item decoration treats position 0 specially.
        mHeaderAndFooterWrapper.addHeaderView(headerView)
        // 背景图片高度
        val imageBgParams = headerView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).layoutParams
        // Half the screen width gives a 2:1 area; for example, a 1080 px wide screen gives a 540
        // px high background.
        imageBgParams.height = DeviceUtils.getScreenWidth(context) / 2
        // banner 高度
        val bannerBgParams = headerView.findViewById<Banner>(R.id.banner_home_top).layoutParams
        bannerBgParams.height = DeviceUtils.getScreenWidth(context) / 2
        // initClassifyList also sets up the top bar, which lives in the fragment view and not in
        // the header.
        this.initClassifyList()
        this.initBrandList()
        this.initTabs()
    }

    /**
     *  在头部 banner 图下方，tab 切换区域
     */
    private fun initTabs() {
        // throttleFirst lets only the first tap through in each second, so quick repeat taps
        // cannot run the swap twice.
        RxView.clicks(headerView.findViewById<TextView>(R.id.tv_home_tab_classify)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (tabType != TAB_CLASSIFY) {
                tabType = TAB_CLASSIFY
                (mAdapter as GoodsListAdapter).setCategoryMode(true)
                // The presenter's request is released before the list data is swapped.
                mPresenter.releaseRequst()
                headerView.findViewById<TextView>(R.id.tv_home_tab_classify).setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
                headerView.findViewById<TextView>(R.id.tv_home_tab_brand).setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
                headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.VISIBLE
                headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).visibility = View.GONE
                headerView.findViewById<View>(R.id.v_line_tab_classify).visibility = View.INVISIBLE
                headerView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_classify_tip).visibility = View.VISIBLE
                headerView.findViewById<View>(R.id.line_categories).visibility = View.VISIBLE
                headerView.findViewById<View>(R.id.v_line_tab_brand).visibility = View.VISIBLE
                headerView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.GONE
                // 缓存品牌列表的数据
                brandListCache.clear()
                // The brand goods are cached before mListDatas is cleared; reversing these steps
                // would cache the wrong tab's data.
                brandListCache.addAll(mListDatas)
                // An empty cache, on the first visit or after an empty result, leads to a network
                // refresh instead of a local redraw.
                if (classifyListCache.isNotEmpty()) {
                    mListDatas.clear()
                    mListDatas.addAll(classifyListCache)
                    this.refreshData()
                } else {
                    this.triggerRefresh()
                }
            }
        }
        RxView.clicks(headerView.findViewById<TextView>(R.id.tv_home_tab_brand)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            if (tabType != TAB_BRAND) {
                tabType = TAB_BRAND
                (mAdapter as GoodsListAdapter).setCategoryMode(false)
                mPresenter.releaseRequst()
                headerView.findViewById<TextView>(R.id.tv_home_tab_classify).setTextColor(ContextCompat.getColor(context!!, R.color.colorW3))
                headerView.findViewById<TextView>(R.id.tv_home_tab_brand).setTextColor(ContextCompat.getColor(context!!, R.color.important_for_content))
                headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.GONE
                headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).visibility = View.VISIBLE
                headerView.findViewById<View>(R.id.v_line_tab_classify).visibility = View.VISIBLE
                headerView.findViewById<LinearLayout>(R.id.ll_goods_home_tab_classify_tip).visibility = View.GONE
                headerView.findViewById<View>(R.id.line_categories).visibility = View.GONE
                headerView.findViewById<View>(R.id.v_line_tab_brand).visibility = View.INVISIBLE
                // The tip is shown only once brands have loaded; updateBrandTip then fills in the
                // name if the index is in range.
                if (brandsList.isNotEmpty()) {
                    headerView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.VISIBLE
                }
                classifyListCache.clear()
                // The classify tab's goods are cached here before being overwritten, mirroring the
                // other tab.
                classifyListCache.addAll(mListDatas)
                this.updateBrandTip()
                if (brandListCache.isNotEmpty()) {
                    mListDatas.clear()
                    mListDatas.addAll(brandListCache)
                    this.refreshData()
                } else {
                    this.triggerRefresh()
                }
            }
        }
    }

    override fun getCurrentTabType(): Int {
        return tabType
    }

    override fun isNeedRefreshAnimation(): Boolean {
        return false
    }

    override fun isLayzLoad(): Boolean {
        return false
    }

    /**
     * Does nothing while selectedBrandPosition is outside brandsList, for example while the list
     * is still empty.
     */
    private fun updateBrandTip() {
        if (selectedBrandPosition < brandsList.size) {
            headerView.findViewById<ConstraintLayout>(R.id.fl_goods_home_brand_tip).visibility = View.VISIBLE
            headerView.findViewById<TextView>(R.id.tv_brand_tip_name).text = brandsList[selectedBrandPosition].name
        }
    }

    /**
     *  品牌列表界面返回的品牌：已在列表中则选中，否则替换"更多"前的最后一项
     */
    private fun onBrandChosen(brand: BrandBean) {
        // Matches by id, so a brand already in the grid is selected in place instead of added a
        // second time.
        var found = false
        for (i in brandsList.indices) {
            if (brandsList[i].id == brand.id) {
                selectedBrandPosition = i
                found = true
                break
            }
        }
        if (!found) {
            // With the "more" entry last, size - 2 is the last real brand. For example, with 18
            // entries, index 16 is replaced and selected.
            selectedBrandPosition = brandsList.size - 2
            brandsList[selectedBrandPosition] = brand
        }
        brandAdapter.notifyDataSetChanged()
        this.updateBrandTip()
        // The brand changed, so the goods are reloaded for the new getBrandId value.
        this.triggerRefresh()
    }

    private fun initBrandList() {
        // Applies the same spacing_brand_item offset on all four sides of every brand tile.
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.right = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.top = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
                outRect.bottom = resources.getDimensionPixelOffset(R.dimen.spacing_brand_item)
            }
        })
        // Six columns, so the 18 entries produced by updateGoodsBrands fill three rows.
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).layoutManager = GridLayoutManager(context, 6)
        this.brandAdapter = object : CommonAdapter<BrandBean>(context, R.layout.item_goods_home_brand, brandsList) {
            override fun convert(holder: ViewHolder, data: BrandBean, position: Int) {
                // Id 0 marks the placeholder added by updateGoodsBrands; it gets no icon.
                if (data.id == 0) {
                    // 添加品牌数据，最后一项固定为更多
                    holder.setVisible(R.id.tv_item_more, View.VISIBLE)
                } else {
                    // 拿到有效数据，首先加载图标，so，隐藏更多
                    ImageUtils.loadImageDefault(holder.getView<ImageView>(R.id.iv_item_icon), data.avatar?.url)
                    holder.setVisible(R.id.tv_item_more, View.INVISIBLE)
                }
                // The highlight comes from comparing the position with selectedBrandPosition, so
                // notifyDataSetChanged is enough to move it.
                holder.setBackgroundRes(R.id.fl_item_container, if (selectedBrandPosition == position) R.drawable.bg_goods_brand_item_choosed else R.drawable.bg_goods_brand_item)
                RxView.clicks(holder.convertView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    // Tapping the tile that is already selected does nothing.
                    if (selectedBrandPosition == position) {
                        return@subscribe
                    } else {
                        // The "more" tile opens the brand list with the current brand; the choice
                        // returns through onActivityResult with REQUEST_BRAND_LIST.
                        if (data.id == 0) run {
                            // 调取品牌列表界面
                            GoodsBrandListActivity.startForResult(mActivity, brandsList[selectedBrandPosition], REQUEST_BRAND_LIST)
                        } else {
                            // 选中了其中一个品牌
                            selectedBrandPosition = position
                            // Redraw and tip update happen before the refresh, so the grid shows
                            // the new choice while goods load.
                            brandAdapter.notifyDataSetChanged()
                            this@GoodsHomeFragment.updateBrandTip()
                            this@GoodsHomeFragment.triggerRefresh()
                        }
                    }
                }
            }
        }
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_brand).adapter = brandAdapter
        this.requestBrands()
    }

    private fun triggerRefresh() {
        // Goes through this class's onRefresh, which also re-requests categories or brands that
        // are still empty.
        this.onRefresh(mRefreshlayout)
    }

    /**
     *  根据当前 tab 类型返回对应的品牌 id
     */
    override fun getBrandId(): Int? {
        // The classify tab sends no brand filter. The brand tab sends the selected brand's id, and
        // gets null if the index is out of range, for example before brands load.
        when (tabType) {
            TAB_CLASSIFY -> {
                return null
            }
            TAB_BRAND -> {
                return try{
                    brandsList[selectedBrandPosition].id
                } catch (e: Exception) {
                    null
                }
            }
            else -> {
                return super.getBrandId()
            }
        }
    }

    /**
     *  根据当前 tab 类型返回对应的分类 id
     */
    override fun getCurrenCategoryId(): Long? {
        // Mirrors getBrandId: the brand tab sends no category filter, and every other tab type
        // uses the parent's value.
        when (tabType) {
            TAB_CLASSIFY -> {
                return super.getCurrenCategoryId()
            }
            TAB_BRAND -> {
                return null
            }
            else -> {
                return super.getCurrenCategoryId()
            }
        }
    }

    /**
     * Position 0 is the header: no side offsets and 15 dp below. Goods items start at position 1,
     * so (position - 1) % 2 alternates them.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration {
        return object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                when {
                    parent.getChildLayoutPosition(view) == 0 -> {
                        outRect.top = 0
                        outRect.bottom = ConvertUtils.dp2px(context, 15f)
                        outRect.left = 0
                        outRect.right = 0
                    }
                    else -> {
                        // 改变项见间距
                        outRect.top = 0
                        outRect.bottom = ConvertUtils.dp2px(context, 15f)
                        // Even remainders get 15 dp on the left and 7.5 dp on the right, odd ones
                        // the mirror. For example, positions 1 and 2 form a row whose inner gaps
                        // add up to 15 dp, the same as each outer margin.
                        when ((parent.getChildLayoutPosition(view) - 1) % 2) {
                            0 -> {
                                outRect.left = ConvertUtils.dp2px(context, 15f)
                                outRect.right = ConvertUtils.dp2px(context, 7.5f)
                            }
                            1 -> {
                                outRect.left = ConvertUtils.dp2px(context, 7.5f)
                                outRect.right = ConvertUtils.dp2px(context, 15f)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initClassifyList() {
        // Subtracts 4 spacing_mid and 5 item widths from the screen width and divides by 8. For
        // example, (1080 - 4*20 - 5*120) / 8 = 50 px, set on both sides of every item.
        val spaceWidth = (DeviceUtils.getScreenWidth(context) - resources.getDimensionPixelOffset(R.dimen.spacing_mid) * 4 - resources.getDimensionPixelOffset(R.dimen.goods_classify_with) * 5) / 8
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = spaceWidth
                outRect.right = spaceWidth
            }
        })
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).layoutManager = GridLayoutManager(context, 5)

        this.classifyAdapter = object : CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_goods_home_classify, categoriesList) {
            override fun convert(holder: ViewHolder, data: GoodsCategoriesBean, position: Int) {
                holder.getTextView(R.id.tv_name).text = data.name
                // A null id is never highlighted, because it can never equal selectedCategoryId.
                if (data.id == null || data.id != selectedCategoryId) {
                    holder.getTextView(R.id.tv_name).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.colorW3))
                    holder.getTextView(R.id.tv_name).typeface = (Typeface.DEFAULT)
                    holder.getView<View>(R.id.v_bg).visibility = View.INVISIBLE
                } else {
                    holder.getTextView(R.id.tv_name).setTextColor(ContextCompat.getColor(holder.convertView.context, R.color.important_for_content))
                    holder.getTextView(R.id.tv_name).typeface = (Typeface.DEFAULT_BOLD)
                    holder.getView<View>(R.id.v_bg).visibility = View.VISIBLE
                }
                // Entries other than id 0 use their own icon or a default shape. The id-0
                // recommend entry uses the configured all-categories icon, or a local drawable if
                // there is none.
                if (data.id == null || data.id != 0L) {
                    if (data.icon != null) {
                        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_icon), data.icon?.url)
                    } else {
                        holder.getImageViwe(R.id.iv_icon).setImageResource(R.drawable.shape_default_image)
                    }
                } else {
                    if (mSystemConfigBean != null && mSystemConfigBean!!.mall.all_categories_icon != null) {
                        ImageUtils.loadImageDefault(holder.getImageViwe(R.id.iv_icon), mSystemConfigBean!!.mall.all_categories_icon?.url)
                    } else {
                        holder.getImageViwe(R.id.iv_icon).setImageResource(R.drawable.goods_c_re)
                    }
                }
                // Both category lists send taps to selectCategory, so either one changes the
                // shared selection.
                RxView.clicks(holder.convertView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    this@GoodsHomeFragment.selectCategory(data, position)
                }
            }
        }
        view!!.findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Built on the same categoriesList, so positions line up with the grid, and selectCategory
        // can scroll the bar to the index it was given.
        this.classifyTopAdapter = object : CommonAdapter<GoodsCategoriesBean>(context, R.layout.item_goods_home_classify_top, categoriesList) {
            override fun convert(holder: ViewHolder, data: GoodsCategoriesBean, position: Int) {
                holder.getTextView(R.id.item_goods_tv_name).text = data.name
                if (data.id == null || data.id != selectedCategoryId) {
                    holder.getView<View>(R.id.item_goods_v_bg).visibility = View.INVISIBLE
                } else {
                    holder.getView<View>(R.id.item_goods_v_bg).visibility = View.VISIBLE
                }
                RxView.clicks(holder.convertView).throttleFirst(1, TimeUnit.SECONDS).subscribe {
                    this@GoodsHomeFragment.selectCategory(data, position)
                }
            }
        }
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).adapter = classifyAdapter
        view!!.findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).adapter = this.classifyTopAdapter
    }

    /**
     *  选择了某一个分类之后，在分类列表和分类指示器进行刷新，并滚动指示器至容器内
     */
    private fun selectCategory(data: GoodsCategoriesBean, position: Int) {
        // Choosing the category that is already selected does nothing: no redraw and no request.
        if (selectedCategoryId != data.id) {
            // The bean is stored in categories before the refresh is started.
            this.categories = data
            selectedCategoryId = data.id!!
            classifyAdapter?.notifyDataSetChanged()
            classifyTopAdapter?.notifyDataSetChanged()
            // Scrolls the top bar to the chosen index; this is valid for taps from either list
            // because they share categoriesList.
            view!!.findViewById<RecyclerView>(R.id.rv_goods_home_classify_top).layoutManager?.smoothScrollToPosition(view!!.findViewById(R.id.rv_goods_home_classify_top), RecyclerView.State(), position)
            this.triggerRefresh()
        }
    }

    private fun requestCategories() {
        mPresenter.getGoodsCategories()
    }

    private fun requestBrands() {
        mPresenter.getGoodsBrands()
    }

    private fun initToolbar() {
        // The basket and search icons go through setLeftClick and setRightClick, so subclasses of
        // this screen can change the action.
        view!!.findViewById<View>(R.id.iv_basket).run {
            val basketView = this as ImageView
            basketView.setOnClickListener {
                setLeftClick()
            }
        }
        view!!.findViewById<ImageView>(R.id.iv_search).setOnClickListener {
            setRightClick()
        }
        view!!.findViewById<ImageView>(R.id.iv_plus).setOnClickListener {
            val parentFragment = parentFragment
            // Publishing is handed to the parent fragment, and is ignored if the parent does not
            // implement OnPublishClickListener.
            if (parentFragment is OnPublishClickListener) {
                parentFragment.onPublish()
            }
        }
        // Long presses are throttled to one per second and sent to the parent's onLongPublish.
        RxView.longClicks(view!!.findViewById(R.id.iv_plus)).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val parentFragment = parentFragment
            if (parentFragment is OnPublishClickListener) {
                parentFragment.onLongPublish()
            }
        }
        view!!.findViewById<TextView>(R.id.tv_nearby_business).setOnClickListener {
            startActivity(Intent(mActivity, NearbyMerchantActivity::class.java))
        }
        // For example, a 144 px toolbar with a 72 px status bar becomes 216 px tall with 72 px top
        // padding, so its content sits below the status bar.
        if (setUseSatusbar()) {
            val tlToolbar  = view?.findViewById<ConstraintLayout>(R.id.cl_goods_home_toolbar)
            tlToolbar!!.layoutParams.height = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity)
            tlToolbar.setPadding(tlToolbar.paddingLeft, DeviceUtils.getStatuBarHeight(mActivity), tlToolbar.paddingRight, tlToolbar.paddingBottom)
        }
    }

    override fun setRightClick() {
        startActivity(Intent(mActivity, SearchGoodsContainerActivity::class.java))
    }

    /**
     * 进购物车
     */
    override fun setLeftClick() {
        ShoppingCartActivity.start(mActivity)
    }

    /**
     * With one header, a tap at adapter position 1 opens mListDatas[0].
     */
    override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
        // 重新计算 position ，把 header 去掉
        GoodsDetailActivity.start(mActivity, mListDatas[position - mHeaderAndFooterWrapper.headersCount])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without data, such as from a cancelled screen, is ignored.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_BRAND_LIST) {
            // A result without the brand extra is ignored too, so onBrandChosen always gets a
            // brand.
            val brand = data.getParcelableExtra<BrandBean>("bundle_edit_goods_brand_data") ?: return
            this.onBrandChosen(brand)
        }
    }

    /**
     * On a first-page load while the sticky bar is showing, adapter position 1, the first goods
     * item, is scrolled to 160 px from the top. Load-more results leave the scroll position alone.
     */
    override fun onNetResponseSuccess(data: List<GoodsBean>, isLoadMore: Boolean) {
        super.onNetResponseSuccess(data, isLoadMore)
        if (view!!.findViewById<FrameLayout>(R.id.fl_categories).visibility == View.VISIBLE && !isLoadMore) {
            (layoutManager as GridLayoutManager).scrollToPositionWithOffset(1, 160)
        }
    }

    override fun showTipNotEmptyView(): Boolean {
        return false
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        // Returns early while there is no presenter, so nothing is requested.
        if (mPresenter == null) {
            return
        }
        // Each refresh retries category and brand requests whose lists are still empty before
        // loading goods.
        if (categoriesList.isEmpty()) {
            this.requestCategories()
        }
        if (brandsList.isEmpty()) {
            this.requestBrands()
        }
        super.onRefresh(refreshlayout)
    }

    override fun showToolbar(): Boolean {
        return false
    }

    /**
     * Adds a recommend entry with id 0 at index 0 ahead of the server data. For example, 6 server
     * categories become 7 entries, and the grid is made visible after both adapters are notified.
     */
    override fun updateGoodsCategories(data: List<GoodsCategoriesBean>) {
        this.categoriesList.clear()
        val totalList = mutableListOf<GoodsCategoriesBean>()
        // 首先添加推荐数据
        totalList.add(GoodsCategoriesBean().also {
            it.name = getString(R.string.the_recommend)
            it.id = 0.toLong()
        })
        totalList.addAll(data)
        this.categoriesList.addAll(totalList)
        classifyAdapter?.notifyDataSetChanged()
        classifyTopAdapter?.notifyDataSetChanged()
        headerView.findViewById<NoPullRecycleView>(R.id.rv_goods_home_classify).visibility = View.VISIBLE
    }

    override fun updateGoodsBrands(data: MutableList<BrandBean>) {
        this.brandsList.clear()
        this.brandsList.addAll(data)
        // The "more" placeholder with id 0 is appended only when exactly 17 brands arrive, making
        // 18 entries.
        if (data.size == 17) {
            this.brandsList.add(BrandBean(0, "更多"))
        }
        brandAdapter.notifyDataSetChanged()
    }

    /**
     * With no adverts the banner is made INVISIBLE, so it keeps its space, and the static
     * background image shows in its place.
     */
    override fun showTopAdvert(data: List<RealAdvertListBean>?) {
        if (data.isNullOrEmpty()) {
            headerView.findViewById<Banner>(R.id.banner_home_top).visibility = View.INVISIBLE
            headerView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).visibility = View.VISIBLE
            headerView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).setImageResource(R.drawable.pic_home_bg)
            return
        }
        headerView.findViewById<ImageView>(R.id.iv_goods_home_header_bg).visibility = View.GONE
        headerView.findViewById<Banner>(R.id.banner_home_top).visibility = View.VISIBLE
        headerView.findViewById<Banner>(R.id.banner_home_top).setShape(0, 0f)
        // Each slide is held for 5000 ms, and the change between slides takes 800 ms.
        headerView.findViewById<Banner>(R.id.banner_home_top).setDelayTime(5000)
        headerView.findViewById<Banner>(R.id.banner_home_top).setScrollTime(800)
        headerView.findViewById<Banner>(R.id.banner_home_top).setIndicatorGravity(6)
        headerView.findViewById<Banner>(R.id.banner_home_top).setImageLoader(HomeTopBannerImageLoaderUtil())
        // Adverts without an image map to "/" instead of being dropped, so banner index it still
        // matches data[it] in the click listener.
        headerView.findViewById<Banner>(R.id.banner_home_top).setImages(data.map { it.advertFormat?.image?.image ?: "/" })
        headerView.findViewById<Banner>(R.id.banner_home_top).setBannerStyle(1)
        headerView.findViewById<Banner>(R.id.banner_home_top).setIndicatorMarginBottom(ConvertUtils.dp2px(mActivity, 48f))
        headerView.findViewById<Banner>(R.id.banner_home_top).setOnBannerListener {
            // A tap on an advert that has no image does nothing.
            val image = data[it].advertFormat?.image ?: return@setOnBannerListener
            RealAdvertListBean.handleAdervtClick(mActivity, image.link, data[it].title)
        }
        // Starting is posted until after layout, and skipped if the fragment has lost its activity
        // by then.
        headerView.findViewById<Banner>(R.id.banner_home_top).post {
            if (mActivity != null) {
                headerView.findViewById<Banner>(R.id.banner_home_top).start()
            }
        }
    }

    override fun updateShoppingCartCount(data: ShoppingCartCountBean) {
        // The badge on the basket icon shows the count the presenter returns.
        view!!.findViewById<BadgeView>(R.id.badge_basket).setBadgeCount(data.count)
    }

    /**
     * tab选中状态，显示购物车中的商品数目
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Refreshes the cart count when the tab becomes visible. onResume refreshes it only while
        // this hint is true, so a hidden tab does not request it.
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            mPresenter?.getShoppingCartCount()
        }
    }

    /**
     *  fragment 展示时，显示购物车中的商品数目
     */
    override fun onResume() {
        super.onResume()
        if (userVisibleHint) {
            mPresenter?.getShoppingCartCount()
        }
    }

    override fun autoLoadInitData(): Boolean {
        return true
    }

}
