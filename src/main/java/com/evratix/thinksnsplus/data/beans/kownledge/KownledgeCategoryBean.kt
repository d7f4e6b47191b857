package com.evratix.thinksnsplus.data.beans.kownledge

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 知识分类
 */
@Parcelize
data class KownledgeCategoryBean(
        var id: Long = 0,
        var name: String = ""
) : Parcelable
