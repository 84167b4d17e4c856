/*
 * Groups gas, emg_value and card status strings with invoices and payment details.
 */
package com.fennovel.agent_pos.data.models.response

import com.fennovel.agent_pos.data.models.response.payment.Invoice
import com.fennovel.agent_pos.data.models.response.payment.Payment

data class supportData(
    val gas_vol: String,
    val emg_value: String,
    val gas_price: String,
    val card_status: String,
    val invoices: List<Invoice>,
    val payment: Payment
)
