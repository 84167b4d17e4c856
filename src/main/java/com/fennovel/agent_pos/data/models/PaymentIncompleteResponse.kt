/*
 * Holds a status code, an optional message and a success flag.
 */
package com.fennovel.agent_pos.data.models

data class PaymentIncompleteResponse(
    val code: Int,
    val message: String?,
    val success: Boolean
)
