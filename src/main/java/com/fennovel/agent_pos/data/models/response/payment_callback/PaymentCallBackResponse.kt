/*
 * Holds the status code, message, success flag and data payload of a payment callback reply.
 */
package com.fennovel.agent_pos.data.models.response.payment_callback

data class PaymentCallBackResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
