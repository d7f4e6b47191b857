package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 签到信息。Its fields come with the check-in screen that reads them.
 */
class CheckInBean
