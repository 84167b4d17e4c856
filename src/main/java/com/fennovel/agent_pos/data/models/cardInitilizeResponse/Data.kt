/*
 * Card payload: history count, emergency value, prepaid code, card number, gas price and its
 * MeterCards record.
 */
package com.fennovel.agent_pos.data.models.cardInitilizeResponse

data class Data(
    val card_history: Int,
    val emergency_value: Double,
    val prepaid_code: Long,
    val meter_cards: MeterCards,
    val card_no: String,
    val gas_price: Double
)
