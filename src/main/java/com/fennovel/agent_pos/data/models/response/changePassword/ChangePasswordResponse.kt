/*
 * Status code, message and success flag returned after a password change.
 */
package com.fennovel.agent_pos.data.models.response.changePassword

data class ChangePasswordResponse(
    val code: Int,
    val message: String,
    val success: Boolean
)
