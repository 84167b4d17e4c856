/*
 * Holds one transaction record as an immutable value, with amounts, flags and timestamps kept as
 * strings, several loosely typed fields declared as Any, and nested card details in CardHistory.
 */
package com.fennovel.agent_pos.data.models.texst

/**
 * Every property is non-nullable, including the Any ones, so each constructor argument needs a
 * value; equality and copy cover all properties.
 */
data class Transaction(
    val amount: String,
    val attempt: String,
    val card_history: CardHistory,
    val created_at: String,
    val created_by: String,
    val customer_account_id: String,
    val deleted_at: Any,
    val deleted_by: Any,
    val fee_amount: String,
    val id: Int,
    val is_printed: Any,
    val is_refunded: String,
    val meter_id: String,
    val payment_authorization_id: Any,
    val payment_date: String,
    val payment_id: Any,
    val payment_method_id: String,
    val payment_notes: String,
    val pos_id: String,
    val result: Any,
    val status: String,
    val update_date_time: Any,
    val updated_at: String,
    val updated_by: Any,
    val user_id: String
)
