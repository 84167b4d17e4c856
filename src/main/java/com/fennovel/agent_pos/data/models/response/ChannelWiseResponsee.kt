/*
 * Wraps a code, message and success flag around a non-null Data payload.
 */
package com.fennovel.agent_pos.data.models.response

data class ChannelWiseResponsee(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
