/*
 * Holds a boolean state and a message text, both mutable.
 */
package com.fennovel.agent_pos.data.models

data class SuccessResponse(var state: Boolean, var message: String)
