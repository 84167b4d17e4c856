/*
 * Data holder of twelve Strings with no defaults, so every value must be passed.
 */
package com.fennovel.agent_pos.data.models.request

/**
 * Only prepaid_code and payment_channel_id are var, so only those two can change after
 * construction.
 */
data class PaymentRequest (
    val recharge_amount : String,
    var prepaid_code : String,
    val card_no: String,
    var payment_channel_id : String,
    val payment_id : String,
    val customer_account_id : String,
    val gas_vol : String,
    val agent_pin: String,
    val customer_mobile_no: String,
    val recharge_id: String,
    val recharge_details_id: String,
    val recharge_sequence_no: String
)
