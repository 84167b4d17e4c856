/*
 * Describes one card record linked to a meter, bundling its nested card details, status, dates,
 * and first and second approval data.
 */
package com.fennovel.agent_pos.data.models.customer_details

import com.fennovel.agent_pos.data.models.texst.CardX

/**
 * The Any fields are non-null Kotlin types, so each needs a value. Only card, id, meter_id,
 * start_date, status, status_id and status_name may be null.
 */
data class Card(
    val card: CardX?,
    val approved_at: Any,
    val approved_by: Any,
    val approved_remarks: Any,
    val card_id: String,
    val created_at: Any,
    val created_by: Any,
    val customer_account_id: Any,
    val deleted_at: Any,
    val deleted_by: Any,
    val end_date: Any,
    val id: String?,
    val is_approved: Any,
    val is_second_approved: Any,
    val meter_id: String?,
    val second_approved_at: Any,
    val second_approved_by: Any,
    val second_approved_remarks: Any,
    val start_date: String?,
    val status: String?,
    val status_id: String?,
    val updated_at: Any,
    val updated_by: Any,
    val status_name: StatusName?
)
