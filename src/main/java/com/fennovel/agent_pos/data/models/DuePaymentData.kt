/*
 * Bundles due-payment details with the Channel and PendingInvoice lists for one customer_code and
 * meter_serial_no.
 */
package com.fennovel.agent_pos.data.models

import com.fennovel.agent_pos.data.models.response.recharge.Channel
import com.fennovel.agent_pos.data.models.response.recharge.PendingInvoice

data class DuePaymentData(
    val is_pending_invoice: Boolean,
    val prepaid_code: String,
    val customer_code: String,
    val meter_serial_no: String,
    val full_name: String,
    val emg_value: Double,
    val total_no_invoice: String,
    val total_due_amount: String,
    val channels: ArrayList<Channel>,
    val pending_invoices: List<PendingInvoice>
)
