/*
 * Runs the form for publishing or editing one shop goods item. Inputs write straight into a
 * SendGoodsDataBean (sendData) as the user types: prices are stored in fen, and text that cannot
 * be parsed is stored as 0 or null. Child screens for brand, stores, buy limits and details return
 * through onActivityResult, and some of them replace sendData outright. photoList holds the video,
 * remote images, local picks and, while there is room, one empty ImageBean that serves as the add
 * cell. Next asks the presenter to verify the merchant first; checkMerchantSuccess resumes
 * publishGoods, which validates the form and hands sendData and the photo lists to
 * EditGoodsDetailActivity.
 */
package com.evratix.thinksnsplus.modules.shop.goods.send

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.klinker.android.link_builder.Link
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.impl.photoselector.DaggerPhotoSelectorImplComponent
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.impl.photoselector.PhotoSelectorImpl
import com.evratix.baseproject.impl.photoselector.PhotoSeletorImplModule
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.ConvertUtils
import com.evratix.common.utils.DeviceUtils
import com.evratix.common.utils.ToastUtils
import com.evratix.common.utils.UIUtils
import com.evratix.common.utils.recycleviewdecoration.CircleGridDecoration
import com.evratix.common.utils.recycleviewdecoration.GridDecoration
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.AppConfigDataHandler
import com.evratix.thinksnsplus.data.beans.AnimationRectBean
import com.evratix.thinksnsplus.data.beans.shop.BrandBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsCategoriesBean
import com.evratix.thinksnsplus.data.beans.shop.GoodsOptionBean
import com.evratix.thinksnsplus.data.beans.shop.MerchantInfoCheckBean
import com.evratix.thinksnsplus.data.beans.shop.SendGoodsDataBean
import com.evratix.thinksnsplus.data.beans.shop.StoreBean
import com.evratix.thinksnsplus.data.beans.vip.VipConfigBean
import com.evratix.thinksnsplus.modules.edit_userinfo.UserInfoActivity
import com.evratix.thinksnsplus.modules.photopicker.PhotoViewActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.brand_list.GoodsBrandListActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.edit_detail.EditGoodsDetailActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.GoodsBuyLimitActivity
import com.evratix.thinksnsplus.modules.shop.goods.send.limit.address.GoodsBuyAddressLimitActivity
import com.evratix.thinksnsplus.modules.shop.store.store_list.GoodsStoreListActivity
import com.evratix.thinksnsplus.modules.shortvideo.cover.CoverActivity
import com.evratix.thinksnsplus.modules.shortvideo.videostore.VideoSelectActivity
import com.evratix.thinksnsplus.utils.TSUerPerMissonUtil
import com.evratix.thinksnsplus.widget.popwindow.MerchantInfoTipPopWindow
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zycx.shortvideo.media.VideoInfo

import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_send_goods.*

import me.iwf.photopicker.entity.Photo

import org.simple.eventbus.Subscriber

import rx.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SendGoodsFragment : TSFragment<SendGoodsContract.Presenter>(),SendGoodsContract.View,
        PhotoSelectorImpl.IPhotoBackListener,MerchantInfoTipPopWindow.OnMerchantInfoTipButtonClicklisenler {

    /**
     * Built by initPhotoSelector, or lazily by showMediaPicker. Its results come back through
     * getPhotoSuccess and getPhotoFailure.
     */
    private var photoSelector: PhotoSelectorImpl? = null
    /**获取到的照片资源*/
    private var photoList: ArrayList<ImageBean> = ArrayList()

    /**
     * Detail-page images. The EditGoodsDetailActivity result replaces this list, and publishGoods
     * sends it back to that activity.
     */
    private var contentPhotoList: ArrayList<ImageBean> = ArrayList()

    /**数据模型*/
    private var sendData: SendGoodsDataBean = SendGoodsDataBean()
    /** 商品类型，默认是有价 */
    private var goodsType = "member"

    /**
     * Backing list of categoriesAdapter. The click handler leaves at most one entry with isChoosed
     * set, and categoriesPosition records its index.
     */
    private val categoriesList = ArrayList<GoodsCategoriesBean>()
    /** 选择的分类 */
    private var categoriesPosition = -1
    /**
     * Renders the options list and is told whether the goods is score type, so extras show in the
     * right unit.
     */
    private var optionAdapter: GoodsOptionAdapter? = null
    /** 自定义 sku / 商品属性 */
    private var options = ArrayList<GoodsOptionBean>()
    /**
     * Created in initCategoryView. updateGoodsCategories dereferences it with !!, so it must exist
     * before categories arrive.
     */
    private var categoriesAdapter: ChooseCategoriesAdapter? = null
    /**
     * Built once by initExitPopup and then reused by every confirmExit.
     */
    private var exitPopup: ActionPopupWindow? = null

    /**
     * Rebuilt on each unverified check. The old instance is dismissed first, so only one is shown
     * at a time.
     */
    private var merchantTipPopup: MerchantInfoTipPopWindow? = null
    /**
     * Result of the last merchant check. bt_next publishes only when it is true, and onResume
     * queries again while it is false.
     */
    private var merchantChecked = false

    /**
     * Read from the fragment arguments in initView. A non-null value switches every isEdit branch
     * into edit mode.
     */
    private var editGoodsBean: GoodsBean? = null
    /**
     * Sent to the brand list as the current choice. refreshBrand copies its id into
     * sendData.brand_id.
     */
    private var selectedBrand: BrandBean? = null

    /**
     * Tier settings read by validateInput. While this is null, both member tiers count as enabled
     * and are therefore required.
     */
    private var vipConfig: VipConfigBean? = null

    /**
     * Built on the first showMediaPicker call; later calls just show it again.
     */
    private var mediaPopup: ActionPopupWindow? = null

    /**
     * previewPhoto uses it to find which grid cells are on screen for the transition rectangles.
     */
    private var photoLayoutManager: GridLayoutManager? = null

    private var photoAdapter: CommonAdapter<ImageBean>? = null

    private var previewPhotos: List<ImageBean>? = null

    /** 选择自选门店列表 */
    private val selectedStores = ArrayList<StoreBean>()

    /**是哪里弹窗跳出的选择照片来的*/
    private var isComefromSelectCoverImage = false

    /** 缓存的会员配置 */
    private var cachedVipConfig: VipConfigBean? = null

/**
 * Categories are laid out three per row.
 */
private fun createCategoryLayoutManager(): RecyclerView.LayoutManager {
    return GridLayoutManager(mActivity, 3)
}

/**
 * Switches a tag between its chosen and unchosen background and text colour. The two goods-type
 * tags use it.
 */
private fun setTagChecked(tv: TextView, checked: Boolean) {
    tv.setBackgroundResource(if (checked) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
    tv.setTextColor(ContextCompat.getColor(requireContext(), if (checked) R.color.themeColor else R.color.colorW3))
}

/**
 * Counts entries that have a url and are not videos. loadNetPhotos sets url on every remote entry.
 * Example: a remote video plus two remote images gives 2.
 */
private val uploadedImageCount: Int
    get() {
        var count = 0
        for (photo in photoList) {
            if (photo.url != null && !photo.isVideo) count++
        }
        return count
    }

/**
 * 查询商家认证状态，needGoNextPage 为 true 时随后跳到编辑页
 */
private fun requestMerchantCheck(needGoNextPage: Boolean = false) {
    // The presenter answers through checkMerchantSuccess, passing the same flag back so publishing
    // can continue.
    mPresenter.checkMerchantInfo(needGoNextPage)
}

/**
 * Leaves at once when nothing was entered. Otherwise it hides the keyboard and asks for
 * confirmation through exitPopup.
 */
private fun confirmExit() {
    // The add-cell placeholder alone makes the size 1, so only a size above 1 counts as having
    // media.
    val hasImages = photoList.isNotEmpty() && photoList.size > 1
    if (TextUtils.isEmpty(sendData.title) && !hasImages) {
        // 未作任何编辑，直接返回
        super.setLeftClick()
        return
    }
    // 已编辑内容，弹窗确认
    DeviceUtils.hideSoftKeyboard(context, et_goods_title)
    initExitPopup()
    exitPopup!!.show()
}

/**
 * 弹出自定义 SKU 编辑面板
 *
 * @param data 非空时为编辑已有 SKU（显示删除按钮），否则为新增
 * @param position 当需要编辑已存在 SKU 时传入下标
 */
private fun showOptionPanel(data: GoodsOptionBean? = null, position: Int = 0) {
    // dataExist decides, for this opening of the panel, whether Save replaces the entry at
    // position or appends a new one.
    val dataExist = data != null

    // 额外加价：会员价用 yuan，积分用币种
    if (isScoreType()) {
        // Score goods take the extra as a whole number in the gold currency. Member goods take it
        // in yuan and store it in fen.
        et_extral_price.visibility = View.GONE
        et_extral_score.visibility = View.VISIBLE
        et_extral_score.hint = getString(R.string.add_goods_options_extra_price_tip_format, mPresenter.getGoldName())
    } else {
        et_extral_score.visibility = View.GONE
        et_extral_price.visibility = View.VISIBLE
    }

    // 规格名为空时保存按钮置灰
    RxTextView.textChangeEvents(et_option).subscribe { event -> tv_option_save.setEnabled(event.text().toString().length > 0) }

    // 回填已有 SKU
    if (data != null) {
        // Fills the fields from the entry being edited. A zero inventory or extra leaves its field
        // blank. Example: a member-mode extra of 150 fen is shown as fen2yuan(150) formatted
        // through price_format.
        et_option.setText(if (data.name != null) data.name else "")
        et_inventory.setText("")
        et_extral_price.setText("")
        et_extral_score.setText("")
        if (data.inventory > 0) et_inventory.setText(data.inventory.toString())
        if (data.extra > 0) {
            if (isScoreType()) {
                et_extral_score.setText(data.extra.toString())
            } else {
                et_extral_price.setText(getString(R.string.price_format, ConvertUtils.fen2yuan(data.extra)))
            }
        }
    }

    // fl_pop is the overlay holding this panel. iv_option_close and onOptionsChanged hide it
    // again.
    fl_pop.visibility = View.VISIBLE

    // 编辑态显示删除按钮
    if (dataExist) {
        tv_option_delete.visibility = View.VISIBLE
        // The listener is replaced on every opening, so Delete removes the index captured by the
        // latest opening only.
        tv_option_delete.setOnClickListener {
            options.removeAt(position)
            onOptionsChanged()
        }
    } else {
        // 添加态清空字段
        et_option.setText("")
        et_inventory.setText("")
        et_extral_price.setText("")
        et_extral_score.setText("")
        tv_option_delete.visibility = View.GONE
    }

    // 保存
    tv_option_save.setOnClickListener { v ->
        DeviceUtils.hideSoftKeyboard(context, v)
        val goodsOptionBean = GoodsOptionBean()
        goodsOptionBean.name = et_option.text.toString()
        val inventoryStr = et_inventory.text.toString()
        goodsOptionBean.inventory = if (inventoryStr.isEmpty()) 0 else inventoryStr.toInt()
        val extraStr = if (isScoreType()) et_extral_score.text.toString() else et_extral_price.text.toString()
        goodsOptionBean.extra = if (extraStr.isNotEmpty()) {
            if (isScoreType()) extraStr.toInt() else ConvertUtils.yuan2fen(extraStr.toDouble())
        } else {
            0
        }
        // Editing overwrites the entry at the captured position; adding appends. onOptionsChanged
        // then hides the panel and syncs sendData.
        if (dataExist) options[position] = goodsOptionBean else options.add(goodsOptionBean)
        onOptionsChanged()
    }
}

/**
 * Returns early once built. Confirm hides the popup and finishes the host activity; the bottom
 * button only hides it.
 */
private fun initExitPopup() {
    if (exitPopup != null) return
    exitPopup = ActionPopupWindow.builder()
            .desStr(getString(R.string.dynamic_send_cancel_hint))
            .item2Str(getString(R.string.determine))
            .bottomStr(getString(R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(activity)
            .item2ClickListener {
                exitPopup!!.hide()
                requireActivity().finish()
            }
            .bottomClickListener { exitPopup!!.hide() }
            .build()
}

/**
 * Category choice is single-select. Tapping a chosen item again leaves it chosen.
 */
private fun initCategoryView() {
    categoriesAdapter = ChooseCategoriesAdapter(requireContext(), categoriesList)
    rv_goods_classify.adapter = categoriesAdapter
    rv_goods_classify.layoutManager = createCategoryLayoutManager()
    rv_goods_classify.addItemDecoration(createCategoryDecoration())
    categoriesAdapter!!.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View, holder: RecyclerView.ViewHolder, position: Int) {
            // Marks the new item and stores its id as category_id. It then clears the previous
            // one, with a bounds check because updateGoodsCategories may have replaced the list.
            if (!categoriesList[position].isChoosed) {
                categoriesList[position].isChoosed = true
                sendData.category_id = categoriesList[position].id!!.toInt()
                if (categoriesPosition >= 0 && categoriesPosition < categoriesList.size) {
                    categoriesList[categoriesPosition].isChoosed = false
                }
                categoriesPosition = position
                categoriesAdapter!!.notifyDataSetChanged()
            }
            onFieldsChanged()
        }

        override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
            return false
        }
    })
}

