package com.fennovel.agent_pos.data.models.user_manual

/**
 * Reply of the user-manual call; data.agent holds the address of the agent's manual.
 */
data class UserManualResponse(
    val code: Int,
    val `data`: UserManualData,
    val message: String,
    val success: Boolean
)
