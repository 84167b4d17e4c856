/*
 * Carries the customer mobile number, card number, prepaid code, write status, payment id and
 * transaction id as strings.
 */
package com.fennovel.agent_pos.data.models.request

data class PaymentCallBackRequest(
    val customer_mobile_no: String,
    val card_no: String,
    val prepaid_code: String,
    val write_status: String,
    val payment_id: String,
    val transaction_id: String
)
