/*
 * Wraps one POSCurrentLocationData with a numeric code, message and success flag.
 */
package com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation

data class POSCurrentLocationResponse(
    val code: Int,
    val data: POSCurrentLocationData,
    val message: String,
    val success: Boolean
)
