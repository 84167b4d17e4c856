/*
 * Pairs status code, message and success flag with nullable validation data.
 */
package com.fennovel.agent_pos.data.models.response.paymentValidation

data class PaymentValidationResponse(
    val code: Int,
    val data: Data?,
    val message: String,
    val success: Boolean
)
