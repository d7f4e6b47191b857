/*
 * Hosts the home tabs as child fragments in fl_home_container, tagged "home_tab_<index>". Each tab
 * is created on first selection and afterwards only hidden and shown, and the tab views' selected
 * state follows. The home tab receives this fragment at creation. Its publish callbacks open a
 * two-choice popup or go straight to a text post, and its comment callback opens one reused
 * DynamicCommentFragment sheet in comment_content. Back hides an open sheet first, then defers to
 * a visible home tab. At start it asks the presenter for start data, and on an expired login it
 * opens the login screen and finishes the activity.
 */
package com.evratix.thinksnsplus.modules.home

import com.evratix.thinksnsplus.modules.shop.goods.send.SendGoodsActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.evratix.baseproject.base.TSFragment
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.data.beans.DynamicDetailBean
import com.evratix.thinksnsplus.data.beans.SendDynamicDataBean
import com.evratix.thinksnsplus.modules.dynamic.comment.DynamicCommentFragment
import com.evratix.thinksnsplus.modules.dynamic.list.DynamicFragment
import com.evratix.thinksnsplus.modules.dynamic.send.SendDynamicActivity
import com.evratix.thinksnsplus.modules.home.main.MainFragment
import com.evratix.thinksnsplus.modules.home.mine.MineFragment
import com.evratix.thinksnsplus.modules.login.LoginActivity
import com.evratix.thinksnsplus.modules.shortvideo.list.comment.CommentFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.evratix.thinksnsplus.modules.shop.goods.home.GoodsHomeFragment
import kotlinx.android.synthetic.main.fragment_home.*

/**
 * The home screen's tab host: the home tab, the goods home and the mine tab, one shown at a time
 * (the others keep their state while hidden). Tabs hand their publish button to it, and the home
 * tab its posts' comments, shown in a sheet over the tabs.
 */
