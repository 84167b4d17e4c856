/*
 * Response envelope pairing a Data payload with a numeric code, message and success flag.
 */
package com.fennovel.agent_pos.data.models.texst

data class History(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
