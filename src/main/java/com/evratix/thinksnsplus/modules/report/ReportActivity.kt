/*
 * Shows the report screen with its title and, as content, the title of the reported resource that
 * startReportActivity put in the intent.
 */
package com.evratix.thinksnsplus.modules.report

import android.content.Context
import android.content.Intent
import com.evratix.thinksnsplus.R
import com.evratix.thinksnsplus.base.SimpleTitleActivity
import com.evratix.thinksnsplus.data.beans.report.ReportResourceBean

/**
 * 举报（举报功能不在本应用的这一部分里）：显示被举报的内容
 */
class ReportActivity : SimpleTitleActivity() {
    override fun titleRes() = R.string.report

    /**
     * A missing extra or a resource without a title leaves the content null instead of failing.
     */
    override fun content() = intent.getParcelableExtra<ReportResourceBean>(BUNDLE_REPORT_RESOURCE)?.title

    companion object {
        const val BUNDLE_REPORT_RESOURCE = "bundle_report_resource"

        @JvmStatic
        fun startReportActivity(context: Context?, resource: ReportResourceBean) {
            // With a null context nothing is started.
            context?.startActivity(Intent(context, ReportActivity::class.java).putExtra(BUNDLE_REPORT_RESOURCE, resource))
        }
    }
}
