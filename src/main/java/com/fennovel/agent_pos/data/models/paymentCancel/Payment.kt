/*
 * Carries a payment's Long id, its status text and transaction id.
 */
package com.fennovel.agent_pos.data.models.paymentCancel

data class Payment(
    val id: Long,
    val status: String,
    val transaction_id: String
)
