/*
 * Wraps DuePaymentData with code, message and success; data is non-null, so every instance carries
 * it.
 */
package com.fennovel.agent_pos.data.models

data class DuePaymentResponse(
    val code: Int,
    val `data`: DuePaymentData,
    val message: String,
    val success: Boolean
)
