/*
 * Pairs a sales count with the total amount, both as Int.
 */
package com.fennovel.agent_pos.data.models

data class SalesData(
    val salesCounter: Int,
    val totalAmount: Int
)
