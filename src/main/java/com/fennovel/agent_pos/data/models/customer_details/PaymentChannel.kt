/*
 * Pairs a nullable numeric id with a nullable payment channel name.
 */
package com.fennovel.agent_pos.data.models.customer_details

data class PaymentChannel (
    val id: Int?,
    val name: String?
)
