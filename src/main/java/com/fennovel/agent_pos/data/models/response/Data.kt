/*
 * Holds invoice rows in a nullable list that may be absent.
 */
package com.fennovel.agent_pos.data.models.response

data class Data(

    val invoices: List<Invoice>?
)
