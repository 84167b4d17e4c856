/*
 * Groups sales records with their channels; total_amount is text, not a number.
 */
package com.fennovel.agent_pos.data.models.salesHistory

data class Data(
    val channels: List<Channel>,
    val sales_histories: List<SalesHistory>,
    val total_amount: String
)
