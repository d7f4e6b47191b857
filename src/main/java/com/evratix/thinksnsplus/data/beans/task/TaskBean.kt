package com.evratix.thinksnsplus.data.beans.task

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evratix.baseproject.base.Avatar
import com.evratix.baseproject.base.BaseListBean
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 任务实体类
 */

@Parcelize
data class TaskBean(
        var id: Long = 0,
        @SerializedName("user_id")
        var userId: Long? = 0,              // 创建者ID
        var user: UserInfoBean? = null,     // 创建者
        @SerializedName("category_id")
        var categoryId: Long? = 0,          // 任务分类ID
        var category: TaskCategoryBean? = null, // 任务分类
        @SerializedName("task_title")
        var title: String = "",             // 标题
        @SerializedName("task_content")
        var content: String = "",           // 内容
        var cover: Avatar? = null,          // 封面图片
        @SerializedName("price_type")
        var priceType: Int = -1,
        var price: Long = 0,                // 金额
        var name: String = "",              // 联系人
        @SerializedName("s_time")
        var startTime: String = "",        // 开始时间
        var location: String = "",       // 任务所在地
        var address: String = "",           // 详细地址
        @SerializedName("task_latitude")
        var latitude: String? = "",
        @SerializedName("task_longtitude")
        var longitude: String? = "",
        var state: Int = 0,
        var created_at: String = "",        // 创建时间
        var updated_at: String = "",        // 更新时间
        var completed_at: String? = "",     // 完成时间
        var phone: String? = "",            // 联系方式
        var task_order_count: Int = 0,      // 接单人数
        var task_order: MutableList<TaskOrderBean>? = mutableListOf(), // 接单者信息
        var distance: String? = "",         // 任务距离
        var server_id: Long? = 0,           // 接单者ID
        var server: TaskServerBean? = null, // 接单者
        var has_disputes: Boolean? = null,  // 是否发起了维权
        var comment: TaskOrderCommentBean? = null, // 评价信息
        ) : BaseListBean(),Parcelable {
    /**
     * 所在地去掉空格后拼接详细地址
     */
    val detailAddress get() = location.replace(" ", "") + address
}
