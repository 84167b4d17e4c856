/*
 * Holds payment validation result fields; each is a nullable String, so any value may be absent.
 */
package com.fennovel.agent_pos.data.models.response.paymentValidation

data class Data(
    val customer_account_id: String?,
    val payment_channel_id: String?,
    val payment_id: String?,
    val gas_vol: String?,
    val recharge_amount: String?,
    val recharge_id: String?,
    val recharge_details_id: String?,
    val failed: String?
)
