/*
 * Holds one payment record with its amounts, dates, status, audit fields and linked ids.
 */
package com.fennovel.agent_pos.data.models.response.payment_callback

/**
 * Only id is an Int; all other fields, amounts and dates included, are non-null Strings that need
 * parsing before arithmetic.
 */
data class Payment(
    val amount: String,
    val attempt: String,
    val created_at: String,
    val created_by: String,
    val customer_account_id: String,
    val deleted_at: String,
    val deleted_by: String,
    val fee_amount: String,
    val id: Int,
    val is_refunded: String,
    val meter_id: String,
    val payment_authorization_id: String,
    val payment_date: String,
    val payment_id: String,
    val payment_method_id: String,
    val payment_notes: String,
    val pos_id: String,
    val result: String,
    val status: String,
    val update_date_time: String,
    val updated_at: String,
    val updated_by: String,
    val user_id: String
)
