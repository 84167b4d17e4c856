/*
 * Holds the status code, message, success flag and payment payload of a printer status reply.
 */
package com.fennovel.agent_pos.data.models.response.printer

data class PrinterStatusResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