/**
 * Binds each input to its sendData field and each button to its screen or action. Prices are
 * converted from yuan text to fen as they are typed.
 */
private fun bindEvents() {
    // 标题（trim，去首尾空白）
    et_goods_title.setContentChangedListener { cs ->
        if (!TextUtils.isEmpty(cs)) {
            // Trims whitespace and control characters (anything up to ' '). An empty title becomes
            // null, which validateInput reports as a missing title.
            sendData.title = cs.toString().trim { it <= ' ' }
        } else {
            sendData.title = null
        }
        onFieldsChanged()
    }

    // 积分模式输入价格
    RxTextView.textChangeEvents(et_goods_price).compose(bindToLifecycle()).filter { goodsType == "score" }.subscribe { _ ->
        sendData.price = try {
            ConvertUtils.yuan2fen(et_goods_price.doublePrice)
        } catch (e: Exception) {
            0
        }
        updateMarketPrice()
    }

    // 积分模式输入积分
    RxTextView.textChangeEvents(et_goods_gold).compose(bindToLifecycle()).filter { goodsType == "score" }.subscribe { event ->
        if (TextUtils.isEmpty(event.text())) {
            sendData.score = 0
        } else {
            val text = event.text().toString()
            // Strips one leading zero and returns: "05" is replaced by "5", and that setText fires
            // this watcher again, which then parses 5.
            if (text.startsWith("0") && text.length > 1) {
                // 自动去掉前导 0
                val corrected = text.substring(1)
                et_goods_gold.setText(corrected)
                et_goods_gold.setSelection(corrected.length)
                return@subscribe
            }
            try {
                // Text that fails toInt, for example a number beyond Int range, stores score 0.
                sendData.score = event.text()!!.toString().trim { it <= ' ' }.toInt()
            } catch (e: NumberFormatException) {
                e.message
                sendData.score = 0
            }
        }
        updateMarketPrice()
    }

    // 会员价
    RxTextView.textChangeEvents(et_member_goods_low_price).compose(bindToLifecycle()).subscribe { event ->
        sendData.extra.low = if (TextUtils.isEmpty(event.text())) {
            null
        } else {
            try {
                ConvertUtils.yuan2fen(et_member_goods_low_price.doublePrice)
            } catch (e: Exception) {
                0
            }
        }
    }
    RxTextView.textChangeEvents(et_member_goods_middle_price).compose(bindToLifecycle()).subscribe { event ->
        sendData.extra.middle = if (TextUtils.isEmpty(event.text())) {
            null
        } else {
            try {
                ConvertUtils.yuan2fen(et_member_goods_middle_price.doublePrice)
            } catch (e: Exception) {
                0
            }
        }
    }

    // 运费
    RxTextView.textChangeEvents(et_goods_frienght_price).compose(bindToLifecycle()).subscribe { _ ->
        sendData.freight = try {
            ConvertUtils.yuan2fen(et_goods_frienght_price.doublePrice)
        } catch (e: Exception) {
            0
        }
        refreshFreightFree()
    }

    // 市场价
    RxTextView.textChangeEvents(et_goods_origin_price).compose(bindToLifecycle()).subscribe { event ->
        sendData.market_price = if (TextUtils.isEmpty(event.text())) {
            null
        } else {
            event.text()
            try {
                ConvertUtils.yuan2fen(et_goods_origin_price.doublePrice)
            } catch (e: Exception) {
                null
            }
        }
        onFieldsChanged()
    }

    // Clicks are throttled to one per second. An unverified merchant is checked first with
    // needGoNextPage true, so a successful check publishes without a second tap.
    RxView.clicks(bt_next).throttleFirst(1, TimeUnit.SECONDS)
            .compose(bindToLifecycle())
            .subscribe { _ ->
                if (merchantChecked) {
                    publishGoods()
                } else {
                    requestMerchantCheck(needGoNextPage = true)
                }
            }

    // 返回 / 选品牌 / 免运费
    RxView.clicks(tv_send_goods_back).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> confirmExit() }
    // The current brand is passed as the preselection; the result arrives under REQUEST_BRAND.
    RxView.clicks(bt_brand).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> GoodsBrandListActivity.startForResult(mActivity, selectedBrand, REQUEST_BRAND) }
    // Writes "0.0" into the freight field, so the freight watcher stores the value converted from
    // 0.0.
    RxView.clicks(tv_free_frienght).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> setFreightText(0f) }

    // 有价 / 积分 切换
    RxView.clicks(tv_member_goods_tag).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ ->
        goodsType = "member"
        // refreshGoodsType clears all options, since extras are entered in different units for the
        // two types.
        refreshGoodsType()
    }
    RxView.clicks(tv_exchange_goods_tag).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ ->
        goodsType = "score"
        refreshGoodsType()
    }

    // Left text uses the normal typeface at 14 and right text size 12. The same styling repeats
    // for bt_brand, bt_limit_address and bt_pick_up_stores.
    bt_limit_nums_for_day.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    bt_limit_nums_for_day.setLeftTextSize(14f)
    bt_limit_nums_for_day.setRightTextSize(12)
    // The limit screen receives sendData and returns a full copy under 1010, the same code
    // bt_limit_address uses. onActivityResult swaps that copy in as sendData.
    RxView.clicks(bt_limit_nums_for_day).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> GoodsBuyLimitActivity.startForResult(mActivity, 1010, sendData) }
    bt_brand.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    bt_brand.setLeftTextSize(14f)
    bt_brand.setRightTextSize(12)
    bt_limit_address.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    bt_limit_address.setLeftTextSize(14f)
    bt_limit_address.setRightTextSize(12)
    bt_limit_address.setRightTextSize(12)
    RxView.clicks(bt_limit_address).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> GoodsBuyAddressLimitActivity.startForResult(mActivity, 1010, sendData) }
    // Hides the price or gold input according to the price policy.
    refreshPricePolicyViews()

    // Opens the option panel with no data, so it starts empty in add mode.
    RxView.clicks(tv_add_option).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> showOptionPanel() }
    RxView.clicks(iv_option_close).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> fl_pop.visibility = View.GONE }

    // 物流 / 自提
    check_goods_logistic_set.setOnCheckedChangeListener { _, _ -> refreshLogisticVisibility() }
    // Unchecking pick-up clears the chosen stores in refreshPickUpStores.
    check_goods_pick_up_set.setOnCheckedChangeListener { _, _ -> refreshPickUpStores() }
    bt_pick_up_stores.combinedButtonLeftText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    bt_pick_up_stores.setLeftTextSize(14f)
    bt_pick_up_stores.setRightTextSize(12)
    // Opens the store list with the current selection; the result arrives under REQUEST_STORE.
    RxView.clicks(bt_pick_up_stores).throttleFirst(1, TimeUnit.SECONDS).subscribe { _ -> GoodsStoreListActivity.startForResult(mActivity, true, selectedStores, REQUEST_STORE) }

    // The ratio is checked 400 ms after typing stops, on the main thread, and is kept to 0–100 in
    // steps of 10. Empty text clears score_cash_rate.
    RxTextView.textChangeEvents(et_good_rebate_points_ratio).compose(this.bindToLifecycle())
            .debounce(400, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->
                if (TextUtils.isEmpty(event.text())) {
                    sendData.score_cash_rate = null
                    return@subscribe
                }
                try {
                    var ratio = event.text().toString().trim { it <= ' ' }.toInt()
                    // Example: 120 is rewritten as "100" with the cursor at 3, the length of
                    // "100", and 100 is stored directly.
                    if (ratio > 100) {
                        ratio = 100
                        et_good_rebate_points_ratio.setText(ratio.toString())
                        et_good_rebate_points_ratio.setSelection(3)
                        sendData.score_cash_rate = ratio
                    } else if (ratio % 10 != 0) {
                        // A non-multiple of ten is rewritten but not stored here: 35 becomes 30
                        // and 7 becomes 70. The rewrite fires the watcher again, and the rounded
                        // value is stored on that pass.
                        val corrected = (if (ratio >= 10) ratio / 10 else ratio) * 10
                        et_good_rebate_points_ratio.setText(corrected.toString())
                        et_good_rebate_points_ratio.setSelection(corrected.toString().length)
                    } else {
                        sendData.score_cash_rate = ratio
                    }
                } catch (e: Exception) {
                    // Text that is not an integer is reset to "0" and stores a rate of 0.
                    e.printStackTrace()
                    et_good_rebate_points_ratio.setText("0")
                    et_good_rebate_points_ratio.setSelection(0.toString().length)
                    sendData.score_cash_rate = 0
                }
            }
}

