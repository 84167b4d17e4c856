/*
 * Holds one payment record, where every field is a string except is_printed.
 */
package com.fennovel.agent_pos.data.models.response.paymentInvoice

data class Payment(
    val card_no: String,
    val customer_account_id: String,
    val is_printed: Any,
    val meter_serial_no: String,
    val payment_amount: String,
    val payment_date: String,
    val payment_id: String,
    val prepaid_code: String,
    val status: String,
    val transaction_id: String
)
