/*
 * Holds one meter record tied to a customer account, with approval, second-approval, deletion and
 * update audit fields.
 */
package com.fennovel.agent_pos.data.models.texst

/**
 * Fields typed Any have no static type, so readers must check or cast them; id is an Int, while
 * meter_id and status_id are Strings.
 */
data class Meter(
    val action_date: Any,
    val active: String,
    val approved_at: Any,
    val approved_by: Any,
    val approved_remarks: Any,
    val created_at: String,
    val created_by: String,
    val customer_account_id: String,
    val deleted_at: Any,
    val deleted_by: Any,
    val end_date: Any,
    val id: Int,
    val is_approved: Any,
    val is_second_approved: Any,
    val meter_id: String,
    val replace_meter_id: Any,
    val running_date: Any,
    val second_approved_at: Any,
    val second_approved_by: Any,
    val second_approved_remarks: Any,
    val status: Any,
    val status_id: String,
    val updated_at: Any,
    val updated_by: String
)
