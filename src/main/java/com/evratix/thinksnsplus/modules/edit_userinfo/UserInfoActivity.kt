package com.evratix.thinksnsplus.modules.edit_userinfo

import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity

/**
 * 完善个人与商户信息（编辑资料不在本应用的这一部分里）
 */
class UserInfoActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.merchant_info_title
}