/**
 * Appends the empty ImageBean add cell only while the list holds fewer than MAX_PHOTO_COUNT
 * entries.
 */
private fun addPlaceHolder() {
    if (photoList.size < MAX_PHOTO_COUNT) {
        photoList.add(ImageBean())
    }
}

private fun isEdit(): Boolean {
    return editGoodsBean != null
}

/**
 * Each run of digits becomes an uncoloured-underline link in the important_for_content colour,
 * calling onClickListener when tapped. Empty text gives no links.
 */
private fun buildLinkList(text: String, onClickListener: Link.OnClickListener): List<Link> {
    val links = ArrayList<Link>()
    if (TextUtils.isEmpty(text)) return links
    links.add(Link(Pattern.compile("\\d+"))
            .setTextColor(ContextCompat.getColor(mActivity, R.color.important_for_content))
            .setOnClickListener(onClickListener)
            .setUnderlined(false))
    return links
}

/**
 * Score-mode market price is price plus currency2Fen(score), or just the score part when price is
 * null. Example: price 1000 fen and score 20 give 1000 + currency2Fen(20). The result is written
 * to the field as yuan, or the field is cleared.
 */
private fun updateMarketPrice() {
    if (mPresenter == null) return
    if (sendData.price == null) {
        if (sendData.score != null) sendData.market_price = mPresenter.currency2Fen(sendData.score!!)
    } else {
        sendData.market_price = sendData.price
        if (sendData.score != null) {
            sendData.market_price = sendData.market_price!! + mPresenter.currency2Fen(sendData.score!!)
        }
    }
    if (sendData.market_price != null) {
        et_goods_origin_price.setText(getString(R.string.price_format, ConvertUtils.fen2yuan(sendData.market_price!!)))
    } else {
        et_goods_origin_price.setText("")
    }
}

/**
 * The checkbox sets is_logistics to 1 or 0 and shows or hides the logistics block and its divider.
 */
private fun refreshLogisticVisibility() {
    sendData.is_logistics = if (check_goods_logistic_set.isChecked) 1 else 0
    ll_logistic.visibility = if (check_goods_logistic_set.isChecked) View.VISIBLE else View.GONE
    v_line_logistic.visibility = if (check_goods_logistic_set.isChecked) View.VISIBLE else View.GONE
}

/**
 * Checked sets is_own_take to 1 and shows the store count or a prompt. Unchecked sets it to 0,
 * clears the local and sendData store lists, and hides the button.
 */
private fun refreshPickUpStores() {
    if (check_goods_pick_up_set.isChecked) {
        sendData.is_own_take = 1
        bt_pick_up_stores.visibility = View.VISIBLE
        bt_pick_up_stores.setRightText(if (selectedStores.size > 0) getString(R.string.goods_pick_up_select_stores_count, selectedStores.size) else "请选择")
    } else {
        sendData.is_own_take = 0
        selectedStores.clear()
        sendData.stores?.clear()
        bt_pick_up_stores.setRightText("")
        bt_pick_up_stores.visibility = View.GONE
    }
}

/**
 * Passes already-picked local images (imgUrl set, not video) to the picker as its selection, with
 * getRemainingPhotoCount as the limit. The static page name lets
 * sendDynamicPhotFirstOpenSendDynamicPage accept the result only for this page.
 */
private fun choosePhotos() {
    isComefromSelectCoverImage = false
    val list = ArrayList<Photo>()
    for (photoBean in photoList) {
        if (!TextUtils.isEmpty(photoBean.imgUrl) && !photoBean.isVideo) {
            list.add(ImageBean.imageBean2Photo(photoBean))
        }
    }
    PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME = SendGoodsFragment::class.java.simpleName
    photoSelector!!.getPhotoListFromSelector(getRemainingPhotoCount(), list)
}

/**
 * Entries with a url (remote ones from loadNetPhotos) return at once. Local images open
 * PhotoViewActivity; a local video opens CoverActivity.
 */
