/*
 * Holds one meter reading for a date, with its delta, all stored as strings.
 */
package com.fennovel.agent_pos.data.models.customer_details

data class DailyData(
    val meter_delta: String,
    val meter_id: String,
    val meter_reading: String,
    val reading_date: String
)
