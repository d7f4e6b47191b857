package com.evratix.thinksnsplus.data.beans

import java.io.Serializable

/**
 * @Describe 一个广告位下的全部广告
 */
data class AllAdverListBean(
        var mRealAdvertListBeen: List<RealAdvertListBean>? = null
) : Serializable {
    companion object {
        /**
         * Changing this breaks reading adverts cached before the change.
         */
        private const val serialVersionUID = 1L
    }
}
