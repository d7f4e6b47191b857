package com.evratix.thinksnsplus.data.beans.report

import android.os.Parcelable
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.modules.report.ReportType
import kotlinx.android.parcel.Parcelize

/**
 * @Describe 被举报的内容：发布者、内容 id、标题、封面图、描述与内容类型
 */
@Parcelize
data class ReportResourceBean(
        var user: UserInfoBean?,
        var id: String,
        var title: String?,
        var img: String?,
        var desc: String?,
        var type: ReportType
) : Parcelable
