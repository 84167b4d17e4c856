/*
 * Holds a refund reply's payload; only card_volume may be null.
 */
package com.fennovel.agent_pos.data.models.response.refund

data class Data(
    val card_history: String,
    val card_volume: String?,
    val history_increase: Int
)
