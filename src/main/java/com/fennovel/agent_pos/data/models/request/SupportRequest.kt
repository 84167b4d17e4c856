/*
 * Carries card identifiers and status with nullable credit and refund volumes; only card_status
 * can be reassigned.
 */
package com.fennovel.agent_pos.data.models.request

data class SupportRequest(
    val prepaid_code: String,
    val card_no: String,
    val card_group: String,
    var card_status: String,
    val sequence_no: String,
    val credit_volume: String?,
    val refund_volume: String?,
)
