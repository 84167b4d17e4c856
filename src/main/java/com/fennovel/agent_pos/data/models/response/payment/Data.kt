/*
 * Holds a payment reply's payload; only emg_value and gas_price are non-null, so check the rest.
 */
package com.fennovel.agent_pos.data.models.response.payment

data class Data(
    val card_status: Int?,
    val gas_vol: String?,
    val write_status: Boolean?,
    val emg_value: String,
    val gas_price: String,
    val invoices: List<Invoice>?,
    val payment: Payment?,
    val failed: String?,
    val dashboard: Boolean?
)
