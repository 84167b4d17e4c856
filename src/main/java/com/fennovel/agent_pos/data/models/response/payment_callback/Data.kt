/*
 * Wraps a single non-null Payment record under the name payment.
 */
package com.fennovel.agent_pos.data.models.response.payment_callback

data class Data(
    val payment: Payment
)
