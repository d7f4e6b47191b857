package com.evratix.thinksnsplus.modules.home.mine

import com.evratix.thinksnsplus.modules.shop.goods.paied.MineOrderContainerActivity

/**
 * 我的订单（mine 页的入口打开它）：购买记录，卖家还有售出订单
 */
class MinePaidActivity : MineOrderContainerActivity()