fun previewPhoto(bean: ImageBean, position: Int) {
    if (!TextUtils.isEmpty(bean.url)) return

    if (!bean.isVideo) {
        // 浏览
        val selectedPhoto = ArrayList<Photo>()
        val selectedImgs = ArrayList<ImageBean>()
        for (photoBean in photoList) {
            if (!TextUtils.isEmpty(photoBean.imgUrl) && !photoBean.isVideo) {
                selectedPhoto.add(ImageBean.imageBean2Photo(photoBean))
                selectedImgs.add(photoBean)
            }
        }
        // 用于转场动画
        val animationRectBeen = ArrayList<AnimationRectBean>()
        for (i in selectedPhoto.indices) {
            if (i < photoLayoutManager!!.findFirstVisibleItemPosition()) {
                animationRectBeen.add(AnimationRectBean())
                continue
            }
            if (i > photoLayoutManager!!.findLastVisibleItemPosition()) {
                animationRectBeen.add(AnimationRectBean())
                continue
            }
            val view = photoLayoutManager!!.getChildAt(i - photoLayoutManager!!.findFirstVisibleItemPosition())
            animationRectBeen.add(AnimationRectBean.buildFromImageView(if (view != null) view.findViewById<ImageView>(R.id.iv_dynamic_img) else null))
        }

        // Converts the grid position to an index into selectedPhoto by subtracting the remote
        // photo count, and one more when a video that is not among the remote photos is present.
        var realPosition = position
        // Example: two remote images, no video, tap at position 3 gives index 1. With a video and
        // no remote photos, position 1 gives index 0.
        if (hasVideoPhoto()) {
            if (sendData.netPhotos != null) realPosition = realPosition - sendData.netPhotos!!.size - (if (sendData.netPhotos!!.any { it.video != null }) 0 else 1) else realPosition--
        } else {
            if (sendData.netPhotos != null) realPosition -= sendData.netPhotos!!.size
        }
        previewPhotos = ArrayList(photoList)
        PhotoViewActivity.startToView(mActivity, selectedPhoto, selectedPhoto, animationRectBeen, getRemainingPhotoCount(), realPosition, true)
    } else {
        // 视频封面预览
        val paths = ArrayList<String>()
        // The local video path is handed to CoverActivity as its only item.
        paths.add(bean.imgUrl)
        CoverActivity.start(mActivity, paths, true, false, false)
    }
}

/**
 * Updates the options adapter mode, clears the options and applies the price-policy views. It then
 * styles the type tags and shows the score or member price block.
 */
private fun refreshGoodsType() {
    optionAdapter?.setScoreType(isScoreType())
    optionAdapter?.notifyDataSetChanged()
    options.clear()
    refreshPricePolicyViews()
    when (goodsType) {
        "score" -> {
            sendData.type = "score"
            setTagChecked(tv_member_goods_tag, false)
            setTagChecked(tv_exchange_goods_tag, true)
            tv_goods_price_title.text = getString(R.string.goods_change_price)
            ll_exchange_price_container.visibility = View.VISIBLE
            ll_member_price_container.visibility = View.GONE
            tv_goods_market_price_title.visibility = View.VISIBLE
            ll_goods_market_price_title.visibility = View.VISIBLE
            tv_rebate_ratio_title.visibility = View.GONE
            ll_rebate_ratio.visibility = View.GONE
            // In score mode the market price cannot be typed; updateMarketPrice computes it.
            // Precision is 2 here and 1 in member mode.
            et_goods_origin_price.isEnabled = false
            et_goods_origin_price.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorW3))
            et_goods_origin_price.setPrecisionLength(2)
            updateMarketPrice()
        }
        "member" -> {
            sendData.type = "member"
            setTagChecked(tv_member_goods_tag, true)
            setTagChecked(tv_exchange_goods_tag, false)
            tv_goods_price_title.text = getString(R.string.goods_member_price)
            ll_exchange_price_container.visibility = View.GONE
            ll_member_price_container.visibility = View.VISIBLE
            tv_goods_market_price_title.visibility = View.VISIBLE
            ll_goods_market_price_title.visibility = View.VISIBLE
            tv_rebate_ratio_title.visibility = View.VISIBLE
            ll_rebate_ratio.visibility = View.VISIBLE
            et_goods_origin_price.isEnabled = true
            et_goods_origin_price.setTextColor(ContextCompat.getColor(requireContext(), R.color.important_for_content))
            et_goods_origin_price.setPrecisionLength(1)
        }
    }
}

/**
 * Returning true keeps the host from handling back itself; confirmExit decides whether to leave.
 */
override fun onBackPressed(): Boolean {
    confirmExit()
    return true
}

/**
 * Writes fen2yuan of each set tier price into its field with a plain toString, not price_format.
 */
private fun fillMemberPrices() {
    if (sendData.extra.low != null) {
        et_member_goods_low_price.setText(ConvertUtils.fen2yuan(sendData.extra.low!!).toString())
    }
    if (sendData.extra.middle != null) {
        et_member_goods_middle_price.setText(ConvertUtils.fen2yuan(sendData.extra.middle!!).toString())
    }
}

/**
 * Reads the shop-wide price policy. "price" hides the gold input and "score" hides the price
 * input. "both" shows the combined tip, with the currency name, only in score mode. Any other
 * value changes nothing.
 */
private fun refreshPricePolicyViews() {
    when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
        "price" -> {
            tv_goods_change_tip.visibility = View.GONE
            tv_add.visibility = View.GONE
            et_goods_gold.visibility = View.GONE
        }
        "score" -> {
            tv_goods_change_tip.visibility = View.GONE
            tv_add.visibility = View.GONE
            et_goods_price.visibility = View.GONE
        }
        "both" -> {
            tv_goods_change_tip.visibility = if (isScoreType()) View.VISIBLE else View.GONE
            tv_goods_change_tip.text = getString(R.string.priceaddgold_format, mPresenter.getGoldName())
        }
    }
}

/**
 * Uses a single row of four cells. The placeholder is added before the adapter is built, so the
 * grid opens with an add cell.
 */
private fun initPhotoRecycler() {
    photoLayoutManager = GridLayoutManager(context, PHOTO_GRID_COLUMNS)
    rv_photo_list.setLayoutManager(photoLayoutManager)
    rv_photo_list.setVisibility(View.VISIBLE)
    val itemSpace = resources.getDimensionPixelOffset(R.dimen.spacing_small)
    rv_photo_list.addItemDecoration(GridDecoration(itemSpace, itemSpace))
    addPlaceHolder()
    // Example: a 1080 px window, spacing_large 30 and itemSpace 10 give 1080 − 60 − 30 = 990
    // passed to PhotoListAdapter.
    val itemWidth = (UIUtils.getWindowWidth(requireContext())
            - resources.getDimensionPixelSize(R.dimen.spacing_large) * 2
            - itemSpace * (PHOTO_GRID_COLUMNS - 1))
    photoAdapter = PhotoListAdapter(itemWidth, this, context, photoList)
    rv_photo_list.setAdapter(photoAdapter)
}

/**
 * Free freight is shown as chosen exactly when sendData.freight is 0.
 */
private fun refreshFreightFree() {
    tv_free_frienght.setBackgroundResource(if (sendData.freight == 0) R.drawable.shape_goods_categories_choosed else R.drawable.shape_goods_categories_unchoose)
    tv_free_frienght.setTextColor(ContextCompat.getColor(requireContext(), if (sendData.freight == 0) R.color.themeColor else R.color.colorW3))
}

/**
 * The fragment is passed as both the host and the IPhotoBackListener that receives results.
 */
private fun initPhotoSelector() {
    photoSelector = DaggerPhotoSelectorImplComponent.builder()
            .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
            .build()
            .photoSelectorImpl()
}

/**
 * Writes Float.toString into the freight field, for example "0.0" or "12.5", and the freight
 * watcher parses it back into fen.
 */
private fun setFreightText(money: Float) {
    et_goods_frienght_price.setText(money.toString())
}

/**
 * Creates the selector if needed and builds the popup once. The image item calls choosePhotos. The
 * video item requests camera, audio and storage permissions: if all are granted it opens
 * VideoSelectActivity tagged with this page's name, otherwise it shows a warning.
 */
