/*
 * Holds one pending invoice as flat values. Amounts, balances and dates are strings, so callers
 * must parse them before doing arithmetic or comparison.
 */
package com.fennovel.agent_pos.data.models.response.recharge

/**
 * The Any fields, such as is_approved and updated_at, accept any non-null value, so readers must
 * check the runtime type before use.
 */
data class PendingInvoice(
    val amount: String,
    val approved_at: String,
    val approved_by: String,
    val approved_remarks: String,
    val balance: String,
    val billing_process_id: String,
    val carried_balance: String,
    val create_date_time: String,
    val created_at: String,
    val created_by: String,
    val customer_account_id: String,
    val customer_code: String,
    val customer_notes: String,
    val delegated_invoice_id: String,
    val deleted_at: String,
    val deleted_by: String,
    val item_name: String,
    val due_date: String,
    val id: String,
    val is_approved: Any,
    val is_second_approved: Any,
    val meter_id: String,
    val payment_attempts: String,
    val second_approved_at: Any,
    val second_approved_by: Any,
    val second_approved_remarks: Any,
    val status: String,
    val total: String,
    val updated_at: Any,
    val updated_by: Any
)
