package com.evratix.thinksnsplus.utils

import com.evratix.thinksnsplus.base.AppApplication

/**
 * @Describe 当前登录用户的管理权限，来自用户资料的 abilities
 */
class TSUerPerMissonUtil private constructor() {

    private fun has(ability: String): Boolean {
        return AppApplication.getCurrentLoginAuth()?.user?.abilities?.contains(ability) == true
    }

    /**
     * 商城管理员：可删除、置顶任何商品
     */
    fun hasShopAdmin() = has(ABILITY_SHOP_ADMIN)

    companion object {
        const val ABILITY_SHOP_ADMIN = "shop_admin"
        private val INSTANCE = TSUerPerMissonUtil()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
