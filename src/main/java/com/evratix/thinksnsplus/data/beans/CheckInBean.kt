package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 签到信息：今天是否已签到、累计签到天数、每次签到获得的积分
 */
class CheckInBean(
        var checked_in: Boolean = false,
        var checkin_count: Int = 0,
        var attach_balance: Long = 0
)
