/*
 * Immutable record of an integer id plus string history and payment numbers.
 */
package com.fennovel.agent_pos.data.models.texst

data class CardHistory(
    val history_no: String,
    val id: Int,
    val payment_id: String
)
