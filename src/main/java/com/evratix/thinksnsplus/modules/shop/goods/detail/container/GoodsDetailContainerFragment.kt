/*
 * Shows one goods item: a banner of video and image pages, a header with seller, price, score and
 * store details, a two-tab pager for detail and comments, and a bottom bar with buy, cart, chat
 * and collect actions. The goods bean comes from the fragment arguments. initData binds whatever
 * the bean already holds and asks the presenter to reload it. The presenter answers through
 * updateCurrentGoods, which replaces the bean, rebinds the views and pushes the bean into the
 * detail tab. A purchase runs through checkBuyConditionIsOk, the presenter's condition check and
 * checkBuyConditionSuccess before it opens the order page or adds to the cart. Event bus
 * subscribers pick up edits to the same goods and photo picker results, and a bottom-sheet comment
 * fragment is added once and then reused for every showCommentView request.
 */
package com.evratix.thinksnsplus.modules.shop.goods.detail.container

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.RelativeLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.amap.api.maps2d.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding.view.RxView
import com.trycatch.mysnackbar.Prompt
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.base.TSViewPagerAdapter
import com.evratix.baseproject.base.TSViewPagerFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ColorPhrase
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.FileUtils
import com.evratix.common.utils.SharePreferenceUtils
import com.evratix.common.utils.SkinUtils
import com.evratix.common.utils.SpanUtils
import com.evratix.common.utils.TimeUtils
import com.evratix.common.utils.UIUtils
import com.evratix.common.utils.log.LogUtils
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.modules.chat.ChatActivity
import com.evratix.thinksnsplus.modules.chat.location.look.LookLocationActivity
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.home.mine.vip.VipActivity
import com.evratix.thinksnsplus.modules.personal_center.PersonalCenterFragment
import com.evratix.thinksnsplus.modules.report.ReportActivity
import com.evratix.thinksnsplus.modules.report.ReportType
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerImageFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsBannerVideoFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsCommentDynamicFragment
import com.evratix.thinksnsplus.modules.shop.goods.detail.GoodsDetailFragment
import com.evratix.thinksnsplus.modules.shop.goods.order.GoodsOrderActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsFragment
import com.evratix.thinksnsplus.modules.shop.shopping_cart.ShoppingCartActivity
import com.evratix.thinksnsplus.modules.shop.store.store_list.GoodsStoreListActivity
import com.evratix.thinksnsplus.modules.shop.store.store_list.adapter.GoodsStoreListAdapter
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.utils.ImageUtils
import com.evratix.thinksnsplus.utils.MapUtils
import com.evratix.thinksnsplus.utils.ShopUtils
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import com.evratix.thinksnsplus.utils.VipUtils
import com.evratix.thinksnsplus.widget.coordinatorlayout.GoodsDetailBehavior
import com.evratix.thinksnsplus.widget.popwindow.ChooseOptionsPopWindwow
import com.evratix.thinksnsplus.widget.popwindow.PayReadingPopWindow
import kotlinx.android.synthetic.main.fragment_goods_detail_container.*
import org.simple.eventbus.Subscriber
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Builds on TSViewPagerFragment, which supplies mVpFragment, mTsvToolbar, mFragmentList and
 * tsViewPagerAdapter. The class implements the contract's view callbacks, the comment-click
 * listener used by the comment tab, and the photo selector's result callback.
 */
