/*
 * Carries only a numeric code, message and success flag, with no payload.
 */
package com.fennovel.agent_pos.data.models.paymentCancel

data class PaymentCancelResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)
