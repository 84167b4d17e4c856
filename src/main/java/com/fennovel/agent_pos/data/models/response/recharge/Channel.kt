/*
 * Holds one recharge channel; all fields are nullable, and only isChecked and payment_type_active
 * can be reassigned.
 */
package com.fennovel.agent_pos.data.models.response.recharge

data class Channel(
    val api_link: String?,
    val id: Int?,
    val name: String?,
    val logo: String?,
    var isChecked: Boolean?,
    var payment_type_active: PaymentTypeActive?
)
