/*
 * Holds a card number and id, both nullable, so either may be absent.
 */
package com.fennovel.agent_pos.data.models.texst

data class CardX(
    val card_no: String?,
    val id: Int?
)
