/*
 * Holds an amount as a String, not a numeric type.
 */
package com.fennovel.agent_pos.data.models

data class AmountModel(
    val amount: String,
)
