/*
 * Immutable request carrying prepaid code, print status and payment id as strings.
 */
package com.fennovel.agent_pos.data.models.request

data class PrinterRequest(
    val prepaid_code: String,
    val print_status: String,
    val payment_id: String
)
