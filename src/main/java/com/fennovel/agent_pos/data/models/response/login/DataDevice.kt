/*
 * Holds a device record with its owning user id, status, audit fields and the nested User.
 */
package com.fennovel.agent_pos.data.models.response.login

data class DataDevice(
    val user_id: Int,
    val pos_type_id: String,
    val device: String,
    val status_id: Int,
    val created_by: Int,
    val created_at: String,
    val id: Int,
    val updated_by: Any,
    val updated_at: Any,
    val user: User
)
