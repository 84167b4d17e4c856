/*
 * Holds address, account, meter and status identifiers plus latitude and longitude, with every
 * field typed as a String.
 */
package com.fennovel.agent_pos.data.models.geoLocation.posCurrentLocation

data class POSCurrentLocationData(
    val address_id: String,
    val customer_account_id: String,
    val latitude: String,
    val longitude: String,
    val meter_id: String,
    val meter_serial_no: String,
    val meter_type_id: String,
    val status: String,
    val status_id: String
)
