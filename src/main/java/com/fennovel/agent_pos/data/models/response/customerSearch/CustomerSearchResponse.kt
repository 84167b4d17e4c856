/*
 * Wraps a customer search reply: status code, success flag, message and a Data payload.
 */
package com.fennovel.agent_pos.data.models.response.customerSearch

data class CustomerSearchResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
