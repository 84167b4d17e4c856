/*
 * Holds one pending invoice as immutable values, with no logic beyond what a data class generates.
 * Money fields such as balance and total are Strings and need parsing before arithmetic, while
 * fields typed Any must be cast or checked by callers.
 */
package com.fennovel.agent_pos.data.models.texst

/**
 * Generated equals and hashCode compare every constructor property, so two invoices sharing an id
 * but differing in any other field, say status, are unequal.
 */
data class PendingInvoice(
    val approved_at: Any,
    val approved_by: Any,
    val approved_remarks: Any,
    val balance: String,
    val billing_process_id: String,
    val carried_balance: Any,
    val create_date_time: String,
    val created_at: String,
    val created_by: String,
    val customer_account_id: String,
    val customer_code: Any,
    val customer_notes: String,
    val delegated_invoice_id: Any,
    val deleted_at: Any,
    val deleted_by: Any,
    val due_date: Any,
    val id: Int,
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
