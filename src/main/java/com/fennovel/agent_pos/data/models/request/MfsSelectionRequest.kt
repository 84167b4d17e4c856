/*
 * Pairs a prepaid code with a payment channel id, both read-only strings.
 */
package com.fennovel.agent_pos.data.models.request

data class MfsSelectionRequest(
    val prepaid_code: String,
    val payment_channel_id: String
)
