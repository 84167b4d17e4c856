/*
 * One invoice row whose qty, text and value fields are all strings.
 */
package com.fennovel.agent_pos.data.models.response

data class Invoice(
    val qty: String,
    val text: String,
    val value: String
)
