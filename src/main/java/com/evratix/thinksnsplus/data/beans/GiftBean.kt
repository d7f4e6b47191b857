package com.evratix.thinksnsplus.data.beans

import com.evratix.baseproject.base.Avatar

/**
 * @Describe 打赏礼物，price 为积分数；effect_icon 为送出后播放的效果图
 */
data class GiftBean(
        var id: Long = 0,
        var name: String? = null,
        var price: Int = 0,
        var icon: Avatar? = null,
        var effect_icon: Avatar? = null
)