fun showMediaPicker() {
    if (photoSelector == null) {
        photoSelector = DaggerPhotoSelectorImplComponent.builder()
                .photoSeletorImplModule(PhotoSeletorImplModule(this, this, 0))
                .build().photoSelectorImpl()
    }
    if (mediaPopup != null) {
        mediaPopup!!.show()
        return
    }
    mediaPopup = ActionPopupWindow.builder()
            .with(mActivity)
            .item1Str(getString(R.string.send_image_dynamic))
            .item2Str(getString(R.string.send_vidoe))
            .bottomStr(getString(R.string.cancel))
            .item1ClickListener {
                mediaPopup?.hide()
                choosePhotos()
            }
            .item2ClickListener {
                mediaPopup?.hide()
                mRxPermissions.request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe { granted ->
                            if (granted) {
                                VideoSelectActivity.start(mActivity, false, true, SendGoodsFragment::class.java.simpleName)
                            } else {
                                showSnackWarningMessage(getString(R.string.please_open_camera_and_mic_and_storage_permisssion))
                            }
                        }
            }
            .bottomClickListener { mediaPopup?.hide() }
            .build()
    mediaPopup?.show()
}

/**
 * Arguments are reordered for buildLimitTip (minimum, days, quantity). Digits in the tip become
 * links back to the limit screen. Areas are joined with commas, for example ["A","B"] gives "A,B",
 * and none gives the no-limit text.
 */
private fun refreshBuyLimits(buyLimitDays: Int, buyLimitConstraint: Int, orderMinQty: Int, areas: List<String>?) {
    val limitTip = buildLimitTip(requireContext(), orderMinQty, buyLimitDays, buyLimitConstraint)
    bt_limit_nums_for_day.setRightText(limitTip)
    ConvertUtils.stringLinkConvert(bt_limit_nums_for_day.combinedButtonRightTextView,
            buildLinkList(limitTip, Link.OnClickListener { _ -> GoodsBuyLimitActivity.startForResult(mActivity, 1010, sendData) }), false)
    val areaStr = buildString {
        if (areas != null && !areas.isEmpty()) {
            for (area in areas) append("$area,")
            // remove trailing ','
            if (isNotEmpty()) deleteCharAt(length - 1)
        }
    }
    bt_limit_address.setRightText(if (TextUtils.isEmpty(areaStr)) getString(R.string.goods_buy_no_limit) else areaStr)
    // The right-hand text views are disabled, so only the digit links and the button itself
    // respond.
    bt_limit_nums_for_day.combinedButtonRightTextView.setEnabled(false)
    bt_limit_address.combinedButtonRightTextView.setEnabled(false)
}

/**
 * Converts server photos into ImageBeans with url set. A video entry takes the video url, uses the
 * image url as its cover and is flagged as video. An image entry copies mime type and size.
 * Entries with neither are skipped.
 */
private fun loadNetPhotos() {
    if (sendData.netPhotos != null) {
        for (photoBean in sendData.netPhotos) {
            if (photoBean.video != null) {
                val video = ImageBean()
                video.url = photoBean.video.url
                video.cover = photoBean.image.url
                video.imgMimeType = photoBean.video.imgMimeType
                video.isVideo = true
                photoList.add(video)
            } else if (photoBean.image != null) {
                val imageBean = ImageBean()
                imageBean.url = photoBean.image.url
                imageBean.imgMimeType = photoBean.image.imgMimeType
                imageBean.width = photoBean.image.width
                imageBean.height = photoBean.image.height
                photoList.add(imageBean)
            }
        }
    }
}

/**
 * Shown only while unverified. It is not focusable and outside taps do not close it, so the user
 * must pick onLeftClicke or onRightClicke.
 */
private fun showMerchantTip() {
    if (!merchantChecked) {
        merchantTipPopup?.dismiss()
        merchantTipPopup = MerchantInfoTipPopWindow.builder()
                .OnMerchantInfoTipButtonClicklisenler(this)
                .with(mActivity)
                .isFocus(false)
                .isOutsideTouch(false)
                .animationStyle(R.style.style_actionPopupAnimation)
                .backgroundAlpha(0.8f)
                .build()
        merchantTipPopup?.show()
    }
}

/**
 * @return false 则校验不通过，否则通过
 */
private fun validateInput(): Boolean {
    // More than one entry means real media besides the placeholder. In edit mode, remote photos in
    // sendData also satisfy the check.
    var isHasNoPhoto = !(photoList.isNotEmpty() && photoList.size > 1)
    if (isHasNoPhoto && isEdit()) {
        if (sendData.netPhotos != null && sendData.netPhotos.isNotEmpty()) {
            isHasNoPhoto = false
        }
    }
    val isNoName = TextUtils.isEmpty(sendData.title)
    val isNoPrice = "score" == sendData.type && sendData.price == null
    val isNoGold = "score" == sendData.type && sendData.score == null
    val isNoMarketPrice = sendData.market_price == null
    val isNoCategories = sendData.category_id == null || sendData.category_id == 0
    // A tier is required unless the config explicitly disables it, so a missing config requires
    // both tiers.
    val isNoVipLowPrice = vipConfig?.config?.low?.enable != false && sendData.extra.low == null
    val isNoVipMiddlePrice = vipConfig?.config?.middle?.enable != false && sendData.extra.middle == null
    val isNoExchangeRatio = sendData.score_cash_rate == null
    val isNoLogisticAndPickUpSelect = sendData.is_logistics == 0 && sendData.is_own_take == 0
    // Pick-up needs at least one store id in sendData.stores.
    val isNoPickUps = sendData.is_own_take == 1 && (sendData.stores == null || sendData.stores.isEmpty())
    var isNotFinished = false // 是否未完善商品信息，是则不能调起编辑页面
    // An unknown policy fails validation without a message.
    when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
        "score" -> when {
            isNoName -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                isNotFinished = true
            }
            isHasNoPhoto -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                isNotFinished = true
            }
            isNoCategories -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                isNotFinished = true
            }
            isNoGold -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_score_format, mPresenter.getGoldName()))
                isNotFinished = true
            }
        }
        "price" -> when {
            isNoName -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                isNotFinished = true
            }
            isHasNoPhoto -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                isNotFinished = true
            }
            isNoCategories -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                isNotFinished = true
            }
            isNoPrice -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_price))
                isNotFinished = true
            }
        }
        "both" -> when {
            isNoName -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_title))
                isNotFinished = true
            }
            isHasNoPhoto -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_pic))
                isNotFinished = true
            }
            isNoCategories -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_category))
                isNotFinished = true
            }
            isNoPrice -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_price))
                isNotFinished = true
            }
            isNoGold -> {
                showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_score_format, mPresenter.getGoldName()))
                isNotFinished = true
            }
        }
        else -> isNotFinished = true
    }
    // Tier price checks apply to member goods only. A missing price fails, then a price of 0 or
    // less, which also catches unparsable input stored as 0. A null or empty tier name falls back
    // to a generic label.
    if (!isNotFinished && !isScoreType() && isNoVipLowPrice) {
        val lowVipName = vipConfig?.config?.low?.name?.ifEmpty { null } ?: "会员"
        showSnackErrorMessage("请输入${lowVipName}价格")
        isNotFinished = true
    }
    if (!isNotFinished && !isScoreType() && sendData.extra.low != null && sendData.extra.low!! <= 0) {
        val lowVipName = vipConfig?.config?.low?.name?.ifEmpty { null } ?: "会员"
        showSnackErrorMessage("${lowVipName}价格不能为0")
        isNotFinished = true
    }
    if (!isNotFinished && !isScoreType() && isNoVipMiddlePrice) {
        val midVipName = vipConfig?.config?.middle?.name?.ifEmpty { null } ?: "会员"
        showSnackErrorMessage("请输入${midVipName}价格")
        isNotFinished = true
    }
    if (!isNotFinished && !isScoreType() && sendData.extra.middle != null && sendData.extra.middle!! <= 0) {
        val midVipName = vipConfig?.config?.middle?.name?.ifEmpty { null } ?: "会员"
        showSnackErrorMessage("${midVipName}价格不能为0")
        isNotFinished = true
    }
    // Member goods need a market price. This also guarantees the !! on market_price further down.
    if (!isNotFinished && !isScoreType() && isNoMarketPrice) {
        showSnackErrorMessage(getString(R.string.goods_tip_pz_input_goods_price))
        isNotFinished = true
    }
    // Member goods need a rebate ratio.
    if (!isNotFinished && !isScoreType() && isNoExchangeRatio) {
        showSnackErrorMessage("请设置本商品返积分数比例")
        isNotFinished = true
    }
    // At least one of logistics or pick-up must be on.
    if (!isNotFinished && isNoLogisticAndPickUpSelect) {
        showSnackErrorMessage("选择商品支持的配送方式")
        isNotFinished = true
    }
    if (!isNotFinished && isNoPickUps) {
        showSnackErrorMessage(getString(R.string.goods_pick_up_select_stores))
        isNotFinished = true
    }
    if (!isNotFinished && !isScoreType()) {
        // This is reached only when the market price is non-null, because a missing one has
        // already set isNotFinished. A member price may be null only for a disabled tier and is
        // then not compared. Member prices must not exceed the market price.
        val marketPriceInt = sendData.market_price!!.toInt()
        val vipLowInt = sendData.extra.low?.toInt() ?: 0
        // Example: market 10000 with low 8000 and middle 9000 passes; middle 12000 fails.
        if (!(marketPriceInt >= vipLowInt && marketPriceInt >= (sendData.extra.middle?.toInt() ?: 0))) {
            showSnackErrorMessage("会员价不可高于市场价")
            isNotFinished = true
        }
    }
    // When both tiers are set, middle must not exceed low. Example: low 9000 with middle 8000
    // passes; low 8000 with middle 9000 fails.
    if (!isNotFinished && !isScoreType()) {
        val vipLowInt = sendData.extra.low?.toInt() ?: 0
        val vipMidInt = sendData.extra.middle?.toInt() ?: 0
        if (sendData.extra.low != null && sendData.extra.middle != null && vipLowInt < vipMidInt) {
            val vipLow = vipConfig?.config?.low
            val lowName = vipLow?.name?.ifEmpty { null }
            val lowDisplay = if (lowName != null) getString(R.string.goods_vip_card_price_name_format, lowName) else "白金会员价"
            val vipMiddle = vipConfig?.config?.middle
            val midName = vipMiddle?.name?.ifEmpty { null }
            val midDisplay = if (midName != null) getString(R.string.goods_vip_card_price_name_format, midName) else "钻石会员价"
            showSnackErrorMessage("$midDisplay" + "不可高于" + lowDisplay)
            isNotFinished = true
        }
    }
    // At least one SKU option is required.
    if (!isNotFinished && options.isEmpty()) {
        showSnackErrorMessage(getString(R.string.please_add_goods_options_tip))
        isNotFinished = true
    }
    return !isNotFinished
}

