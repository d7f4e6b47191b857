/*
 * Each constant has a fixed value, so reordering the constants changes no stored key.
 */
package com.evratix.thinksnsplus.data.beans

/**
 * @Describe 搜索历史的种类，value 是保存历史时用的键值
 */
enum class SearchModel(val value: Int) {
    HISTORY_MODE_GOODS(1),
    HISTORY_MODE_ACTIVITY(2)
}
