/*
 * Holds one payment transaction record, linking it to its card history and payment channel;
 * amounts, ids and dates are all kept as strings, and every property except result may be null.
 */
package com.fennovel.agent_pos.data.models.customer_details

import com.fennovel.agent_pos.data.models.texst.CardHistory

/**
 * As a data class, equality and copy cover all properties, including the nested card history and
 * payment channel; result, deleted_at and deleted_by are typed Any, so callers must check their
 * runtime type before use.
 */
data class Transaction(
    val amount: String?,
    val attempt: String?,
    val created_at: String?,
    val card_history: CardHistory?,
    val created_by: String?,
    val customer_account_id: String?,
    val deleted_at: Any?,
    val deleted_by: Any?,
    val fee_amount: String?,
    val id: String?,
    val is_printed: Boolean?,
    val is_refunded: Boolean?,
    val meter_id: String?,
    val payment_authorization_id: String?,
    val payment_date: String?,
    val payment_id: String?,
    val payment_method_id: String?,
    val payment_notes: String?,
    val pos_id: String?,
    val result: Any,
    val status: String?,
    val status_id: String?,
    val update_date_time: String?,
    val updated_at: String?,
    val updated_by: String?,
    val user_id: String?,
    val transaction_id: String?,
    val payment_channel: PaymentChannel?
)
