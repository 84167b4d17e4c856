/*
 * Mutable recharge fields, all strings, so properties can be reassigned after construction.
 */
package com.fennovel.agent_pos.data.models.request

data class RechargeRequest(
    var card_group: String,
    var prepaid_code: String,
    var recharge_sequence_no: String,
    var card_status: String,
    var card_no: String
)
