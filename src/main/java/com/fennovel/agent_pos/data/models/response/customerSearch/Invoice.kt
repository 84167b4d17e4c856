/*
 * Describes one invoice in a customer record; id is its only Int field, amounts and timestamps are
 * strings, and due_date and delegated_invoice_id are typed Any.
 */
package com.fennovel.agent_pos.data.models.response.customerSearch

data class Invoice(
    val balance: String,
    val billing_process_id: String,
    val carried_balance: String,
    val create_date_time: String,
    val customer_acc: String,
    val customer_code: String,
    val customer_notes: String,
    val delegated_invoice_id: Any,
    val due_date: Any,
    val id: Int,
    val meter_serial_no: String,
    val payment_attempts: String,
    val status: String,
    val total: String
)