class GoodsDetailContainerFragment : TSViewPagerFragment<GoodsDetailContanerContract.Presenter>(), GoodsDetailContanerContract.View, DynamicFragment.OnCommentClickListener,
        CommentFragment.OnCommentHideListener, PhotoSelectorImpl.IPhotoBackListener {

    /**
     * The single source of truth for every binding method. It is set in initData and replaced
     * wholesale by updateCurrentGoods and updateCurrentGoodsData. It must be initialised before
     * any view binding runs.
     */
    private lateinit var goodsBean: GoodsBean
    private var mPhotoSelector: PhotoSelectorImpl? = null
    private var sendActionPopup: ActionPopupWindow? = null
    private var goodsActionPopup: ActionPopupWindow? = null
    private var buyLimitPopup: ActionPopupWindow? = null
    /**
     * Created lazily by showCommentView and reused afterwards. onDestroyView drops its callback
     * and the reference.
     */
    private var commentFragment: DynamicCommentFragment? = null
    /**
     * Id of the dynamic last shown in the comment sheet. When the sheet is reopened for a
     * different id, its content is reloaded.
     */
    private var dynamicId: Long = 0
    /**
     * Currency label read from the presenter in initData and shown next to the score amount in
     * bindScorePrice.
     */
    private var goldName: String? = null
    private var chooseOptionsPopup: ChooseOptionsPopWindwow? = null
    private lateinit var vpBanner: ViewPager
    /**
     * Rebuilt by buildBannerFragments. When a video photo exists, the video fragment is at index
     * 0, which onBackPressed relies on.
     */
    private var bannerFragments: ArrayList<TSFragment<*>> = ArrayList()
    private var goodsDetailBehavior: GoodsDetailBehavior? = null
    /**
     * Seeded from app config in initData. When it is still null, bindPriceByType asks the
     * presenter for it, and getVipConfigSuccess stores the reply.
     */
    private var vipConfig: VipConfigBean? = null
    private var payReadingPopup: PayReadingPopWindow? = null
    private lateinit var bannerAdapter: TSViewPagerAdapter
    private var storeListAdapter: GoodsStoreListAdapter? = null
    /**
     * The list handed to the store adapter by reference. refreshStoreList mutates it in place and
     * then notifies the adapter, so it must not be reassigned.
     */
    private val storeList: ArrayList<StoreBean> = ArrayList()
    /**
     * Index of the selected detail/comment tab, kept by the pager listener in initViewPager.
     * Pull-to-refresh and scroll-to-top use it to find the active child fragment.
     */
    private var currentPosition: Int = 0

    /**
     * Selects a tab without animation. Indexes outside 0 until the pager's child view count are
     * ignored.
     */
    fun setCurrentTab(tabIndex: Int) {
        if (tabIndex in 0 until mVpFragment.childCount) {
            mVpFragment.setCurrentItem(tabIndex, false)
        }
    }

    /**
     * True when at least one photo carries a video. A null photo list yields false.
     */
    private fun hasVideoPhoto(): Boolean {
        goodsBean.photos?.forEach {
            if (it.video != null) {
                return true
            }
        }
        return false
    }

    /**
     * True when some photo has an image and no video. Photos that carry a video are not counted as
     * images even if they also have an image.
     */
    private fun hasImagePhoto(): Boolean {
        goodsBean.photos.forEach {
            if (it.video == null && it.image != null) {
                return true
            }
        }
        return false
    }

    /**
     * Order matters here: goodsBean must be read from the arguments before any view is touched,
     * because every later step reads it.
     */
    override fun initData() {
        super.initData()
        vipConfig = AppConfigDataHandler.getInstance().getVipConfig()
        arguments?.let {
            // A missing parcelable falls back to an empty bean, which has no id and so takes the
            // finish branch below.
            goodsBean = it.getParcelable<GoodsBean>("bundle_data_goods")
                    ?: GoodsBean()

            // Without an id, neither the comment tab nor the order-subtitle request can be built,
            // so the host activity is closed before anything is bound.
            if (goodsBean.id == null) {
                LogUtils.e("商品信息不完整")
                mActivity.finish()
                return
            }
        }
        // The chat button and its divider are hidden only when the viewer owns the goods. The 0L
        // check keeps an unset user_id from matching.
        if (goodsBean.user_id != 0L && goodsBean.user_id == AppApplication.getMyUserId()) {
            v_bootom_bt_split_line.visibility = GONE
            ll_chat.visibility = GONE
        } else {
            v_bootom_bt_split_line.visibility = VISIBLE
            ll_chat.visibility = VISIBLE
        }
        goldName = mPresenter.goldName
        // A bean that already has a title, seller and content images is complete enough to bind
        // fully at once, so the presenter refresh that follows passes all flags as false.
        if (!TextUtils.isEmpty(goodsBean.title) && goodsBean.user != null && goodsBean.content_images != null) {
            bindGoodsDetail(true, true)
            mPresenter.updateCurrentGoods(goodsBean, false, false, false)
        } else {
            // A partial bean shows its title and collect state right away while the presenter
            // loads the rest.
            if (!goodsBean.title.isNullOrEmpty()) {
                bindGoodsInfo()
                bindCollectionState()
            }

            // With no photos yet, the banner cannot be built now. The flag tells the presenter to
            // refresh it once the full bean arrives.
            val isNeedRefresh = goodsBean.photos == null || goodsBean.photos.isEmpty()
            if (!isNeedRefresh) {
                initBanner(this@GoodsDetailContainerFragment.requireView())
            }
            mPresenter.updateCurrentGoods(goodsBean, true, false, isNeedRefresh)

        }
        // Starts the request whose reply is shown by showGoodsBuedOrderSubtitles. The id is
        // guaranteed non-null by the check above.
        mPresenter.getGoodsOrderSubtitles(goodsBean.id!!)
        bindMemberButtons()

    }

    override fun initTitles(): MutableList<String> {
        return mActivity.resources.getStringArray(R.array.qa_topic_detial_array).toMutableList()
    }


    /**
     * Builds the tab fragments only once and reuses the list on later calls. The detail fragment
     * is at index 0 and the comment list at index 1, matching TAB_DETAIL_INDEX and
     * TAB_COMMENT_INDEX, and updateCurrentGoods relies on the detail fragment being at index 0.
     */
    override fun initFragments(): List<Fragment> {
        if (mFragmentList == null) {
            mFragmentList = ArrayList()
            (mFragmentList as ArrayList<Fragment>).add(GoodsDetailFragment.goInstance(goodsBean))
            // 商品评论列表界面
            val goodsCommentDynamicFragment =
                GoodsCommentDynamicFragment.newInstance(goodsBean.id!!, this@GoodsDetailContainerFragment)
            (mFragmentList as ArrayList<Fragment>).add(goodsCommentDynamicFragment)
        }
        return mFragmentList as MutableList<Fragment>
    }


    /**
     * The video/image switch row is shown only when there are at least two photos and the first is
     * a video. For example, [video, image] shows it, while [image, image] or a lone [video] hides
     * it.
     */
    private fun initBanner(rootView: View) {
        val photos = goodsBean.photos
        if (photos.size > 1) {
            if (photos[0].video != null) {
                ll_tab_banner.visibility = VISIBLE
            } else {
                ll_tab_banner.visibility = GONE
            }
        } else {
            ll_tab_banner.visibility = GONE
        }
        vpBanner = rootView.findViewById(R.id.vp_banner_fragment)
        bannerAdapter = TSViewPagerAdapter(childFragmentManager)
        bannerAdapter.bindData(buildBannerFragments())
        vpBanner.adapter = bannerAdapter
        // A limit of 2 keeps both banner pages alive, so switching between the video and image
        // pages does not recreate them.
        vpBanner.offscreenPageLimit = 2
        // The video tab is styled as selected first, since page 0 is shown when the pager is
        // attached.
        updateBannerTabStyle(BANNER_VIDEO_INDEX)
        vpBanner.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                onBannerPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onBannerPageSelected(position: Int) {
        updateBannerTabStyle(position)
    }

    /**
     * Returns the same list instance it clears and refills. The video page is added before the
     * image page, which fixes BANNER_VIDEO_INDEX at 0 and BANNER_IMAGE_INDEX at 1 when both exist.
     */
    private fun buildBannerFragments(): List<Fragment> {
        bannerFragments.clear()
        if (hasVideoPhoto()) {
            val banner = GoodsBannerVideoFragment.newInstance(goodsBean)
            bannerFragments.add(banner)
        }
        if (hasImagePhoto()) {
            bannerFragments.add(GoodsBannerImageFragment.newInstance(goodsBean))
        }
        return bannerFragments
    }

    /**
     * The adapter is created with storeList by reference, so refreshStoreList can update the rows
     * without replacing the adapter. The row callbacks route to dialing and to the location page.
     */
    private fun initStoreRecycler() {
        recycler_store_list.layoutManager = LinearLayoutManager(mActivity)
        storeListAdapter = GoodsStoreListAdapter(mActivity, storeList, false)
        storeListAdapter!!.callPhoneListener = { _: Int, data: StoreBean ->
            // phone
            callStore(data)
        }
        storeListAdapter!!.mapNavigationListener = { _: Int, data: StoreBean ->
            // map
            showStoreMap(data)
        }
        recycler_store_list.adapter = storeListAdapter
    }

    /**
     * Only the first three stores are shown in the header. An empty or null store list hides the
     * whole section. tv_all_stores opens the full list.
     */
    private fun refreshStoreList() {
        storeList.clear()
        storeList.addAll(goodsBean.stores?.take(3) ?: arrayListOf())
        rl_store_list.visibility = if (storeList.isEmpty()) View.GONE else View.VISIBLE
        storeListAdapter?.notifyDataSetChanged()
    }

    /**
     * Requests the call permission, then opens the dialer with the store's phone number once the
     * permission result arrives.
     */
    private fun callStore(data: StoreBean) {
        mRxPermissions
            .request(Manifest.permission.CALL_PHONE)
            .subscribe { _: Boolean? ->
                DeviceUtils.openDial(mActivity, data.phone)
            }
    }

    /**
     * Coordinates that fail to parse become 0.0. Those and any zero or negative values are treated
     * as no location, so the location page opens only when both values are positive.
     */
    private fun showStoreMap(data: StoreBean) {
        val lat = data.latitude.toDoubleOrNull() ?: 0.0
        val lng = data.longtitude.toDoubleOrNull() ?: 0.0
        if (lat > 0 && lng > 0) {
            LookLocationActivity.startLookLocationActivity(mActivity, data.latitude.toDouble(), data.longtitude.toDouble(), data.detailAddress, data.name)
        }
    }

    /**
     * Styles the two banner switch buttons. The selected one gets the theme circle background,
     * white text, and, for video, a white-tinted triangle icon. Positions other than the two
     * banner indexes leave the styles unchanged.
     */
    private fun updateBannerTabStyle(position: Int) {
        if (position == BANNER_VIDEO_INDEX) {
            txt_tab_video.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_circle_theme)//切换背景
            txt_tab_image.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_goods_categories_unchoose_circle)
            txt_tab_video.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            txt_tab_image.setTextColor(ContextCompat.getColor(requireContext(), R.color.important_for_content))
            txt_tab_video.setCompoundDrawablesWithIntrinsicBounds(UIUtils.tintCompoundDrawables(mActivity, R.mipmap.ico_triangle_white, ContextCompat.getColor(mActivity, R.color.white)), null, null, null)
            return
        }
        if (position == BANNER_IMAGE_INDEX) {
            txt_tab_video.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_goods_categories_unchoose_circle)
            txt_tab_image.background = ContextCompat.getDrawable(requireContext(), R.drawable.shape_bg_circle_theme)
            txt_tab_video.setTextColor(ContextCompat.getColor(requireContext(), R.color.important_for_content))
            txt_tab_image.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            txt_tab_video.setCompoundDrawablesWithIntrinsicBounds(UIUtils.getCompoundDrawables(mActivity, R.mipmap.ico_triangle_white), null, null, null)
        }
    }

    /**
     * Highlights the selected tab label and dims the other. Indexes other than detail and comment
     * leave both labels as they are.
     */
    private fun updateTabTextColors(position: Int) {
        if (position == TAB_DETAIL_INDEX) {
            tv_tab_detail.setTextColor(getColor(R.color.important_for_content))
            tv_tab_comment.setTextColor(getColor(R.color.normal_for_disable_button_b3_text))
            return
        }
        if (position == TAB_COMMENT_INDEX) {
            tv_tab_comment.setTextColor(getColor(R.color.important_for_content))
            tv_tab_detail.setTextColor(getColor(R.color.normal_for_disable_button_b3_text))
        }
    }

    /**
     * Binds the header from goodsBean. The banner and tab pager are rebuilt only when their flags
     * ask for it, so a plain refresh does not recreate child fragments.
     */
    private fun bindGoodsDetail(isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean) {
        if (goodsBean.user_id != 0L && goodsBean.user_id == AppApplication.getMyUserId()) {
            v_bootom_bt_split_line.visibility = GONE
            ll_chat.visibility = GONE
        } else {
            v_bootom_bt_split_line.visibility = VISIBLE
            ll_chat.visibility = VISIBLE
        }
        ll_collect.visibility = VISIBLE
        if (isNeedRefreshBanner) {
            initBanner(this@GoodsDetailContainerFragment.requireView())
        }

        if (isNeedInitViewPager) {
            initViewPager(this@GoodsDetailContainerFragment.requireView())
        }

        bindGoodsInfo()
        // The seller avatar is drawn as a circle with a white border at the toolbar avatar size.
        val border = resources.getDimensionPixelOffset(R.dimen.border)
        val borderColor = ContextCompat.getColor(requireContext(), R.color.white)
        val avatarSize = resources.getDimensionPixelOffset(R.dimen.right_tool_user_avatar)
        ImageUtils.loadCircleUserHeadPicWithBorder(goodsBean.user, iv_user_avatar, border, borderColor, avatarSize)
        iv_user_avatar.setVerifyVisible(View.GONE)
        // throttleFirst lets one tap through per second, so a double tap opens the personal page
        // only once.
        RxView.clicks(iv_user_avatar)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { openAvatarUserCenter(it) }

        tv_user_name.text = goodsBean.user.name
        RxView.clicks(tv_user_name)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { openNameUserCenter(it) }
        val photos = goodsBean.photos
        // A bean without photos is treated as not yet loaded. Collect state, seller goods count,
        // stores and the buy buttons stay unbound until a bean with photos arrives.
        if (photos == null || photos.isEmpty()) {
            return
        }
        bindCollectionState()
        tv_user_goods_num.text = getString(R.string.goods_num_format, goodsBean.user.commodities_count)
        refreshStoreList()
        // When every SKU is out of stock, the buy buttons are replaced by the not-enough-stock
        // button.
        if (hasAvailableInventory()) {
            ll_buy_button_container.visibility = VISIBLE
            bt_not_enough.visibility = GONE
        } else {
            ll_buy_button_container.visibility = GONE
            bt_not_enough.visibility = VISIBLE
        }
    }

    private fun openAvatarUserCenter(v: Void?) {
        PersonalCenterFragment.startToPersonalCenter(context, goodsBean.user)
    }

    private fun openNameUserCenter(v: Void?) {
        PersonalCenterFragment.startToPersonalCenter(context, goodsBean.user)
    }

    /**
     * Wires the toolbar, the banner and tab switches, the pull-to-refresh behaviour and the
     * bottom-bar actions. It needs the views to exist, which is why initView calls it first. Only
     * the bottom-bar subscriptions are bound to the lifecycle.
     */
    private fun initClickListeners() {
        RxView.clicks(iv_back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onBackClick(it) }
        RxView.clicks(iv_shopping_cart)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onShoppingCartClick(it) }
        RxView.clicks(iv_share)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onShareClick(it) }
        RxView.clicks(iv_more)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { onMoreClick(it) }
        RxView.clicks(txt_tab_video)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { switchToVideoBanner(it) }
        RxView.clicks(txt_tab_image)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { switchToImageBanner(it) }
        RxView.clicks(tv_tab_detail)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { switchToDetailTab(it) }
        RxView.clicks(tv_tab_comment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe { switchToCommentTab(it) }
        // The app bar's CoordinatorLayout behaviour must be a GoodsDetailBehavior, or this cast
        // throws.
        goodsDetailBehavior = (al_appbar.layoutParams as CoordinatorLayout.LayoutParams).behavior as GoodsDetailBehavior
        goodsDetailBehavior!!.setOnRefreshChangeListener(object : GoodsDetailBehavior.onRefreshChangeListener {
            override fun onRefreshShow() {
            }

            // A pull refreshes the active tab when it implements RefreshListener, reloads the
            // goods through the presenter, and then stops the refresh indicator straight away
            // instead of waiting for the reload.
            override fun doRefresh() {
                val currentFragment = mFragmentList[currentPosition]
                if (currentFragment is RefreshListener) {
                    currentFragment.onRefresh()
                }
                if (mPresenter != null) {
                    mPresenter.updateCurrentGoods(goodsBean, false, false, false)
                }
                refreshGoodsDetailStopped()
            }

            override fun stopRefresh() {
                (iv_goods_detail_refresh.drawable as AnimationDrawable).stop()
                iv_goods_detail_refresh.visibility = GONE
            }

            // Called as the header scrolls. Once alphaPercent passes 0.4, the toolbar switches to
            // white with a divider line. Below that it takes the supplied background colour. All
            // toolbar icons are retinted on every call, and any exception is printed and
            // swallowed.
            override fun alphaChange(alphaPercent: Float, titleTextColor: Int, titleBarBgColor: Int, titleIconColor: Int) {
                try {
                    tv_name.setTextColor(titleTextColor)
                    if (alphaPercent > 0.4) {
                        rl_toolbar.setBackgroundResource(R.color.white)
                        v_line_toolbar.visibility = VISIBLE
                    } else {
                        v_line_toolbar.visibility = GONE
                        rl_toolbar.setBackgroundColor(titleBarBgColor)
                    }
                    setToolBarLeftImage(R.mipmap.ico_title_back_white, titleIconColor)
                    setToolBarRightImage(R.mipmap.topbar_more_white, titleIconColor)
                    setToolBarRightLeftImage(R.mipmap.ico_title_share, titleIconColor)
                    setShoppingCartIcon(R.mipmap.ico_title_basket_white, titleIconColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        al_appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, i: Int ->
            onAppBarOffsetChanged(
                appBarLayout, i
            )
        })
        this@GoodsDetailContainerFragment.requireView().findViewById<View>(R.id.floating_action).setOnClickListener { view: View ->
            scrollToTop(
                view
            )
        }
        RxView.clicks(bt_comment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onCommentClick(it) }
        RxView.clicks(ll_chat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onChatClick(it) }
        RxView.clicks(ll_collect)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onCollectClick(it) }
        RxView.clicks(bt_buy_origin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onBuyOriginClick(it) }
        RxView.clicks(tv_be_vip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onBeVipClick(it) }
        RxView.clicks(bt_buy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onBuyClick(it) }
        RxView.clicks(tv_in_shop)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onInShopClick(it) }
        RxView.clicks(tv_all_stores)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .subscribe { onAllStoresClick(it) }
    }

    private fun switchToImageBanner(v: Void?) {
        vpBanner.setCurrentItem(BANNER_IMAGE_INDEX, false)
    }

    private fun switchToDetailTab(v: Void?) {
        mVpFragment?.setCurrentItem(TAB_DETAIL_INDEX, false)
    }

    private fun switchToCommentTab(v: Void?) {
        mVpFragment?.setCurrentItem(TAB_COMMENT_INDEX, false)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
        // The offset is negative while collapsing, so abs is compared with the full scroll range.
        // For example, with a range of 600, an offset of -600 shows the back-to-top button and
        // -599 hides it.
        if (abs(i) == appBarLayout.totalScrollRange) {
            this@GoodsDetailContainerFragment.requireView().findViewById<View>(R.id.floating_action).visibility = View.VISIBLE
        } else {
            this@GoodsDetailContainerFragment.requireView().findViewById<View>(R.id.floating_action).visibility = View.INVISIBLE
        }
    }

    /**
     * Hides the back-to-top button, resets the header offset to 0 to expand it, and asks the
     * active tab to scroll its own list up when it implements OnScrollToTopListener.
     */
    private fun scrollToTop(view: View) {
        this@GoodsDetailContainerFragment.requireView().findViewById<View>(R.id.floating_action).visibility = View.INVISIBLE
        goodsDetailBehavior?.setTopAndBottomOffset(0)
        val currentFragment = mFragmentList[currentPosition]
        if (currentFragment is OnScrollToTopListener) {
            (currentFragment as OnScrollToTopListener).onScrollToTop()
        }
    }

    /**
     * When the goods allow comments, the presenter decides; it calls goSendComment on success.
     * Otherwise a tip says only one comment is allowed per order.
     */
    private fun onCommentClick(v: Void?) {
        if (goodsBean.isCan_comment) {
            mPresenter.checkCanComment(goodsBean)
        } else {
            showAuditTipPopupWindow(getString(R.string.one_order_can_comment_once))
        }
    }

    private fun onChatClick(v: Void?) {
        // A non-empty deleted_at marks deleted goods. Chat and collect are then refused with a
        // warning.
        if (TextUtils.isEmpty(goodsBean.deleted_at)) {
            ChatActivity.startChatActivity(mActivity, goodsBean.user_id.toString(), 1, goodsBean)
        } else {
            showSnackWarningMessage(getString(R.string.goods_had_deleted))
        }
    }

    private fun onCollectClick(v: Void?) {
        if (TextUtils.isEmpty(goodsBean.deleted_at)) {
            mPresenter.doCollect(goodsBean)
        } else {
            showSnackWarningMessage(getString(R.string.goods_had_deleted))
        }
    }

    /**
     * For member goods, bindMemberButtons labels this button as add-to-cart, so it takes the cart
     * path. For other types it goes to the order page with isFromOrigin left false.
     */
    private fun onBuyOriginClick(v: Void?) {
        checkBuyConditionIsOk(isAddShoppingCart = goodsBean.type == "member")
    }

    private fun onBeVipClick(v: Void?) {
        VipActivity.start(mActivity)
    }

    private fun onBuyClick(v: Void?) {
        checkBuyConditionIsOk()
    }

    private fun onInShopClick(v: Void?) {
        PersonalCenterFragment.startToPersonalCenter(mActivity, goodsBean.user, "tab_position_goods")

    }

    /**
     * Passes a copy of every store, not the three shown in the header, to the store list page.
     */
    private fun onAllStoresClick(v: Void?) {
        val storeBeans = ArrayList<StoreBean>()
        storeBeans.addAll(goodsBean.stores?:arrayListOf())
        GoodsStoreListActivity.startForResult(mActivity, storeList = storeBeans, requestCode = 0)
    }
    private fun onBackClick(v: Void?) {
        setLeftClick()
    }
    private fun onShoppingCartClick(v: Void?) {
        ShoppingCartActivity.start(mActivity)
    }
    private fun onShareClick(v: Void?) {
        mPresenter.share(goodsBean)
    }

    private fun onMoreClick(v: Void?) {
        showGoodsActionPopup()
    }

    private fun switchToVideoBanner(v: Void?) {
        vpBanner.setCurrentItem(BANNER_VIDEO_INDEX, false)
    }

    override fun setToolBarRightLeftImage(resImg: Int, color: Int) {
        iv_share.setImageDrawable(UIUtils.tintCompoundDrawables(context, resImg, color))
    }



    /**
     * The photo selector is built once and reused by later popups, and onActivityResult forwards
     * results to it. The action popup is rebuilt on every call.
     */
    private fun showSendDynamicPopup() {
        if (mPhotoSelector == null) {
            mPhotoSelector = DaggerPhotoSelectorImplComponent
                    .builder()
                    .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
                    .build().photoSelectorImpl()
        }
        sendActionPopup = ActionPopupWindow.builder()
                .with(mActivity)
                .item1Str(getString(R.string.send_word_dynamic))
                .item2Str(getString(R.string.send_image_dynamic))
                .item3Str(getString(R.string.send_vidoe))
                .bottomStr(getString(R.string.cancel))
                .item1ClickListener { this.onSendWordClick() }
                .item2ClickListener { this.onSendImageClick() }
                .item3ClickListener { this.onSendVideoClick() }
                .bottomClickListener { this.onSendCancelClick() }
                .build()
        sendActionPopup!!.show()
    }

    private fun onSendWordClick() {
        sendActionPopup!!.hide()
        shareGoodsToDynamic()
    }

    private fun onSendImageClick() {
        sendActionPopup!!.hide()
        // This static page name is the marker the sendDynamicPhotFirstOpenSendDynamicPage
        // subscriber checks, so that only this page handles the picker result. At most nine photos
        // can be picked.
        PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = GoodsDetailContainerFragment::class.java.simpleName
        mPhotoSelector!!.getPhotoListFromSelector(9, null)
    }

    private fun onSendVideoClick() {
        sendActionPopup!!.hide()
        // Recording a video needs camera, microphone and storage permission together. A denial
        // shows a warning in onVideoPermissionResult.
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe { aBoolean -> onVideoPermissionResult(aBoolean!!) }
    }

    private fun onVideoPermissionResult(aBoolean: Boolean) {
        if (aBoolean) {
            // Below 100 of available space, as measured by DeviceUtils, the flow stops with a
            // storage error.
            if (DeviceUtils.getSDCardAvailableSize() >= 100) {
                // A saved draft under "video_dynamic" whose file still exists is resumed with this
                // goods attached. Otherwise the video picker opens with the goods.
                val sendDynamicDataBean = SharePreferenceUtils.getObject(mActivity, "video_dynamic") as SendDynamicDataBean?
                if (isVideoFileReady(sendDynamicDataBean)) {
                    sendDynamicDataBean!!.setGoodsBean(goodsBean)
                    SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
                } else {
                    VideoSelectActivity.start(mActivity, false, goodsBean)
                }
            } else {
                showSnackErrorMessage(getString(R.string.storage_no_free))
            }
        } else {
            showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_and_storage_permisssion))
        }
    }

    private fun onSendCancelClick() {
        sendActionPopup!!.hide()
    }

    /**
     * The popup items depend on the viewer. Edit appears only for the owner, delete for the owner
     * or a shop admin, report only for other users, and the two top-pinning toggles only for
     * admins. An empty label is passed wherever an action does not apply.
     */
    private fun showGoodsActionPopup() {
        val isMine = goodsBean.user_id == AppApplication.getMyUserId()
        val hasShopAdmin = TSUerPerMissonUtil.getInstance().hasShopAdmin()
        val goodsManageVisibility = isMine || hasShopAdmin
        // A non-empty topped_at means the goods is pinned everywhere, and a non-empty
        // category_topped_at means it is pinned in its category. Either one flips the matching
        // item to its cancel label.
        val isTopToAll = !(goodsBean.topped_at == null || goodsBean.topped_at.isEmpty())
        val isTopToClassify = !(goodsBean.category_topped_at == null || goodsBean.category_topped_at.isEmpty())
        goodsActionPopup = ActionPopupWindow.builder()
                .with(mActivity)
                .item1Str(getString(if (isMine) R.string.edit else R.string.empty))
                .item2Str(getString(if (goodsManageVisibility) R.string.delete else R.string.empty))
                .item3Str(getString(if (isMine || hasShopAdmin) R.string.empty else R.string.report))
                .item4Str(if (hasShopAdmin) getString(if (isTopToAll) R.string.cancel_goods_top_to_all else R.string.goods_top_to_all) else "")
                .item5Str(if (hasShopAdmin) getString(if (isTopToClassify) R.string.cancel_goods_top_to_classify else R.string.goods_top_to_classify) else "")
                .item1ClickListener { this.onEditGoodsClick() }
                .item2ClickListener { this.onDeleteGoodsClick(hasShopAdmin) }
                .item3ClickListener { this.onReportGoodsClick() }
                .item4ClickListener { this.onTopAllClick(isTopToAll) }
                .item5ClickListener { this.onTopClassifyClick(isTopToClassify) }
                .item6ClickListener { this.onShareMenuClick() }
                .bottomStr(getString(R.string.cancel))
                .bottomClickListener { this.onCancelMenuClick() }
                .build()
        goodsActionPopup!!.show()
    }

    private fun onEditGoodsClick() {
        goodsActionPopup!!.dismiss()
        SendGoodsActivity.startForEdit(mActivity, goodsBean, REQUEST_CODE_EDIT_GOODS)
    }

    private fun onDeleteGoodsClick(hasShopAdmin: Boolean) {
        goodsActionPopup!!.dismiss()
        // Asks for confirmation first, and only the confirm callback reaches the presenter. The
        // admin flag is carried through to deleteGoods.
        showDeleteTipPopupWindow(getString(R.string.delete_goods), { this.deleteGoodsConfirmed(hasShopAdmin) }, true)
    }

    private fun onReportGoodsClick() {
        var coverUrl = ""
        // Uses the first photo's image URL as the report cover. An empty photo list or a missing
        // image leaves the cover empty instead of aborting the report.
        try {
            coverUrl = goodsBean.photos[0].image.url ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }

        ReportActivity.startReportActivity(context, ReportResourceBean(goodsBean.user, goodsBean.id!!.toString() + "", goodsBean.title, coverUrl, goodsBean.top_text, ReportType.GOODS))
        goodsActionPopup!!.dismiss()
    }

    /**
     * Opens the send page with the goods attached and no photos. The dynamic type here is 1, while
     * getPhotoSuccess uses 0 when photos are attached.
     */
    private fun shareGoodsToDynamic() {
        val dynamicDataBean = SendDynamicDataBean()
        dynamicDataBean.setDynamicBelong(0)
        dynamicDataBean.setDynamicType(1)
        dynamicDataBean.setGoodsBean(goodsBean)
        SendDynamicActivity.startToSendDynamicActivity(context, dynamicDataBean)
    }

    private fun onTopAllClick(isTopToAll: Boolean) {
        mPresenter.topAllOrCancel(isTopToAll, goodsBean)
        goodsActionPopup!!.dismiss()
    }

    private fun onTopClassifyClick(isTopToClassify: Boolean) {
        mPresenter.topClassifyOrCancel(isTopToClassify, goodsBean)
        goodsActionPopup!!.dismiss()
    }

    private fun onShareMenuClick() {
        mPresenter.share(goodsBean)
        goodsActionPopup!!.dismiss()
    }

    private fun onCancelMenuClick() {
        goodsActionPopup!!.dismiss()
    }


    private fun deleteGoodsConfirmed( hasShopAdmin: Boolean) {
        mPresenter.deleteGoods(goodsBean, hasShopAdmin)
    }

    /**
     * When ShopUtils reports no purchase condition to show, the presenter check is skipped and the
     * success path runs directly, using the contract's default for the last flag. Otherwise the
     * presenter checks the conditions and calls checkBuyConditionSuccess itself.
     */
    private fun checkBuyConditionIsOk(isFromOrigin: Boolean = false, isAddShoppingCart: Boolean = false) {
        if (!ShopUtils.checkGoodsConditionShow(goodsBean)) {
            checkBuyConditionSuccess(goodsBean, isFromOrigin, isAddShoppingCart)
        } else {
            mPresenter.checkBuyCondition(goodsBean, isFromOrigin, isAddShoppingCart)
        }
    }

    /**
     * Goods with SKUs open a single-choice option picker priced for the logged-in user. Goods
     * without SKUs are added to the cart with no option.
     */
    private fun showBuyOptions() {
        if (goodsBean.sku != null && !goodsBean.sku.isEmpty()) {
            chooseOptionsPopup = ChooseOptionsPopWindwow.builder()
                .with(mActivity)
                .bindData(goodsBean.sku)
                .currentPrice(GoodsBean.getUserPrice(goodsBean, AppApplication.getCurrentLoginAuth().user))
                .isMultipleChoose(false)
                .setOnSureClickListener { value -> onOptionsSure(value) }
                .build()
            chooseOptionsPopup?.show()
        } else {
            handleAddToShoppingCart(null)
        }
    }

    /**
     * Only the first chosen option's name is sent. Confirming with nothing chosen keeps the picker
     * open and shows a warning.
     */
    private fun onOptionsSure(value: List<GoodsOptionBean>) {
        if (!value.isEmpty()) {
            handleAddToShoppingCart(value[0].name)
            chooseOptionsPopup?.dismiss()
        } else {
            showSnackWarningMessage(getString(R.string.please_choose_options))
        }
    }

    /**
     * Adds the goods' minimum order quantity, or 1 when no minimum is set. For example,
     * order_min_qty 3 adds 3, and 0 adds 1. A null id is sent as 0.
     */
    private fun handleAddToShoppingCart(option: String? = null) {
        mPresenter.addToShoppingCart(goodsBean.id ?: 0L, if (goodsBean.order_min_qty > 0) goodsBean.order_min_qty else 1, option)
    }

    /**
     * Binds the title, the score badge, the comment tab label and the price block. The badge
     * overlays the start of the title, so the title is indented by the badge width.
     */
    private fun bindGoodsInfo() {
        val goodsScore = goodsBean.mineEarnScore
        if (goodsScore > 0) {
            ll_score.visibility = VISIBLE
            val moneyPrice = SpanUtils.getBuilder(mActivity, goodsScore.toString(), false)
                .setAbsoluteSize(9)
                .append(getString(R.string.defualt_golde_name), true)
                .create()
            tv_save_money_price.text = moneyPrice
            LogUtils.d("ll_score width : " + ll_score.width)
            // Before layout, the badge width is still 0. The indent is then estimated from the
            // widths of a one-character symbol and the score text plus 13dp, and the small spacing
            // is added on top.
            var leadingMargin = ll_score.width
            if (leadingMargin <= 0) {
                val measureTextSymbol = tv_save_money_price.paint.measureText("赚")
                val tv_save_money = tv_save_money_price.text.toString()
                val measureTextMoney = tv_save_money_price.paint.measureText(tv_save_money)
                leadingMargin = (measureTextSymbol + measureTextMoney + ConvertUtils.dp2px(mActivity, 13f)).roundToInt()
            }
            LogUtils.d("leadingMargin : " + leadingMargin)
            val builder = SpanUtils.getBuilder(mActivity, goodsBean.title, true)
                .setLeadingMargin(leadingMargin + resources.getDimensionPixelOffset(R.dimen.spacing_small), 0)
                .create()
            tv_goods_name.text = builder
        } else {
            ll_score.visibility = GONE
            tv_goods_name.text = goodsBean.title
        }
        tv_name.text = goodsBean.title
        val commentNum = goodsBean.comments_count
        // With no comments, the tab shows its plain label. Otherwise it shows the count formatted
        // by ConvertUtils.numberConvert.
        val tabTitle = if (commentNum <= 0) {
            getString(R.string.goods_comment)
        } else {
            getString(R.string.comment_num_format, ConvertUtils.numberConvert(goodsBean.comments_count.toInt()))
        }
        tv_tab_comment.text = tabTitle
        bindPriceByType()
    }

    override fun showLeftTopLoading() {
        iv_goods_detail_refresh.visibility = VISIBLE
        (iv_goods_detail_refresh.drawable as AnimationDrawable).start()
    }

    override fun hideLeftTopLoading() {
        iv_goods_detail_refresh.visibility = GONE
        (iv_goods_detail_refresh.drawable as AnimationDrawable).stop()
    }

    /**
     * Runs before initData fills the bean, so it only sets up layout. The deleted overlay and the
     * buyer tip are pushed below the toolbar plus status bar, and the banner is made square by
     * setting its height to the screen width.
     */
    override fun initView(rootView: View) {
        tv_name.setTextColor(Color.BLACK)
        initClickListeners()
        adjustToolbarForStatusBar()
        val statuBarHeight = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity)
        val failParams = fl_deleted.layoutParams as RelativeLayout.LayoutParams
        failParams.setMargins(0, statuBarHeight, 0, 0)
        val screenWidth = DeviceUtils.getScreenWidth(mActivity)
        vp_banner_fragment.layoutParams.height = screenWidth
        val tipParams = ll_goods_buy_tip.layoutParams as RelativeLayout.LayoutParams
        tipParams.setMargins(resources.getDimensionPixelOffset(R.dimen.spacing_mid), statuBarHeight + resources.getDimensionPixelOffset(R.dimen.spacing_mid), resources.getDimensionPixelOffset(R.dimen.spacing_large), 0)
        initStoreRecycler()
    }


    /**
     * Replaces the base class setup of the tab toolbar and pager. bindGoodsDetail calls it when
     * asked to initialise the pager. The page listener keeps currentPosition in step with the
     * selected tab.
     */
    override fun initViewPager(rootView: View) {
        mTsvToolbar = rootView.findViewById(R.id.tsv_toolbar)
        mVpFragment = rootView.findViewById(R.id.vp_fragment)
        mTsvToolbar.setXOffset(xOffset)
        mTsvToolbar.setYOffset(yOffset)
        mTsvToolbar.setTabChoosedTextSize(getTabChoosedTextSize())
        mTsvToolbar.showDivider(false)
        mTsvToolbar.setDefaultTabLinehegiht(setDefaultTabLineHeight())
        //初始化TabView
        mTsvToolbar.setAdjustMode(isAdjustMode)
        mTsvToolbar.setTabSpacingStart(tabSpacing())
        mTsvToolbar.setIndicatorMode(setIndicatorMode())
        mTsvToolbar.setLeftClickListener(this
        ) { onTabLeftClick() }
        mTsvToolbar.initTabView(mVpFragment, initTitles())
        mTsvToolbar.setLeftImg(0) // 去除箭头
        // init views/fragment
        tsViewPagerAdapter = TSViewPagerAdapter(childFragmentManager)

        tsViewPagerAdapter.bindData(initFragments())
        mVpFragment.adapter = tsViewPagerAdapter
        // Keeps both the detail and comment tabs alive when switching between them.
        mVpFragment.offscreenPageLimit = 2
        updateTabTextColors(TAB_DETAIL_INDEX)
        mVpFragment.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                onDetailPageSelected(position)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onDetailPageSelected(position: Int) {
        updateTabTextColors(position)
    }

    /**
     * Grows the toolbar by the status bar height and pads its top by the same amount, so the
     * content sits below the status bar.
     */
    private fun adjustToolbarForStatusBar() {
        if (setUseSatusbar()) {
            val toolbarView = rl_toolbar
            val toolbarParams = toolbarView.layoutParams
            toolbarParams.height = resources.getDimensionPixelOffset(R.dimen.toolbar_height) + DeviceUtils.getStatuBarHeight(mActivity)
            toolbarView.setPadding(toolbarView.paddingLeft, DeviceUtils.getStatuBarHeight(mActivity), toolbarView.paddingRight, toolbarView.paddingBottom)
        }
    }

    private fun onTabLeftClick() {
        setLeftClick()
    }

    /**
     * A saved draft counts only when its video file still exists on disk.
     */
    private fun isVideoFileReady(sendDynamicDataBean: SendDynamicDataBean?): Boolean {
        return sendDynamicDataBean != null && FileUtils.isFileExists(sendDynamicDataBean.videoInfo.getPath())
    }



    /**
     * Picked photos become the preview photos of a new dynamic of type 0 with this goods attached.
     */
    override fun getPhotoSuccess(photoList: List<ImageBean>) {
        val sendDynamicDataBean = SendDynamicDataBean()
        sendDynamicDataBean.setDynamicBelong(0)
        sendDynamicDataBean.setDynamicPrePhotos(photoList)
        sendDynamicDataBean.setDynamicType(0)
        sendDynamicDataBean.setGoodsBean(goodsBean)
        SendDynamicActivity.startToSendDynamicActivity(context, sendDynamicDataBean)
    }

    override fun getPhotoFailure(errorMsg: String) {}



    override fun goSendComment() {
        showSendDynamicPopup()
    }

    /**
     * Reloads the goods on every resume, so edits made elsewhere show up. The last flag asks for a
     * banner rebuild while the bean still has no photos.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.updateCurrentGoods(goodsBean, false, false, goodsBean.photos == null || goodsBean.photos.isEmpty())
    }

    @Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
    fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent) {
        // The same event can come from any page that opened the picker. Only the page recorded in
        // CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME forwards it, as request code 1000 with RESULT_OK.
        if (mPhotoSelector != null && GoodsDetailContainerFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
            mPhotoSelector!!.onActivityResult(1000, Activity.RESULT_OK, data)
        }
    }


    /**
     * Applies an edit broadcast under "goods_updated" only when it is for the goods shown here. It
     * rebuilds the banner but not the tab pager. The edited bean must carry an id.
     */
    @Subscriber(tag = "goods_updated")
    fun goodsEdited(goodsBean: GoodsBean?) {
        if (goodsBean == null) {
            return
        }
        val currentId = this.goodsBean.id
        val editedId = goodsBean.id!!
        if (currentId != null && currentId == editedId) {
            updateCurrentGoods(goodsBean, false, true)
        }
    }

    override fun getBodyLayoutId(): Int {
        return R.layout.fragment_goods_detail_container
    }

    override fun setUseStatusView(): Boolean {
        return false
    }

    override fun setToolBarLeftImage(resImg: Int) {
        iv_back.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg))
    }

    override fun setToolBarRightImage(resImg: Int) {
        iv_more.setImageDrawable(UIUtils.getCompoundDrawables(context, resImg))
    }

    override fun setToolBarLeftImage(resImg: Int, color: Int) {
        iv_back.setImageDrawable(UIUtils.tintCompoundDrawables(context, resImg, color))
    }

    override fun setToolBarRightImage(resImg: Int, color: Int) {
        iv_more.setImageDrawable(UIUtils.tintCompoundDrawables(context, resImg, color))
    }

    /**
     * isFollower alone shows "followed", isFollower together with isFollowing shows "followed each
     * other", and anything else shows the follow button style.
     */
    override fun updateFollowState() {
        val isFollowed = this.goodsBean.user.isFollower
        val isFollowing = this.goodsBean.user.isFollowing
        val tvFollow = iv_user_follow
        if (isFollowed) {
            if (!isFollowing) {
                tvFollow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke)
                tvFollow.setText(R.string.followed)
            } else {
                tvFollow.setBackgroundResource(R.drawable.shape_button_user_followed_stroke)
                tvFollow.setText(R.string.followed_eachother)
            }
            tvFollow.setTextColor(SkinUtils.getColor(R.color.normal_for_assist_text))
        } else {
            tvFollow.setBackgroundResource(R.drawable.shape_button_user_follow_stroke)
            tvFollow.setText(R.string.follow)
            tvFollow.setTextColor(SkinUtils.getColor(R.color.important_for_content))
        }
    }

    private fun setShoppingCartIcon(resImg: Int, color: Int) {
        iv_shopping_cart.setImageDrawable(UIUtils.tintCompoundDrawables(context, resImg, color))
    }

    /**
     * Starts the rotating last-buyer tip at index 0. It starts only when buyers were returned and
     * the goods has orders.
     */
    override fun showGoodsBuedOrderSubtitles(data: List<UserInfoBean>) {
        if (!data.isEmpty() && goodsBean.orders_count != 0L) {
            bindLastBuyerTip(0, data)
        }
    }

    override fun onCommentHide() {}

    /**
     * Deleted goods are refused. When fullCondition is set, or ShopUtils says a condition applies,
     * the limit tip is shown instead of proceeding. Otherwise the buy flow continues to the order
     * page or the cart.
     */
    override fun checkBuyConditionSuccess(data: GoodsBean, isFromOrigin: Boolean, isAddShoppingCart: Boolean, fullCondition: Boolean) {
        if (TextUtils.isEmpty(data.deleted_at)) {
            if (fullCondition || ShopUtils.checkGoodsConditionShow(data)) {
                val buyTip = ShopUtils.getBuyGoodsConditionWithDoneTip(context, data)
                showGoodsBuyLimitPop(buyTip)
            } else {
                goBuyGoodsPage(isFromOrigin, isAddShoppingCart)
            }
        } else {
            showSnackWarningMessage(getString(R.string.goods_had_deleted))
        }
    }

    private fun showGoodsBuyLimitPop(buyTip: String?) {
        buyLimitPopup = ActionPopupWindow.builder()
                .desStr(buyTip)
                .bottomStr(getString(R.string.get_it))
                .isOutsideTouch(true)
                .isFocus(true)
                .with(activity)
                .bottomClickListener { this.onBuyLimitKnownClick() }
                .build()
        buyLimitPopup!!.show()
    }

    override fun usePermisson(): Boolean {
        return true
    }

    /**
     * Dismisses every popup this page may have opened, detaches the comment sheet callback, and
     * cancels the buyer tip animation, which would otherwise keep scheduling the next tip, before
     * the views go away.
     */
    override fun onDestroyView() {
        dismissPop(chooseOptionsPopup)
        dismissPop(buyLimitPopup)
        dismissPop(goodsActionPopup)
        dismissPop(sendActionPopup)
        dismissPop(payReadingPopup)
        if (commentFragment != null) {
            commentFragment!!.setBottomSheetCallback(null)
        }
        commentFragment = null
        ll_goods_buy_tip.animate()?.cancel()
        super.onDestroyView()
    }

    /**
     * The cart path first shows the goods' purchase notice when buying_read is non-empty, and only
     * its right button continues to the option picker. The order path passes the bean and
     * isFromOrigin under the keys "goods_data" and "is_origin".
     */
    private fun goBuyGoodsPage(isFromOrigin: Boolean, isAddShoppingCart: Boolean = false) {
        if (isAddShoppingCart) {
            if (goodsBean.buying_read != null && !goodsBean.buying_read.isEmpty()) {
                showBuyingReadingPop(goodsBean.buying_read, object : PayReadingPopWindow.CenterPopWindowItemClickListener {
                    override fun onLeftClicked() {}
                    override fun onRightClicked() {
                        showBuyOptions()
                    }
                })
            } else {
                showBuyOptions()
            }
        } else {
            val intent = Intent(mActivity, GoodsOrderActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("goods_data", goodsBean)
            bundle.putBoolean("is_origin", isFromOrigin)
            intent.putExtras(bundle)
            startActivity(intent)
        }
    }

    private fun showBuyingReadingPop(buying_read: String, l: PayReadingPopWindow.CenterPopWindowItemClickListener) {
        payReadingPopup = PayReadingPopWindow.builder()
                .isFocus(false)
                .desStr(buying_read)
                .isOutsideTouch(true)
                .with(activity)
                .buildCenterPopWindowItem1ClickListener(l)
                .build()
        payReadingPopup!!.show()
    }

    private fun onBuyLimitKnownClick() {
        buyLimitPopup!!.hide()
    }

    override fun setUseRewardSuccessView(): Boolean {
        return true
    }

    /**
     * Forwards sheet movement to the comment fragment. A slide offset of exactly 0 counts as
     * collapsed and exactly 1 as expanded. Reaching the hidden state hides the fragment with a
     * transaction, so showCommentView can show it again later.
     */
    inner class BottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            if (slideOffset == 0f) {
                onCommentHide()
                commentFragment?.onBottomSheetCollapsed()
            } else if (slideOffset == 1f) {
                if (commentFragment != null) {
                    commentFragment!!.onBottomSheetExpanded()
                }
            }
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (commentFragment != null && newState == BottomSheetBehavior.STATE_HIDDEN) {
                val fragmentManager = fragmentManager
                if (fragmentManager != null) {
                    val bottonTransaction = fragmentManager.beginTransaction()
                    bottonTransaction.hide(commentFragment!!)
                    bottonTransaction.commit()
                }
            }
        }
    }

    /**
     * A null dynamic or a dynamic without an id is ignored. The first call creates the comment
     * fragment from a "dynamic" bundle and adds it to comment_content. Later calls show the
     * existing fragment, reload it only when the dynamic id differs from the last one, and open
     * the sheet.
     */
    override fun showCommentView(activeFeedsBean: DynamicDetailBean?, position: Int, mOnCommentCountUpdateListener: CommentFragment.OnCommentCountUpdateListener) {
        if (activeFeedsBean == null || activeFeedsBean.id == null) {
            return
        }
        if (commentFragment == null) {
            val bundle = Bundle()
            bundle.putParcelable("dynamic", activeFeedsBean)
            commentFragment = DynamicCommentFragment.newInstance(bundle)
        } else {
            commentFragment!!.setDynamicDetailBean(activeFeedsBean)
        }
        commentFragment!!.setOnCommentCountUpdateListener(mOnCommentCountUpdateListener)
        commentFragment!!.setOnCommentHideListener(this)
        commentFragment!!.setBottomSheetCallback(BottomSheetCallback())
        // The parent's fragment manager hosts the sheet. Without one, nothing is shown and
        // dynamicId is not updated.
        val manager = fragmentManager ?: return
        if (!commentFragment!!.isAdded) {
            val bottonTransaction = manager.beginTransaction()
            bottonTransaction.add(R.id.comment_content, commentFragment!!)
            bottonTransaction.commit()
        } else {
            val bottonTransaction = manager.beginTransaction()
            bottonTransaction.show(commentFragment!!)
            bottonTransaction.commit()
            if (dynamicId != activeFeedsBean.id) {
                commentFragment!!.updateDynamic(activeFeedsBean)
            }
            commentFragment!!.showBottomSheet()
        }
        dynamicId = activeFeedsBean.id!!
    }


    /**
     * Presenter callback after a reload. It replaces the bean, rebinds, and hands the new bean to
     * the detail tab at index 0 when the tab list exists.
     */
    override fun updateCurrentGoods(data: GoodsBean, isNeedInitViewPager: Boolean, isNeedRefreshBanner: Boolean) {
        goodsBean = data
        bindGoodsDetail(isNeedInitViewPager, isNeedRefreshBanner)
        if (mFragmentList == null) {
            return
        }
        if (mFragmentList[0] != null) {
            val frag = mFragmentList[0]
            if (frag is GoodsDetailFragment) {
                (frag as GoodsDetailFragment).updateGoodsBean(goodsBean)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to the photo selector only after it has been built in
        // showSendDynamicPopup.
        if (mPhotoSelector != null) {
            mPhotoSelector!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun updateCollection(collection: Boolean) {
        goodsBean.isLiked = collection
        bindCollectionState()
    }

    private fun bindCollectionState() {
        iv_collect.setImageResource(if (goodsBean.isLiked) R.mipmap.ico_goods_collected else R.mipmap.ico_goods_collect)
        bt_collect.text = getString(if (goodsBean.isLiked) R.string.dynamic_list_collected_dynamic else R.string.dynamic_list_collect_dynamic)
    }

    /**
     * Replaces the bean without rebinding any view. The next bind call shows it.
     */
    override fun updateCurrentGoodsData(mGoodsBean: GoodsBean) {
        goodsBean = mGoodsBean
    }

    /**
     * Switches to a dark back icon on a white toolbar and covers the content with the deleted
     * overlay.
     */
    override fun goodsHasBeDeleted() {
        setToolBarLeftImage(R.mipmap.ico_title_back_black)
        rl_toolbar.setBackgroundResource(R.color.white)
        fl_deleted.visibility = View.VISIBLE
    }

    /**
     * A visible comment sheet is hidden first and the press is consumed. With a video banner, the
     * result of the video fragment at index 0 is returned as-is, even if that fragment does not
     * consume the press.
     */
    override fun onBackPressed(): Boolean {
        if (commentFragment != null && commentFragment!!.isAdded && commentFragment!!.isVisible) {
            commentFragment?.hideBottomSheet()
            return true
        }
        if (hasVideoPhoto()) {
            return bannerFragments[0].onBackPressed()
        }
        return super.onBackPressed()
    }

    /**
     * Wraps the index to 0 when it passes the list size or the order count. For example, with
     * three buyers and orders_count 2, the tips go 0, 1, 0, 1.
     */
    private fun bindLastBuyerTip(index: Int, bean: List<UserInfoBean>) {
        var currentIndex = index
        if (currentIndex >= bean.size) {
            currentIndex = 0
        } else if (currentIndex.toLong() >= goodsBean.orders_count) {
            currentIndex = 0
        }
        val userInfo = bean[currentIndex]
        ImageUtils.loadCircleUserHeadPic(userInfo, iv_last_goods_buy_user_avatar)
        tv_goods_buy_tip.text = getString(R.string.goods_order_subtitles_format, userInfo.name, TimeUtils.getTimeFriendlyNormal(userInfo.updated_at))
        // One cycle is a 4000 ms delay followed by a 500 ms fade-in. showBuyerTipThenNext then
        // waits 2200 ms, fades out in 500 ms, and moves to the next index, so each buyer takes
        // about 7.2 s.
        ll_goods_buy_tip.animate()
                .alpha(1f)
                .setDuration(500L)
                .setStartDelay(4000L)
                .withEndAction { showBuyerTipThenNext(currentIndex, bean) }
                .start()
    }

    private fun showBuyerTipThenNext(index: Int, bean: List<UserInfoBean>) {
        ll_goods_buy_tip.animate()
                .alpha(0f)
                .setDuration(500L)
                .setStartDelay(2200L)
                .withEndAction { showNextBuyerTip(index, bean) }
                .start()
    }

    private fun showNextBuyerTip(index: Int, bean: List<UserInfoBean>) {
        bindLastBuyerTip(index + 1, bean)
    }

    private fun openMapNavigation(endPoint: LatLng, address: String) {
        Observable.create<List<Pair<String, String>>>({ emitter -> loadMapApps(emitter) }, Emitter.BackpressureMode.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mapList ->
                onMapAppsLoaded(endPoint, address, mapList)
            }, { throwable ->
                onMapError(throwable)
            }, {
                onMapComplete()
            })
    }

    private fun loadMapApps(emitter: Emitter<List<Pair<String, String>>>) {
        val mapList = MapUtils.getInstallMapList(mActivity)
        emitter.onNext(mapList)
        emitter.onCompleted()
    }

    private fun onMapAppsLoaded(endPoint: LatLng, address: String, mapList: List<Pair<String, String>>?) {
        if (mapList.isNullOrEmpty()) {
            return
        }
        if (mapList.size == 1) {
            MapUtils.openMapNavi(mActivity, endPoint, mapList[0].first, address)
            return
        }
        showSelectMapAppPop(mapList) { pkgName ->
            openMapNaviWithApp(endPoint, address, pkgName)
        }
    }

    private fun onMapError(throwable: Throwable) {
        // 加载失败
    }

    private fun onMapComplete() {
        // 完成
    }

    private fun openMapNaviWithApp(endPoint: LatLng, address: String, pkgName: String) {
        MapUtils.openMapNavi(mActivity, endPoint, pkgName, address)
    }

    /**
     * Caches the config for later binds and redraws the member price with it.
     */
    override fun getVipConfigSuccess(data: VipConfigBean) {
        vipConfig = data
        bindMemberPrice(data)
    }

    /**
     * Member goods need the VIP config for their tier names. It is fetched on demand, and drawing
     * waits for getVipConfigSuccess. Score goods are drawn at once. Other types leave both price
     * blocks untouched.
     */
    private fun bindPriceByType() {
        val type = goodsBean.type
        if (type == "member") {
            if (vipConfig != null) {
                bindMemberPrice(vipConfig!!)
            } else {
                mPresenter.getVipCongifgBean()
            }
        } else if (type == "score") {
            bindScorePrice()
        }
    }

    /**
     * Shows the member price block and hides the score block.
     */
    private fun bindMemberPrice(vipConfig: VipConfigBean) {
        bindMemberButtons()
        ll_exchange_goods_price_container.visibility = GONE
        ll_member_goods_price_container.visibility = VISIBLE

        // price
        val marketPrice = goodsBean.market_price
        // The second price is the market price minus extra.mine, clamped at 0. For example, 10000
        // minus 8000 gives 2000, and 5000 minus 8000 gives 0.
        val originPrice = marketPrice - goodsBean.extra.mine
        tv_member_goods_orgin_price.text = ColorPhrase.from(
                getString(R.string.member_price_tip_format, ShopUtils.convertPriceToStr(requireContext(), goodsBean.market_price),
                        ShopUtils.convertPriceToStr(requireContext(), if (originPrice < 0) 0L else originPrice)))
                .withSeparator("[]")
                .innerColor(ContextCompat.getColor(requireContext(), R.color.important_for_content))
                .outerColor(ContextCompat.getColor(requireContext(), R.color.colorW3))
                .format()
        // tip
        tv_member_sale_num.text = getString(R.string.sale_num_format, ConvertUtils.numberConvert(goodsBean.orders_count.toInt()))
        // Logistics goods show the freight when it is positive and the member-exclusive text
        // otherwise. Self-pickup-only goods show the pickup text. Any purchase limit is appended
        // after a dot separator.
        var otherDes = ""
        if (goodsBean.is_logistics == 1 || goodsBean.is_logistics == 1 && goodsBean.is_own_take == 1) {
            otherDes = if (goodsBean.freight > 0) {
                getString(R.string.freight_format_with_dot, ShopUtils.convertPriceToStr(
                        requireContext(), goodsBean.freight.toLong()))
            } else {
                getString(R.string.member_exclusive)
            }
        } else if (goodsBean.is_own_take == 1) {
            otherDes = getString(R.string.only_own_take)
        }
        val limitDes = SendGoodsFragment.buildLimitTip(requireContext(), goodsBean.order_min_qty, goodsBean.buy_limit_days, goodsBean.buy_limit_qty, "")
        if (!limitDes.isEmpty()) {
            otherDes = "$otherDes  ·  $limitDes"
        }
        tv_member_othre_des.text = otherDes
        // Each tier row appears only when that tier's price exists. The savings are the market
        // price minus the tier price, clamped at 0, and are labelled with the tier name from the
        // VIP config.
        if (goodsBean.extra.low != null) {
            ll_member_low.visibility = VISIBLE
            tv_member_low.text = ShopUtils.convertPriceDisplay(requireContext(), goodsBean.extra.low.toInt())
            val saveMoney = goodsBean.market_price - goodsBean.extra.low.toInt()
            tv_member_low_tip.text = getString(R.string.member_card_save_money_format,
                    vipConfig.config.low.name, ShopUtils.convertPriceToStr(requireContext(),
                    if (saveMoney < 0) 0L else saveMoney))
        } else {
            ll_member_low.visibility = GONE
        }
        if (goodsBean.extra.middle != null) {
            ll_member_middle.visibility = VISIBLE
            tv_member_middle.text = ShopUtils.convertPriceDisplay(requireContext(), goodsBean.extra.middle.toInt())
            val saveMoney = goodsBean.market_price - goodsBean.extra.middle.toInt()
            tv_member_middle_tip.text = getString(R.string.member_card_save_money_format,
                    vipConfig.config.middle.name, ShopUtils.convertPriceToStr(requireContext(),
                    if (saveMoney < 0) 0L else saveMoney))
        } else {
            ll_member_middle.visibility = GONE
        }

    }

    /**
     * Only member goods change the buttons here. The become-VIP prompt shows when the user is
     * logged out or not a member, and the secondary button becomes add-to-cart.
     */
    private fun bindMemberButtons() {
        if (goodsBean.type == "member") {
            if (AppApplication.getCurrentLoginAuth().user == null || !VipUtils.checkIsMember(AppApplication.getCurrentLoginAuth().user.vip)) {
                tv_be_vip.visibility = VISIBLE
            } else {
                tv_be_vip.visibility = GONE
            }
            bt_buy.text = getString(R.string.buy_now_use_money)
            bt_buy_origin.visibility = VISIBLE
            v_line_button.visibility = VISIBLE
            bt_buy_origin.text = getString(R.string.add_to_shopping_cart)
        }
    }

    /**
     * Score goods are paid partly in score and partly in money. The progress bar shows how much of
     * the required score the user already holds.
     */
    private fun bindScorePrice() {
        ll_exchange_goods_price_container.visibility = VISIBLE
        ll_member_goods_price_container.visibility = GONE
        // 当前用户拥有的积分
        val userScore = AppApplication.getCurrentLoginAuth()?.user?.currency?.sum ?: 0L

        // 获取所有需要支付的价格
        val fullPrice = goodsBean.price + mPresenter.currency2Fen(goodsBean.score)
        val currentPrice: Long
        val exchangeGoldNum: Long
        val spanTip: String
        val nowPrice: String
        val priceProgress: Int
        // When the user holds enough score, all of it is applied, so the money price equals
        // goodsBean.price and the bar is full.
        if (userScore >= goodsBean.score) {
            // 可以积分全额支付
            currentPrice = fullPrice - mPresenter.currency2Fen(goodsBean.score)
            exchangeGoldNum = goodsBean.score
            spanTip = ""
            nowPrice = getString(R.string.goods_now_price_format, ShopUtils.convertPriceToStr(context, currentPrice))
            priceProgress = 100
        } else {
            // Integer percent of the required score the user holds. For example, 200 of 500 gives
            // 40. A score of 0 is guarded to avoid dividing by zero.
            priceProgress = if (goodsBean.score == 0L) {
                0
            } else {
                (100 * userScore / goodsBean.score).toInt()
            }
            // Only the held score is applied. The rest of its value stays in the money price, and
            // the tip shows the missing score.
            currentPrice = fullPrice - mPresenter.currency2Fen(userScore)
            exchangeGoldNum = userScore
            spanTip = getString(R.string.goods_price_des_format_exchange, ShopUtils.convertPriceToStr(context, goodsBean.score - userScore))
            nowPrice = getString(R.string.goods_now_price_format, ShopUtils.convertPriceToStr(context, currentPrice))

        }
        val progressBar = pb_exchange_price
        // Animated progress needs API 24 and above, and older devices set the value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(priceProgress, true)
        } else {
            progressBar.progress = priceProgress
        }
        tv_exchange_bottom_total_price.text = ShopUtils.convertPriceDisplay(context, goodsBean.price)
        // Goods with no score price hide the score amount, its currency label and the plus sign,
        // leaving only the money price.
        if (goodsBean.score == 0L) {
            tv_exchange_bottom_gold.visibility = GONE
            tv_exchange_bottom_gold_tip.visibility = GONE
            tv_exchange_bottom_total_price_add.visibility = GONE
        } else {
            tv_exchange_bottom_gold.visibility = VISIBLE
            tv_exchange_bottom_gold_tip.visibility = VISIBLE
            tv_exchange_bottom_total_price_add.visibility = VISIBLE
            tv_exchange_bottom_gold.text = goodsBean.score.toString()
            tv_exchange_bottom_gold_tip.text = goldName
        }
        val originPrice = getString(R.string.goods_price_des_format, ShopUtils.convertPriceToStr(context, goodsBean.market_price),
                exchangeGoldNum, mPresenter.goldName, ShopUtils.convertPriceToStr(context, mPresenter.currency2Fen(exchangeGoldNum)))
        val pricePhrase = ColorPhrase.from(originPrice + spanTip).withSeparator("[]").innerColor(ContextCompat.getColor(requireContext(), R.color.important_for_content))
                .outerColor(ContextCompat.getColor(requireContext(), R.color.colorW3)).format()
        tv_exchange_goods_orgin_price.text = pricePhrase
        bt_buy_origin.textSize = 10f
        bt_buy_origin.text = nowPrice
        tv_exchange_sale_num.text = getString(R.string.sale_num_format, ConvertUtils.numberConvert(goodsBean.orders_count.toInt()))
        var otherDes = ""
        if (goodsBean.is_logistics == 1 || goodsBean.is_logistics == 1 && goodsBean.is_own_take == 1) {
            otherDes = if (goodsBean.freight > 0) {
                getString(R.string.freight_format_with_dot, ShopUtils.convertPriceToStr(
                        requireContext(), goodsBean.freight.toLong()))
            } else {
                getString(R.string.member_exclusive)
            }
        } else if (goodsBean.is_own_take == 1) {
            otherDes = getString(R.string.only_own_take)
        }
        val limitDes = SendGoodsFragment.buildLimitTip(requireContext(), goodsBean.order_min_qty, goodsBean.buy_limit_days, goodsBean.buy_limit_qty, "")
        if (!limitDes.isEmpty()) {
            otherDes = "$otherDes  ·  $limitDes"
        }
        tv_exchange_othre_des.text = otherDes
    }

    /**
     * True when there are no SKUs at all or when at least one SKU has stock. For example,
     * inventories [0, 2] give true, and [0, 0] give false.
     */
    private fun hasAvailableInventory(): Boolean {
        if (goodsBean.sku == null) {
            return true
        }
        if (goodsBean.sku.isEmpty()) {
            return true
        }
        for (item in goodsBean.sku) {
            if (item.inventory > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Implemented by tab fragments that can reload themselves on pull-to-refresh.
     */
    interface RefreshListener {
        fun onRefresh()
    }

    /**
     * Does nothing until initClickListeners has captured the behaviour. After that, it ends the
     * pull state and hides the spinner.
     */
    fun refreshGoodsDetailStopped() {
        if (goodsDetailBehavior != null) {
            goodsDetailBehavior!!.stopRefreshing()
            (iv_goods_detail_refresh.drawable as AnimationDrawable).stop()
            iv_goods_detail_refresh.visibility = View.INVISIBLE
        }
    }

    /**
     * Once the delete-success message times out, the page closes, because the goods no longer
     * exists.
     */
    override fun snackViewDismissWhenTimeOut(prompt: Prompt, message: String) {
        super.snackViewDismissWhenTimeOut(prompt, message)
        if (mActivity != null && prompt === Prompt.SUCCESS && getString(R.string.delete_success) == message) {
            mActivity.finish()
        }
    }

    companion object {

        /**
         * Request code for the edit page opened from the more menu.
         */
        private const val REQUEST_CODE_EDIT_GOODS = 0x422
        /**
         * The tab indexes match the order of the fragments built in initFragments.
         */
        private const val TAB_DETAIL_INDEX = 0
        const val TAB_COMMENT_INDEX = 1
        /**
         * The banner indexes match the order used by buildBannerFragments when both a video and
         * images exist.
         */
        private const val BANNER_VIDEO_INDEX = 0
        const val BANNER_IMAGE_INDEX = 1

        /**
         * The bundle is expected to carry the goods under "bundle_data_goods", which initData
         * reads.
         */
        fun newInstance(bundle: Bundle?): GoodsDetailContainerFragment {
            val fragment = GoodsDetailContainerFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Returns a resource id, not a pixel height. The tab toolbar resolves it.
     */
    override fun setDefaultTabLineHeight(): Int {
        return R.integer.line_height
    }

    override fun getTabChoosedTextSize(): Int {
        return R.dimen.size_content_comment
    }

    override fun tabSpacing(): Int {
        return resources.getDimensionPixelOffset(R.dimen.spacing_normal)
    }

    override fun setUseSatusbar(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean {
        return true
    }
}
