package com.evratix.thinksnsplus.data.beans.task

/**
 *
 * @Description 任务是否可接权限
 */

data class TaskReceivePermissionBean(
        val can_receive: Boolean = false
)
