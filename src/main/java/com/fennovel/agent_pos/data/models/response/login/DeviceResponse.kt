/*
 * Wraps one DataDevice with a numeric code, message text and success flag.
 */
package com.fennovel.agent_pos.data.models.response.login

data class DeviceResponse(
    val code: Int,
    val `data`: DataDevice,
    val message: String,
    val success: Boolean
)
