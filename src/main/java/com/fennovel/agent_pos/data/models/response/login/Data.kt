/*
 * Holds the login payload: access token, flags, and nested details, user and pos records.
 */
package com.fennovel.agent_pos.data.models.response.login

import com.fennovel.agent_pos.data.models.response.Details
import com.fennovel.agent_pos.data.models.response.Pos

data class Data(
    val access_token: String,
    val success: Boolean,
    val token_type: String,
    val support_number: String,
    val voucher_comment: String,
    val pos_type_id: String,
    val details: Details,
    val user: User,
    val pos: Pos,
    var menus: List<Int>,
    var roles: List<String>,
)
