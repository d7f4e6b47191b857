/*
 * Kinds of resource that can be reported; GOODS is the only one.
 */
package com.evratix.thinksnsplus.modules.report

/**
 * 被举报内容的类型
 */
enum class ReportType {
    GOODS
}
