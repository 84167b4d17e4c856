/*
 * Holds the user account nested in Data and DataDevice.
 */
package com.fennovel.agent_pos.data.models.response.login

data class User(
    val contact_id: Int,
    val created_at: String,
    val created_by: Int,
    val deleted_at: Any,
    val id: Int,
    val status: String,
    val updated_at: String,
    val updated_by: Any,
    val user_type_id: Int,
    val username: String,
    val is_reset_password: Int
)
