/*
 * Wraps exactly one non-null Payment as this package's data payload.
 */
package com.fennovel.agent_pos.data.models.paymentCancel

data class Data(
    val payment: Payment
)
