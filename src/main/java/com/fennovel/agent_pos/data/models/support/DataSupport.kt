/*
 * Bundles a PaymentSupport with gas_vol, emg_value and gas_price as text, plus an invoice list.
 */
package com.fennovel.agent_pos.data.models.support

data class DataSupport(
    val payment: PaymentSupport,
    val gas_vol: String,
    val emg_value: String,
    val gas_price: String,
    val invoices: List<Invoices_Support>
)
