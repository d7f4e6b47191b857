/*
 * Holds the membership config parsed from JSON: a master switch read from the vip_switch key, and
 * a name and enable flag for each of two card levels, low and middle. All default to off with
 * empty names.
 */
package com.evratix.thinksnsplus.data.beans.vip

import com.google.gson.annotations.SerializedName

/**
 * @Describe 会员配置：会员功能是否开启，以及 low、middle 两档会员卡的名称与开关
 */
data class VipConfigBean(
        @SerializedName("vip_switch")
        var isVipSwitch: Boolean = false,
        var config: VipLevelsBean = VipLevelsBean()
) {
    data class VipLevelsBean(
            var low: VipLevelBean = VipLevelBean(),
            var middle: VipLevelBean = VipLevelBean()
    )

    data class VipLevelBean(
            var name: String = "",
            var enable: Boolean = false
    )
}
