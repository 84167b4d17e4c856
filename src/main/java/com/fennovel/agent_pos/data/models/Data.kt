/*
 * Wraps payment_id as a nullable list, so readers must handle both null and empty.
 */
package com.fennovel.agent_pos.data.models

data class Data(
    val payment_id : List<String>?,
)
