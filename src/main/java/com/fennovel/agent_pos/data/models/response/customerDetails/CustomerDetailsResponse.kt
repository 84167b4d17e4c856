/*
 * Wraps the customer details payload in Data alongside the response's code, message and success
 * flag.
 */
package com.fennovel.agent_pos.data.models.response.customerDetails

data class CustomerDetailsResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
