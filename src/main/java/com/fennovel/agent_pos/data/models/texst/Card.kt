/*
 * Immutable record pairing a nested CardX with string identifiers, start date and status.
 */
package com.fennovel.agent_pos.data.models.texst

data class Card(
    val card: CardX,
    val card_id: String,
    val customer_account_id: String,
    val start_date: String,
    val status_id: String
)
