/*
 * Wraps a customer details reply: code, Data payload, message and success flag, all nullable.
 */
package com.fennovel.agent_pos.data.models.customer_details

data class CustomerDetailsResponse(
    val code: Int?,
    val data: Data?,
    val message: String?,
    val success: Boolean?
)
