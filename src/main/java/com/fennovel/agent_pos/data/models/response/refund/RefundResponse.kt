/*
 * Top-level refund reply, wrapping its Data payload with status fields.
 */
package com.fennovel.agent_pos.data.models.response.refund

data class RefundResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
