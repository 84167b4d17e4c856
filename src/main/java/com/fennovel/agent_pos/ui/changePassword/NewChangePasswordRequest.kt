/*
 * Carries a user id and the new password pair for getNewChangeRequest.
 */
package com.fennovel.agent_pos.ui.changePassword

data class NewChangePasswordRequest(
    val userId: String,
    val password: String,
    val confirm_password: String
)
