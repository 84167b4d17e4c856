/*
 * Wraps card initialization: status code, message, success flag and a non-null Data payload.
 */
package com.fennovel.agent_pos.data.models.cardInitilizeResponse

data class CardinitializationResponse(
    val code: Int,
    val `data`: Data,
    val message: String,
    val success: Boolean
)
