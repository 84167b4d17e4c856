/*
 * Pairs card_no with pos_id in one value; both are plain Strings.
 */
package com.fennovel.agent_pos.data.models

data class CardWithSalesHistoryRequest(
    val card_no: String,
    val pos_id: String,
)
