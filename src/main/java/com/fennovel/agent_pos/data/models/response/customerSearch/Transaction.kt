/*
 * Holds one transaction record from a customer search, keeping amounts, dates and flags as strings
 * and several loosely typed fields as non-null Any.
 */
package com.fennovel.agent_pos.data.models.response.customerSearch

/**
 * Being a data class, it compares, hashes, prints and copies by all twenty properties; id is the
 * only one typed Int.
 */
data class Transaction(
    val amount: String,
    val attempt: String,
    val create_date_time: String,
    val customer_acc: String,
    val customer_code: String,
    val fee_amount: String,
    val id: Int,
    val is_refund: String,
    val meter_serial_no: String,
    val operator_id: Any,
    val payment_authorization_id: Any,
    val payment_date: String,
    val payment_id: Any,
    val payment_method_id: String,
    val payment_notes: String,
    val pos_id: String,
    val result: Any,
    val status: String,
    val update_date_time: Any,
    val update_user: Any
)
