/*
 * Wraps a code, message and success flag around a supportData payload.
 */
package com.fennovel.agent_pos.data.models.response

data class SupportResponse(
    val code: Int,
    val data: supportData,
    val message: String,
    val success: Boolean
)
