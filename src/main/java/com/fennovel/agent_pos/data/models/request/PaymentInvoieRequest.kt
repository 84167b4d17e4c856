/*
 * Immutable data holder whose five String fields take no defaults or validation.
 */
package com.fennovel.agent_pos.data.models.request

data class PaymentInvoieRequest(
    val prepaid_code : String,
    val recharge_amount : String,
    val payment_channel_id : String,
    val agent_pin : String,
    val customer_mobile_no : String,
)
