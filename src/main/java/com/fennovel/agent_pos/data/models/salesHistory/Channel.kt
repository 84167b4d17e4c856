/*
 * Names a payment channel by its numeric id.
 */
package com.fennovel.agent_pos.data.models.salesHistory

data class Channel(
    val id: Int,
    val name: String
)
