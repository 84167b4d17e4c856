/*
 * Groups one payment with its list of invoices, carried as the data of a payment-invoice response.
 */
package com.fennovel.agent_pos.data.models.response.paymentInvoice

data class Data(
    val invoices: List<Invoice>,
    val payment: Payment
)
