/*
 * Holds one invoice line: a Long id, with amount, price, quantity and status kept as strings.
 */
package com.fennovel.agent_pos.data.models.support

data class Invoices_Support(
    val id: Long,
    val item_name: String,
    val amount: String,
    val price: String,
    val quantity: String,
    val status: String
)
