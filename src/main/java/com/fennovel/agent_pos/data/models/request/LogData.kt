/*
 * Groups a reading date, a meter delta and a meter reading, all held as strings.
 */
package com.fennovel.agent_pos.data.models.request

data class LogData(
    val reading_date: String,
    val meter_delta: String,
    val meter_reading: String
)
