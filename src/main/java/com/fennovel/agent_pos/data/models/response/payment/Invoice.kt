/*
 * Describes one invoice line; every field, even price and quantity, is a String.
 */
package com.fennovel.agent_pos.data.models.response.payment

data class Invoice(
    val amount: String,
    val id: String,
    val item_name: String,
    val price: String,
    val quantity: String,
    val status: String
)
