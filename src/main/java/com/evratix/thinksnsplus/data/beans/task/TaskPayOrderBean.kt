/*
 * Holds one payment record for a task order, keeping its amount and score fields as strings and a
 * pay_data payload whose type each caller chooses.
 */
package com.evratix.thinksnsplus.data.beans.task

/**
 * Only pay_status is var, so it alone can change after construction; pay_data is null when
 * omitted.
 */
data class TaskPayOrderBean<T>(
        val user_id: Long,
        val server_id: Long,
        val task_id: Long,
        val task_order_id: Long,
        var pay_status: Int,
        val pay_method: String,
        val total_amount: String,
        val server_amount: String,
        val tax_amount: String,
        val pay_amount: String,
        val total_score: String,
        val pay_score: String,
        val id: Long,
        val trade_no: String,
        val pay_data: T? = null
        )
