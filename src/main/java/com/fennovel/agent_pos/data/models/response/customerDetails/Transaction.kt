/*
 * Holds one transaction record as plain immutable values with no behaviour of its own; most fields
 * are strings, the ids are Int and Long, and five fields are typed Any.
 */
package com.fennovel.agent_pos.data.models.response.customerDetails

/**
 * As a data class it gets equals, hashCode, copy and toString over all twenty fields, and the Any
 * fields compare through their runtime values' own equals.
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
    val payment_id: Long,
    val payment_method_id: String,
    val payment_notes: String,
    val pos_id: String,
    val result: Any,
    val status: String,
    val update_date_time: Any,
    val update_user: Any
)
