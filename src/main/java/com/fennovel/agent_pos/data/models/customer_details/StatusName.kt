package com.fennovel.agent_pos.data.models.customer_details

/**
 * Display name of a card's status.
 */
data class StatusName(
    val name: String?
)
