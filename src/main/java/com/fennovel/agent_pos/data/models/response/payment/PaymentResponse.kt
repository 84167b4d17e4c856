/*
 * Wraps a Data payload, which may be null, with code, message and success flag.
 */
package com.fennovel.agent_pos.data.models.response.payment

data class PaymentResponse(
    val code: String,
    val data: Data?,
    val message: String,
    val success: Boolean
)
