/*
 * Describes one sales record; every field but result is a non-null String, so flags, dates and
 * amounts need parsing.
 */
package com.fennovel.agent_pos.data.models.salesHistory

/**
 * payment_channel_id is a String while Channel.id is an Int, so matching them needs conversion.
 */
data class SalesHistory(
    val amount: String,
    val attempt: String,
    val customer_account_id: String,
    val fee_amount: String,
    val is_printed: String,
    val is_refunded: String,
    val meter_id: String,
    val payment_channel_id: String,
    val payment_date: String,
    val captured_at: String,
    val authorized_at: String,
    val payment_id: String,
    val payment_method_id: String,
    val payment_notes: String,
    val pos_id: String,
    val prepaid_code: String,
    val result: Any,
    val rn: String,
    val status: String,
    val status_id: String,
    val update_date_time: String,
    val user_id: String
)
