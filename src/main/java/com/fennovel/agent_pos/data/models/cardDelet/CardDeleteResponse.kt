/*
 * Holds a card delete call's result; every field is nullable.
 */
package com.fennovel.agent_pos.data.models.cardDelet

data class CardDeleteResponse(
    val code: Int?,
    val data: String?,
    val message: String?,
    val success: Boolean?
)