/**
 * SKU 列表增删改后统一刷新的出口
 */
private fun onOptionsChanged() {
    fl_pop.visibility = View.GONE
    optionAdapter?.notifyDataSetChanged()
    // Runs after the adapter refresh so sendData matches the list just shown.
    syncSkuOptions()
}

/**同步 SKU 到 sendData（列表 + 轻量选项列表）*/
private fun syncSkuOptions() {
    // sendData.sku now refers to the same list as options, so later changes to options show there
    // as well. The names list is rebuilt; for example SKUs "Red" and "Blue" give options
    // ["Red","Blue"].
    sendData.sku = options
    if (sendData.sku != null) {
        sendData.options = ArrayList()
        for (optionBean in sendData.sku) {
            sendData.options.add(optionBean.name)
        }
    }
}

/**
 * True when any entry, local or remote, is flagged as video.
 */
private fun hasVideoPhoto(): Boolean {
    return photoList.any { it.isVideo }
}

private fun isScoreType(): Boolean {
    return goodsType == "score"
}

/**
 * Spacing of 8 dp and 16 dp, converted to pixels, between category cells.
 */
private fun createCategoryDecoration(): RecyclerView.ItemDecoration {
    return CircleGridDecoration(ConvertUtils.dp2px(mActivity, 8f), ConvertUtils.dp2px(mActivity, 16f), false)
}

/**
 * Runs validation, then stores the purchase notes, or null when blank. Under the "both" policy it
 * also enforces a minimum. Finally it opens the detail editor, whose result returns under
 * EditGoodsDetailActivity.REQUEST_CODE.
 */
private fun publishGoods() {
    if (!validateInput()) return
    sendData.buying_read = if (et_goods_buy_tips.text.toString().length == 0) null else et_goods_buy_tips.text.toString()
    // 价格积分并存策略下，价格不能低于发布门槛
    if ("both" == TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
        // A null price counts as 0. Example: if getPublishGoodsMinScore returns 5 and the price is
        // 3, publishing stops and the message shows 6.
        val rawPrice = if (sendData.price != null) sendData.price!!.toInt() else 0
        val minScore = TSUerPerMissonUtil.getInstance().getPublishGoodsMinScore(rawPrice)
        if (rawPrice < minScore) {
            showSnackWarningMessage(requireContext().getString(R.string.kownledge_publish_min_score,
                    mPresenter.getGoldName(),
                    minScore.toInt() + 1))
            return
        }
    }
    EditGoodsDetailActivity.start(requireContext(), sendData, photoList, contentPhotoList)
}

/**
 * Example: a video plus one remote image leaves 4 − (1 + 1) = 2 slots for the picker.
 */
fun getRemainingPhotoCount(): Int {
    return MAX_PHOTO_COUNT - if (hasVideoPhoto()) {
        uploadedImageCount + 1
    } else {
        uploadedImageCount
    }
}

/**
 * False only when the list is below the cap and some entry has neither imgUrl nor url (the
 * placeholder). Callers add a placeholder on true, and addPlaceHolder still skips it once four
 * entries exist.
 */
private fun isPhotoListFull(): Boolean {
    if (photoList.size < MAX_PHOTO_COUNT) {
        for (photoBean in photoList) {
            if (photoBean.imgUrl.isNullOrEmpty() && photoBean.url.isNullOrEmpty()) return false
        }
    }
    return true
}

/**
 * Finds the first "?id=" or "&id=" with digits, then keeps the last digit run of that match:
 * "a?id=123&b" gives "123". A URL containing "tmall" fills the tmall slot, otherwise the taobao
 * slot. No match leaves third_parties as it was.
 */
private fun parseThirdPartyId(url: String) {
    if (url.isEmpty()) return
    val matcherMark = Pattern.compile("([&?])id=(\\d+)&?").matcher(url)
    var thirdPartyId = ""
    while (matcherMark.find()) {
        if (matcherMark.group().isNotEmpty()) {
            thirdPartyId = matcherMark.group()
            break
        }
    }
    // 取数字
    val matcherNum = Pattern.compile("[0-9]+").matcher(thirdPartyId)
    while (matcherNum.find()) {
        if (matcherNum.group().isNotEmpty()) thirdPartyId = matcherNum.group()
    }
    if (thirdPartyId.isNotEmpty()) {
        sendData.third_parties = SendGoodsDataBean.ThirdGoodsAddressContainerBean()
        if (url.contains("tmall")) {
            sendData.third_parties.tmall = SendGoodsDataBean.ThirdGoodsAddressBean()
            sendData.third_parties.tmall.id = thirdPartyId
        } else {
            sendData.third_parties.taobao = SendGoodsDataBean.ThirdGoodsAddressBean()
            sendData.third_parties.taobao.id = thirdPartyId
        }
    }
}

/**
 * With no brand, brand_id is 0 and the label is blank. Otherwise the brand's id and name are used.
 */
private fun refreshBrand() {
    if (selectedBrand == null) {
        sendData.brand_id = 0
        bt_brand.setRightText("")
    } else {
        sendData.brand_id = selectedBrand!!.id
        bt_brand.setRightText(selectedBrand!!.name)
    }
}

/**
 * Tapping an option opens the panel prefilled with that entry and its index.
 */
private fun initOptionList() {
    optionAdapter = GoodsOptionAdapter(requireContext(), options)
    rv_goods_options.layoutManager = LinearLayoutManager(context)
    rv_goods_options.adapter = optionAdapter
    optionAdapter?.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
        override fun onItemClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int) {
            showOptionPanel(options[position], position)
        }

        override fun onItemLongClick(view: View?, holder: RecyclerView.ViewHolder?, position: Int): Boolean {
            return false
        }
    })
}

/** 表单内容变化时的回调，当前无处理 */
private fun onFieldsChanged() {
}

/**
 * Stores the status and shows the tip when unverified. Publishing continues only if the check
 * passed and it came from bt_next.
 */
override fun checkMerchantSuccess(data: MerchantInfoCheckBean, needGoNextPage: Boolean) {
    merchantChecked = data.status
    showMerchantTip()
    if (merchantChecked && needGoNextPage) publishGoods()
}

/**
 * Picker errors are shown as a toast.
 */
override fun getPhotoFailure(errorMsg: String) {
    ToastUtils.showToast(context, errorMsg)
}

/**
 * Has two modes. Cover mode sets the first video's cover to the first returned image and clears
 * the flag only when something came back. Otherwise the list is rebuilt in order: video, remote
 * images, the new picks cut to the remaining count, then a placeholder if there is room.
 */
