/*
 * Carries a code, a message and a success flag; data may be null.
 */
package com.fennovel.agent_pos.data.models.response.recharge

data class RechargeGasResponse(
    val code: Int,
    val data: Data?,
    val message: String,
    val success: Boolean
)
