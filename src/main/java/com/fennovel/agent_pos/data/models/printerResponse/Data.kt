/*
 * Immutable pair of id and status strings, compared by value through data-class equality.
 */
package com.fennovel.agent_pos.data.models.printerResponse

data class Data(
    val id: String,
    val status: String
)
