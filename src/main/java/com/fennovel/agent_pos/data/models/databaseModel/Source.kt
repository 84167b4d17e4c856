/*
 * Pairs a payment_id string with a name in one value.
 */
package com.fennovel.agent_pos.data.models.databaseModel

data class Source(
    val payment_id: String,
    val name: String
)
