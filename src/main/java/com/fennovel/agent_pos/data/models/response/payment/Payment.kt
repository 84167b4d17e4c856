/*
 * Describes one payment record nested in Data; amount and date are Strings, and card, id, code,
 * operator, customer-name, transaction and POS fields may be null.
 */
package com.fennovel.agent_pos.data.models.response.payment

data class Payment(
    val card_no: String?,
    val customer_account_id: String,
    val id: String?,
    val meter_serial_no: String,
    val payment_amount: String,
    val payment_date: String,
    val prepaid_code: String?,
    val customer_code: String,
    val operator_name: String?,
    val customer_name: String?,
    val transaction_id: String?,
    val pos_id: String?
)
