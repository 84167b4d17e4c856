/*
 * Holds a recharge response's data; every field is nullable, and pos_id, card_id, meter_id and
 * pos_type_id are Any?, so they hold values of any type.
 */
package com.fennovel.agent_pos.data.models.response.recharge

data class Data(
    val card_no: String?,
    val channels: ArrayList<Channel>?,
    val emg_value: String?,
    val is_pending_invoice: Boolean?,
    val sequence_no: String?,
    val meter_serial_no: String?,
    val pending_invoices: List<PendingInvoice>?,
    val prepaid_code: String?,
    val select_amount: List<String>?,
    val total_due_amount: String?,
    val total_no_invoice: String?,
    val gas_price: String?,
    val refund: Boolean?,
    val authorize: Boolean?,
    val recharge_id: Long?,
    val pos_id: Any?,
    val card_id: Any?,
    val meter_id: Any?,
    val customer_account_id: Long?,
    val pos_type_id: Any?
)
