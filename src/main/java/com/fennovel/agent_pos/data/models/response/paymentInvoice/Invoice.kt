/*
 * Holds one invoice line, where every field is a string except the numeric id.
 */
package com.fennovel.agent_pos.data.models.response.paymentInvoice

data class Invoice(
    val amount: String,
    val balance: String,
    val carried_balance: String,
    val id: Int,
    val item_name: String,
    val price: String,
    val quantity: String,
    val status: String
)
