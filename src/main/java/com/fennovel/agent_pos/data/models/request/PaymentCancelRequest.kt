/*
 * Holds payment cancellation fields as strings, and agent_pin alone can be reassigned after
 * construction.
 */
package com.fennovel.agent_pos.data.models.request

data class PaymentCancelRequest(
   var agent_pin: String,
   val prepaid_code: String,
   val payment_status: String,
   val payment_id: String,
   val transaction_id: String,
)
