/*
 * Holds one payment record, where amount and the dates stay strings and is_printed is an Int.
 */
package com.fennovel.agent_pos.data.models.response.printer

data class Payment(
    val amount: String,
    val customer_account_id: String,
    val id: Long,
    val is_printed: Int,
    val payment_date: String,
    val pos_id: String,
    val status: String,
    val updated_at: String,
    val updated_by: Int
)
