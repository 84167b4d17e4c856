/*
 * Mutable recharge request that adds device, time, gas volume and refund fields to the card
 * details.
 */
package com.fennovel.agent_pos.data.models.request

data class RechargeSupportRequest(
    var card_group: String,
    var prepaid_code: String,
    var card_no: String,
    var sequence_no: String,
    var card_status: String,
    var pos_type_id: String,
    var pos_id: String,
    var uu_id: String,
    var mobile_time: String,
    var gas_vol: String,
    var refund1: String
)
