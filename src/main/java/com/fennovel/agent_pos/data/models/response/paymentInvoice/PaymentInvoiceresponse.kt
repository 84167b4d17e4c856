/*
 * Wraps the payment and invoice data with a numeric code, a message and a success flag.
 */
package com.fennovel.agent_pos.data.models.response.paymentInvoice

data class PaymentInvoiceresponse(
    val code: Int,
    val `data`: Data,
    val message: String,
    val success: Boolean
)
