/*
 * Holds one meter record tied to a customer account as an immutable value, with equality, hashing
 * and copy generated over every field.
 */
package com.fennovel.agent_pos.data.models.customer_details

/**
 * Only customer_account_id is a non-null String; fields typed Any carry no static type, so readers
 * must cast them before use.
 */
data class Meter (
    val active:String?,
    val approved_at: Any,
    val approved_by: Any,
    val approved_remarks: Any,
    val created_at:String?,
    val created_by:String?,
    val customer_account_id:String,
    val deleted_at: Any,
    val deleted_by: Any,
    val end_date:String?,
    val id:String?,
    val is_approved:  Any,
    val is_second_approved: Any,
    val meter_id:String?,
    val replace_meter_id: String?,
    val meter_serial_no:String?,
    val meter_type:String?,
    val running_date:String?,
    val second_approved_at: Any,
    val second_approved_by: Any,
    val second_approved_remarks: Any,
    val status:  Any,
    val status_id:String?,
    val updated_at:  Any,
    val updated_by: String?
)