override fun getPhotoSuccess(photoBeanlist: List<ImageBean>) {
    if (isComefromSelectCoverImage) {
        // 替换视频封面图
        if (photoBeanlist.isNotEmpty()) {
            for (photoBean in photoList) {
                if (photoBean.isVideo) {
                    photoBean.cover = photoBeanlist[0].imgUrl
                    break
                }
            }
            photoAdapter?.notifyDataSetChanged()
            isComefromSelectCoverImage = false
        }
    } else {
        // 动态图考虑视频
        var imageList = photoBeanlist
        val activeSize = getRemainingPhotoCount()
        if (imageList.size > activeSize) {
            imageList = imageList.subList(0, activeSize)
        }
        var videoBean: ImageBean? = null
        if (hasVideoPhoto()) {
            for (photoBean in photoList) {
                if (photoBean.isVideo) {
                    videoBean = photoBean
                    break
                }
            }
        }
        val tempList = ArrayList<ImageBean>()
        // Local picks already in the list are dropped here; choosePhotos passed them to the picker
        // as its selection, so they come back in imageList. Example: two remaining slots and three
        // picks keep the first two, giving [video, remote, a, b] and no placeholder.
        if (uploadedImageCount > 0) {
            for (photoBean in photoList) {
                if (photoBean.url != null && !photoBean.isVideo) {
                    tempList.add(photoBean)
                }
            }
        }
        photoList.clear()
        if (videoBean != null) photoList.add(videoBean)
        photoList.addAll(tempList)
        photoList.addAll(imageList)
        // 添加占位符
        if (isPhotoListFull()) addPlaceHolder()
        photoAdapter?.notifyDataSetChanged()
    }

    onFieldsChanged()
}

/**
 * Event-bus handler for a recorded video. The video goes first; if that pushes the size past four,
 * the first empty entry (the placeholder) is removed. Example: [a, b, c, placeholder] becomes
 * [video, a, b, c].
 */
@Subscriber(tag = "event_get_record_video_info_for_goods")
fun getRecordVideoInfo(videoInfo: VideoInfo) {
    val imageBean = ImageBean()
    imageBean.imgUrl = videoInfo.getPath()
    imageBean.isVideo = true
    photoList.add(0, imageBean)
    if (photoList.size > 4) {
        for (i in photoList.indices) {
            if (photoList[i].imgUrl.isNullOrEmpty() && photoList[i].url.isNullOrEmpty()) {
                photoList.removeAt(i)
                break
            }
        }
    }
    photoAdapter?.notifyDataSetChanged()
}

/**
 * With VIP pricing on, each tier field uses the tier name as its hint and is shown only if that
 * tier is enabled.
 */
override fun getVipConfigSuccess(data: VipConfigBean) {
    vipConfig = data
    val isOpen = data.isVipSwitch
    val isUseLow = data.config.low.enable
    val isUserMiddle = data.config.middle.enable
    if (isOpen) {
        et_member_goods_low_price.setDefaultHint(getString(R.string.goods_vip_card_price_format, data.config.low.name))
        et_member_goods_middle_price.setDefaultHint(getString(R.string.goods_vip_card_price_format, data.config.middle.name))
        et_member_goods_low_price.visibility = if (isUseLow) View.VISIBLE else View.GONE
        et_member_goods_middle_price.visibility = if (isUserMiddle) View.VISIBLE else View.GONE
    } else {
        // With VIP pricing off, member goods cannot be chosen, so a new form is forced to score
        // type.
        tv_member_goods_tag.isEnabled = false
        if (!isEdit()) {
            goodsType = "score"
            refreshGoodsType()
        }
    }
}

/**
 * Starts as member type, takes the VIP config from the app cache or the presenter, and requests
 * categories. In edit mode it copies the goods into sendData, fills every field and rebuilds the
 * photos; otherwise it titles the page and turns logistics on.
 */
override fun initData() {
    goodsType = "member"
    refreshGoodsType()

    cachedVipConfig = AppConfigDataHandler.getInstance().getVipConfig()
    if (cachedVipConfig == null) mPresenter.checkVipConfig() else getVipConfigSuccess(cachedVipConfig!!)
    mPresenter.getGoodsCategory()

    if (isEdit()) {
        ll_type_container.visibility = View.GONE
        if (editGoodsBean != null) {
            selectedBrand = editGoodsBean!!.brand
            sendData.type = editGoodsBean!!.type
            sendData.goodsId = editGoodsBean!!.id
            sendData.category_id = editGoodsBean!!.category_id.toInt()
            sendData.netPhotos = editGoodsBean!!.photos
            sendData.netContentImages = editGoodsBean!!.content_images
            sendData.bottom_text = editGoodsBean!!.bottom_text
            sendData.top_text = editGoodsBean!!.top_text
            sendData.options = editGoodsBean!!.options
            sendData.sku = editGoodsBean!!.sku
            sendData.remote_areas = editGoodsBean!!.remote_areas
            sendData.buying_read = editGoodsBean!!.buying_read
            // Limit values of 0 are stored as null. The 1010 result handler maps null back to 0
            // for display.
            sendData.buy_limit_qty = if (editGoodsBean!!.buy_limit_qty == 0) null else editGoodsBean!!.buy_limit_qty
            sendData.buy_limit_days = if (editGoodsBean!!.buy_limit_days == 0) null else editGoodsBean!!.buy_limit_days
            sendData.order_max_qty = if (editGoodsBean!!.order_max_qty == 0) null else editGoodsBean!!.order_max_qty
            sendData.order_min_qty = if (editGoodsBean!!.order_min_qty == 0) null else editGoodsBean!!.order_min_qty
            sendData.freight = editGoodsBean!!.freight
            goodsType = editGoodsBean!!.type
            sendData.extra = editGoodsBean!!.extra
            sendData.score_cash_rate = editGoodsBean!!.score_cash_rate
            selectedStores.clear()
            selectedStores.addAll(editGoodsBean!!.stores ?: ArrayList())
            // sendData keeps only the ids of the goods' stores.
            sendData.stores = selectedStores.map { it.id }
            tv_send_goods_title.text = getString(R.string.edit_goods)
            // Price and gold fields are filled according to the current policy.
            when (TSUerPerMissonUtil.getInstance().goodsPricePolicy) {
                "score" -> et_goods_gold.setText(editGoodsBean!!.score.toString())
                "price" -> et_goods_price.setText(getString(R.string.price_format, ConvertUtils.fen2yuan(editGoodsBean!!.price)))
                "both" -> {
                    et_goods_price.setText(getString(R.string.price_format, ConvertUtils.fen2yuan(editGoodsBean!!.price)))
                    et_goods_gold.setText(editGoodsBean!!.score.toString())
                }
            }
            et_goods_origin_price.setText(getString(R.string.price_format, ConvertUtils.fen2yuan(editGoodsBean!!.market_price)))
            et_goods_title.setText(editGoodsBean!!.title)
            if (!editGoodsBean!!.buying_read.isNullOrEmpty()) et_goods_buy_tips.setText(editGoodsBean!!.buying_read)
            // A negative ratio leaves the field blank.
            et_good_rebate_points_ratio.setText(editGoodsBean!!.score_cash_rate.takeIf { it >= 0 }?.toString() ?: "")
            check_goods_logistic_set.isChecked = editGoodsBean!!.is_logistics == 1
            check_goods_pick_up_set.isChecked = editGoodsBean!!.is_own_take == 1
            refreshLogisticVisibility()
            refreshPickUpStores()
            refreshBuyLimits(editGoodsBean!!.buy_limit_days, editGoodsBean!!.buy_limit_qty, editGoodsBean!!.order_min_qty, editGoodsBean!!.remote_areas)
            refreshBrand()
            setFreightText(ConvertUtils.fen2yuan(editGoodsBean!!.freight).toFloat())
            fillMemberPrices()
            // Photos are rebuilt as remote entries followed by the placeholder, replacing the
            // initial add cell.
            photoList.clear()
            loadNetPhotos()
            addPlaceHolder()
            photoAdapter?.notifyDataSetChanged()
            et_goods_title.etContent.setSelection(editGoodsBean!!.title.length)
            et_goods_title.etContent.requestFocus()
            // refreshGoodsType clears options, so the existing SKUs are added only after it runs.
            refreshGoodsType()
            val bean = editGoodsBean!!.sku
            if (bean != null && !bean.isEmpty()) options.addAll(bean)
        }
    } else {
        tv_send_goods_title.text = getString(R.string.send_goods)
        check_goods_logistic_set.isChecked = true
    }
    optionAdapter?.notifyDataSetChanged()
}

/**
 * Reads the goods to edit from arguments, pads the content container by the status-bar height,
 * then binds events and builds the photo picker and the three lists.
 */
