package com.evratix.thinksnsplus.data.beans.task

/**
 * @describe ：发布任务请求体 model
 */
data class PublishTaskRequestBean(
        var category_id: Long = 0, //任务分类
        var cover: String? = "", //任务封面图片id
        var localCover: String? = "",
        var task_title: String = "", //任务标题
        var task_content: String = "", //任务内容
        var task_mark: String = "", //任务标签，多个标签以','分割
        var task_from: Int = 4, //订单来源（默认为4）
        var price_type: Int = 0, //	价格类型（1：一口价，2:竞价）
        var price: Long = 0, //一口价：金额；	竞价：任务的初始报价
        var name: String = "", //接单者揽件方式: 取件人
        var phone: String = "", //接单者揽件方式: 取件电话号码
        var s_time: String = "", //接单者揽件方式: 取件时间
        var location: String = "", //接单者揽件方式: 取件城市
        var address: String = "", //接单者揽件方式: 取件地址
        var task_latitude: String = "", //纬度
        var task_longtitude: String = "" //经度
) {
    companion object {
        /**
         * Fixed-price value for price_type; price then holds the full amount.
         */
        const val PRICE_TYPE_PRICING = 1
        /**
         * Bidding value for price_type; price then holds only the task's starting offer.
         */
        const val PRICE_TYPE_BARGAIN = 2
    }
}
