/*
 * Checks membership: null vip data, or a null or empty level, means not a member.
 */
package com.evratix.thinksnsplus.utils

import com.evratix.thinksnsplus.data.beans.UserInfoBean

object VipUtils {
    /**
     * 有会员等级（low 或 middle）即为会员
     */
    @JvmStatic
    fun checkIsMember(vip: UserInfoBean.VipBean?): Boolean {
        return vip != null && !vip.level.isNullOrEmpty()
    }
}