class HomeFragment : TSFragment<HomeContract.Presenter>(), HomeContract.View, OnPublishClickListener,
    DynamicFragment.OnCommentClickListener {

    companion object {
        /**
         * The tab to show, as first-commit screens pass it: 0 home, 1 goods, 2 mine.
         */
        const val BUNDLE_CHOOSE_HOME_TAB = "choose_home_tab"
        const val PAGE_MAIN = 0
        const val PAGE_GOODS = 1
        const val PAGE_MINE = 2

        @JvmStatic
        fun newInstance(args: Bundle?) = HomeFragment().apply { arguments = args }
    }

    // Lazy, because the synthetic views exist only after the layout is inflated. The list's order
    // gives each tab view its index.
    private val tabs by lazy { listOf(tv_home_tab_main, tv_home_tab_goods, tv_home_tab_mine) }
    private var commentFragment: DynamicCommentFragment? = null
    // Id of the post the sheet last showed. The next request compares against it to decide whether
    // the sheet must switch posts.
    private var commentDynamicId: Long? = null
    private var publishPopupWindow: ActionPopupWindow? = null

    override fun getBodyLayoutId() = R.layout.fragment_home

    override fun showToolbar() = false

    override fun initView(rootView: View) {
        super.initView(rootView)
        // Each view captures its own index, so tapping the second view selects page 1.
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        // Missing arguments or a missing key fall back to the home tab; selectTab handles
        // out-of-range values.
        selectTab(arguments?.getInt(BUNDLE_CHOOSE_HOME_TAB, PAGE_MAIN) ?: PAGE_MAIN)
    }

    override fun initData() {
        super.initData()
        mPresenter.refreshStartData()
    }

    fun selectTab(index: Int) {
        // Out-of-range indexes such as -1 or 5 fall back to the home tab instead of failing.
        val page = if (index in tabs.indices) index else PAGE_MAIN
        val tag = "home_tab_$page"
        val transaction = childFragmentManager.beginTransaction()
        // Hides every existing tab, including the target, before the target is shown or added, so
        // after the commit only the chosen tab is visible. The comment sheet has no tag, so the
        // prefix filter leaves it alone.
        childFragmentManager.fragments.filter { it.tag?.startsWith("home_tab_") == true }.forEach { transaction.hide(it) }
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.fl_home_container, createTabFragment(page), tag)
        } else {
            transaction.show(fragment)
        }
        // Committing now lets the next findFragmentByTag see a tab just added. Allowing state loss
        // keeps a call made after the state is saved from throwing.
        transaction.commitNowAllowingStateLoss()
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == page }
    }

    /**
     * The tab's screen.
     */
    private fun createTabFragment(page: Int): Fragment = when (page) {
        // The home tab gets this fragment so it can call back into the publish and comment
        // handlers here.
        PAGE_MAIN -> MainFragment.newInstance(this)
        PAGE_GOODS -> GoodsHomeFragment.newInstance()
        else -> MineFragment.newInstance()
    }

    /**
     * The publish menu: a post or goods.
     */
    override fun onPublish() {
        // Dismisses any earlier popup before building a new one, so repeated taps do not stack
        // windows.
        dismissPop(publishPopupWindow)
        publishPopupWindow = ActionPopupWindow.builder()
            .item1Str(getString(R.string.send_dynamic))
            .item2Str(getString(R.string.send_goods))
            .bottomStr(getString(R.string.ts_cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(ActionPopupWindow.POPUPWINDOW_ALPHA)
            .with(mActivity)
            .item1ClickListener {
                publishPopupWindow?.hide()
                // The first item hides the menu and takes the same direct text-post path as a long
                // press.
                onLongPublish()
            }
            .item2ClickListener {
                publishPopupWindow?.hide()
                SendGoodsActivity.start(mActivity)
            }
            .bottomClickListener { publishPopupWindow?.hide() }
            .build()
        publishPopupWindow?.show()
    }

    /**
     * Straight to writing a text post.
     */
    override fun onLongPublish() {
        SendDynamicActivity.startToSendDynamicActivity(mActivity, SendDynamicDataBean().apply {
            dynamicBelong = 0
            dynamicType = 1
        })
    }

    /**
     * One comment sheet is reused; it is added into comment_content, shown again for the next
     * post, and removed once hidden.
     */
    override fun showCommentView(dynamicDetailBean: DynamicDetailBean?, position: Int,
                                 onCommentCountUpdateListener: CommentFragment.OnCommentCountUpdateListener?) {
        // A missing bean, or a bean without an id, opens nothing.
        if (dynamicDetailBean?.id == null) {
            return
        }
        // The first call creates the sheet with this post in its arguments; later calls reuse that
        // same instance.
        val sheet = commentFragment ?: DynamicCommentFragment.newInstance(Bundle().apply {
            putParcelable(CommentFragment.BUNDLE_DYNAMIC, dynamicDetailBean)
        }).also { commentFragment = it }
        // The count listener and the sheet callback are replaced on every call, so count updates
        // go to the latest caller.
        sheet.setOnCommentCountUpdateListener(onCommentCountUpdateListener)
        sheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Removing the sheet once it is hidden makes the next call take the add branch
                // again. The isAdded check ignores a repeated hidden event.
                if (newState == BottomSheetBehavior.STATE_HIDDEN && sheet.isAdded) {
                    childFragmentManager.beginTransaction().remove(sheet).commitAllowingStateLoss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only the exact ends of the slide are forwarded, 0 as collapsed and 1 as
                // expanded; values in between are ignored.
                if (slideOffset == 0f) sheet.onBottomSheetCollapsed() else if (slideOffset == 1f) sheet.onBottomSheetExpanded()
            }
        })
        // If the sheet is not attached, the bean is set before add so it opens on this post. If it
        // is attached and showing a different post, updateDynamic switches posts. The same post
        // while attached is simply shown again.
        if (!sheet.isAdded) {
            sheet.setDynamicDetailBean(dynamicDetailBean)
            // Committing now ensures the sheet is attached before showBottomSheet runs below.
            childFragmentManager.beginTransaction().add(R.id.comment_content, sheet).commitNowAllowingStateLoss()
        } else if (commentDynamicId != dynamicDetailBean.id) {
            sheet.updateDynamic(dynamicDetailBean)
        }
        sheet.showBottomSheet()
        // The id is kept even after the sheet is removed. Reopening then takes the add path, which
        // sets the bean anyway.
        commentDynamicId = dynamicDetailBean.id
    }

    /**
     * Back closes an open comment sheet first, then goes to the home tab's current page.
     */
    override fun onBackPressed(): Boolean {
        // Because a hidden sheet is removed, any attached sheet counts as open; the back press is
        // consumed and the sheet is hidden.
        commentFragment?.takeIf { it.isAdded }?.let {
            it.hideBottomSheet()
            return true
        }
        // Only a visible home tab is asked. With goods or mine showing, or no home tab created
        // yet, false lets the activity handle back.
        return (childFragmentManager.findFragmentByTag("home_tab_$PAGE_MAIN") as? MainFragment)
            ?.takeIf { it.isVisible }?.backPressed() ?: false
    }

    override fun onDestroyView() {
        dismissPop(publishPopupWindow)
        // Clears the sheet callback so a late state change cannot act through this fragment's
        // child manager once its view is gone.
        commentFragment?.setBottomSheetCallback(null)
        super.onDestroyView()
    }

    override fun showLoginExpired() {
        // Finishing the host after opening login means back does not return to the home screen.
        startActivity(Intent(mActivity, LoginActivity::class.java))
        mActivity.finish()
    }
}
