/*
 * Wraps the single Payment record that a printer status reply carries in its data field.
 */
package com.fennovel.agent_pos.data.models.response.printer

data class Data(
    val payment: Payment
)
