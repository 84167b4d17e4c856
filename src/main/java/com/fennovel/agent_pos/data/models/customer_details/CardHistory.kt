/*
 * Pairs a history number with a numeric id and a payment id.
 */
package com.fennovel.agent_pos.data.models.customer_details

data class CardHistory(
    val history_no: String,
    val id: Int,
    val payment_id: String
)
