/*
 * Immutable refund request whose card history and volume are plain strings.
 */
package com.fennovel.agent_pos.data.models.request

data class RefundRequest(
    val card_group: String,
    val card_status: String,
    val card_history: String,
    val card_volume: String,
    val prepaid_code: String,
    val card_no: String
)
