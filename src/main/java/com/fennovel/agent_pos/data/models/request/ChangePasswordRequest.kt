/*
 * Carries the current password, a new password and its confirmation as three read-only strings.
 */
package com.fennovel.agent_pos.data.models.request

data class ChangePasswordRequest(
   val current_password: String,
   val password: String,
   val confirm_password: String,
)
