package com.evratix.thinksnsplus.data.beans.task

import com.evratix.baseproject.base.BaseListBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import kotlinx.android.parcel.Parcelize

// 任务受理表
@Parcelize
data class TaskOrderBean(
        var id: Long = 0,
        /**
         * 任务id
         */
        var task_id: Long? = 0,
        /**
         * 接单人
         */
        var user_id: Long = 0,
        /**
         * 总金额
         */
        var total_amount: Long=0,
        /**
         * 发布者信息
         */
        var user: UserInfoBean? = null,
        /**
         * 金额（冻结）
         */
        var amount: Long=0,
        /**
         * 总积分(冻结）
         */
        var score: Long=0,
        /**
         * 状态（3待发布,4待审核、5已失败、6已成功、7待选定）
         */
        var state: Int = 0,
        var created_at: String = "",
        var updated_at: String = "",
        var tasks: TaskBean? = null

) : BaseListBean()
