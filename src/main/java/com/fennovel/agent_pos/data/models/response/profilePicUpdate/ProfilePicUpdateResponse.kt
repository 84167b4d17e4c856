/*
 * Holds only the dp string from a profile picture update reply.
 */
package com.fennovel.agent_pos.data.models.response.profilePicUpdate

data class ProfilePicUpdateResponse(
    val dp: String,
)
