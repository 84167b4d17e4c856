/*
 * Wraps the login Data with a code, a Message object and a success flag.
 */
package com.fennovel.agent_pos.data.models.response.login

data class LoginResponse(
    val code: Int,
    val `data`: Data,
    val message: Message,
    val success: Boolean
)
