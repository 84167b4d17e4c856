/*
 * Data holder whose ten String fields are all var, so any of them can be reassigned after
 * construction.
 */
package com.fennovel.agent_pos.data.models.request

data class PaymentValidationRequest(
    var prepaid_code : String,
    var recharge_amount : String,
    var payment_channel_id : String,
    var card_no: String,
    var customer_account_id : String,
    var meter_id: String,
    var card_id: String,
    var pos_id: String,
    var recharge_id: String,
    var pos_type_id: String,
)
