/*
 * Holds only a callback for a swipe row's left and right taps, given by position.
 */
package com.evratix.thinksnsplus.modules.home.message

/**
 * 消息列表的滑动菜单：左边点击打开，右边点击删除
 */
class MessageAdapterV2 {
    interface OnSwipeItemClickListener {
        fun onLeftClick(position: Int)

        fun onRightClick(position: Int)
    }
}
