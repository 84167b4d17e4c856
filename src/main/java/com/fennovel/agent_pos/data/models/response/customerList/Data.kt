/*
 * Describes one customer row: only id is non-null, and every other field, including name, address
 * and meter details, is a nullable string.
 */
package com.fennovel.agent_pos.data.models.response.customerList

/**
 * As a data class, equality and copy cover all twenty fields.
 */
data class Data (
    val id: String,

    val block_no: String?,
    val card_no: String?,
    val commissioning_date: String?,
    val customer_account_id: String?,
    val customer_code: String?,
    val customer_id: String?,
    val first_name: String?,
    val flat_no: String?,
    val house_no: String?,
    val last_name: String?,
    val meter_serial_no: String?,
    val middle_name: String?,
    val mobile_number: String?,
    val prepaid_code: String?,
    val rn: String?,
    val road_no: String?,
    val section_no: String?,
    val sector_no: String?,
    val status: String?
)