override fun initView(rootView: View) {
    editGoodsBean = arguments?.getParcelable("bundle_edit_goods_bean_data")
    // 适配全面屏
    ll_coentent_container.setPadding(0, DeviceUtils.getStatuBarHeight(context), 0, 0)
    et_goods_gold.hint = getString(R.string.goods_price_gold_format, mPresenter.getGoldName())
    bindEvents()
    initPhotoSelector()
    initPhotoRecycler()
    initCategoryView()
    initOptionList()
}

/**
 * Only RESULT_OK results are handled; cancelled screens change nothing.
 */
override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    if (resultCode == Activity.RESULT_OK) {
        when (requestCode) {
            // Photo-picker results go to photoSelector, which reports back through
            // getPhotoSuccess.
            1000 -> {
                photoSelector?.onActivityResult(requestCode, resultCode, data)
            }
            REQUEST_BRAND -> if (data != null) {
                selectedBrand = data.getParcelableExtra("bundle_edit_goods_brand_data")
                refreshBrand()
            }
            // Missing data is treated as an empty selection and clears the stores.
            REQUEST_STORE -> {
                val stores = data?.getParcelableArrayListExtra<StoreBean>("bundle_store_list") ?: ArrayList()
                selectedStores.clear()
                selectedStores.addAll(stores)
                sendData.stores = selectedStores.map { it.id }
                bt_pick_up_stores.setRightText(if (selectedStores.size > 0) getString(R.string.goods_pick_up_select_stores_count, selectedStores.size) else "请选择")
            }
            // The buy-limit and address-limit screens both use 1010. The returned bean replaces
            // sendData entirely.
            1010 -> {
                if (data != null) {
                    val sendGoodsDataBean = data.getParcelableExtra<SendGoodsDataBean>("bundle_goods_bean_data")
                    if (sendGoodsDataBean != null) {
                        sendData = sendGoodsDataBean
                        val buyLimitDays = sendData.buy_limit_days ?: 0
                        val buyLimitConstraint = sendData.buy_limit_qty ?: 0
                        val orderMinQty = sendData.order_min_qty ?: 0
                        refreshBuyLimits(buyLimitDays, buyLimitConstraint, orderMinQty, sendData.remote_areas)
                    }
                }
            }
            // The detail editor returns the whole sendData plus the local cover and content photo
            // lists, which replace the current ones.
            EditGoodsDetailActivity.REQUEST_CODE -> if (data != null) {
                sendData = data.extras!!.getSerializable("bundle_send_goods_data") as SendGoodsDataBean
                val selectedLocalPhotos = data.extras!!.getSerializable("bundle_send_goods_selected_local_photos") as ArrayList<ImageBean>
                photoList.clear()
                photoList.addAll(selectedLocalPhotos)
                photoAdapter?.notifyDataSetChanged()
                contentPhotoList = data.extras!!.getSerializable("bundle_send_goods_content_selected_local_photos") as ArrayList<ImageBean>
            }
            // Removes the first video entry, then restores the placeholder if there is room.
            1999 -> {
                for (i in photoList.indices) {
                    if (photoList[i].isVideo) {
                        photoList.removeAt(i)
                        break
                    }
                }
                if (isPhotoListFull()) addPlaceHolder()
                photoAdapter?.notifyDataSetChanged()
            }
            // Same as getRecordVideoInfo, but the VideoInfo comes from the result extras.
            9998 -> if (data != null) {
                val curVideoInfo = data.extras!!.getSerializable("video_info") as VideoInfo
                val imgBean = ImageBean()
                imgBean.imgUrl = curVideoInfo.getPath()
                imgBean.isVideo = true
                photoList.add(0, imgBean)
                if (photoList.size > 4) {
                    for (i in photoList.indices) {
                        if (photoList[i].imgUrl.isNullOrEmpty() && photoList[i].url.isNullOrEmpty()) {
                            photoList.removeAt(i)
                            break
                        }
                    }
                }
                photoAdapter?.notifyDataSetChanged()
            }
        }
    }
}

/**
 * Dismisses the merchant tip before the views go away.
 */
override fun onDestroyView() {
    dismissPop(merchantTipPopup)
    super.onDestroyView()
}

/**
 * Left button of the merchant tip closes the whole page.
 */
override fun onLeftClicke() {
    merchantTipPopup?.dismiss()
    mActivity.finish()
}

/**
 * While unverified, each return to the page checks again, for example after editing info in
 * UserInfoActivity.
 */
override fun onResume() {
    super.onResume()
    if (!merchantChecked) requestMerchantCheck()
}

/**
 * Right button of the merchant tip opens the user-info screen and closes the tip.
 */
override fun onRightClicke() {
    startActivity(Intent(mActivity, UserInfoActivity::class.java))
    merchantTipPopup?.dismiss()
}

override fun setUseStatusView(): Boolean = false
override fun setUseSatusbar(): Boolean = true
override fun setUseShadowView(): Boolean = true
override fun setUseCenterLoading(): Boolean = false
override fun showToolBarDivider(): Boolean = false
override fun showToolbar(): Boolean = false
/**
 * Tapping the shadow also hides the comment view.
 */
override fun onShadowViewClick() {
    super.onShadowViewClick()
    showCommentView(false)
}

override fun getBodyLayoutId(): Int {
    return R.layout.fragment_send_goods
}

override fun useEventBus(): Boolean {
    return true
}

override fun usePermisson(): Boolean {
    return true
}

/**
 * Feeds a picker result delivered by event as request 1000 only when this page last opened the
 * picker.
 */
@Subscriber(tag = "sendDynamicPhotFirstOpenSendDynamicPage")
fun sendDynamicPhotFirstOpenSendDynamicPage(data: Intent?) {
    if (photoSelector != null && SendGoodsFragment::class.java.simpleName == PhotoSelectorImpl.CURRENT_REQUST_PHOTO_PAGE_SIMPLE_NAME) {
        photoSelector!!.onActivityResult(1000, Activity.RESULT_OK, data)
    }
}

/**
 * In edit mode, categories are matched by id string and the match is marked chosen. If none
 * matches, the goods' own category is inserted first, which requires the incoming list to be an
 * ArrayList.
 */
override fun updateGoodsCategories(multiDataFromCache: List<GoodsCategoriesBean>) {
    // 初始化选中状态
    var forceAdd = true
    if (isEdit()) {
        for (categoriesBean in multiDataFromCache) {
            if (categoriesBean.id!!.toString() == editGoodsBean!!.category_id) {
                categoriesBean.isChoosed = true
                categoriesPosition = multiDataFromCache.indexOf(categoriesBean)
                forceAdd = false
            }
        }
        if (forceAdd) {
            (multiDataFromCache as ArrayList<GoodsCategoriesBean>).add(0, editGoodsBean!!.category)
        }
    }
    categoriesList.clear()
    categoriesList.addAll(multiDataFromCache)
    categoriesAdapter!!.notifyDataSetChanged()
}

/**
 * newInstance passes the bundle through unchanged, including the edit bean that initView reads.
 */
companion object {

    fun newInstance(bundle: Bundle?): SendGoodsFragment {
        val fragment = SendGoodsFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Request codes for the brand list and store list results.
     */
    private val REQUEST_BRAND = 1020
    private val REQUEST_STORE = 1021

    /**
     * Photo slots include the video and the add cell, and all fit in one grid row.
     */
    private val MAX_PHOTO_COUNT = 4
    private val PHOTO_GRID_COLUMNS = 4

    fun buildLimitTip(context: Context, order_min_qty: Int, buy_limit_days: Int, buy_limit_qty: Int, defaultStr: String = context.getString(R.string.goods_buy_no_limit)): String {
        // 购买周期限制
        var limitTip = defaultStr
        if (order_min_qty > 0) {
            limitTip = context.getString(R.string.once_order_min_num_format, order_min_qty)
        }
        if (buy_limit_days > 0) {
            limitTip = if (order_min_qty > 0) {
                limitTip + "\uFF0C" + context.getString(R.string.buy_limit_days_tip_format, buy_limit_days, buy_limit_qty)
            } else {
                context.getString(R.string.buy_limit_days_tip_format, buy_limit_days, buy_limit_qty)
            }
        } else if (buy_limit_qty > 0) {
            limitTip = if (order_min_qty > 0) {
                limitTip + "\uFF0C" + context.getString(R.string.buy_limit_total_num_tip_format, buy_limit_qty)
            } else {
                context.getString(R.string.buy_limit_total_num_tip_format, buy_limit_qty)
            }
        }
        return limitTip
    }
}
}
