/*
 * Records a card-to-meter link with status and audit fields; updated_at and updated_by are typed
 * Any.
 */
package com.fennovel.agent_pos.data.models.cardInitilizeResponse

data class MeterCards(
    val card_id: Int,
    val created_at: String,
    val created_by: Int,
    val id: Int,
    val meter_id: String,
    val start_date: String,
    val status_id: Int,
    val updated_at: Any,
    val updated_by: Any
)
