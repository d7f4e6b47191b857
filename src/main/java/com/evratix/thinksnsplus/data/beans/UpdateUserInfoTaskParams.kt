package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 修改用户资料的参数。Its fields come with the edit screen that sends them.
 */
class UpdateUserInfoTaskParams
