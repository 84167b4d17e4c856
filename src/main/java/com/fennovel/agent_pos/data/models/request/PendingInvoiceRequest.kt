/*
 * Mutable two-field data holder; both Strings can be reassigned after construction.
 */
package com.fennovel.agent_pos.data.models.request

data class PendingInvoiceRequest (
    var meter_serial_no : String,
    var card_no : String,
)
