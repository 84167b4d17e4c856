/*
 * Bundles a numeric code, a nested Data record, a message and a success flag.
 */
package com.fennovel.agent_pos.data.models.printerResponse

data class PrinterResponse(
    val code: Int,
    val data: Data,
    val message: String,
    val success: Boolean
)
