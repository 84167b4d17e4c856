/*
 * Code, data, message and success are all nullable, so any may be missing.
 */
package com.fennovel.agent_pos.data.models

data class rechargeSupportResponse(
    val code: Int?,
    val data: rechargesupportData?,
    val message: String?,
    val success: Boolean?
)
