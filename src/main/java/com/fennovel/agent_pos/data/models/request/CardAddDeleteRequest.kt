/*
 * Pairs a prepaid code with a card number, and only prepaid_code can be reassigned after
 * construction.
 */
package com.fennovel.agent_pos.data.models.request

data class CardAddDeleteRequest(
    var prepaid_code: String,
    val card_no: String,
)
