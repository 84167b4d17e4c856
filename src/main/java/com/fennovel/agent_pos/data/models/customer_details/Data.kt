/*
 * Holds one customer's record: identity and contact fields, address parts, meter and installation
 * values, and nested lists of readings, cards, meters, pending invoices and transactions.
 */
package com.fennovel.agent_pos.data.models.customer_details

/**
 * Fields typed with ? may be null and callers must check them, while the rest must be given on
 * construction. daily_data and hourly_data share the DailyData element type, and cards is a
 * mutable ArrayList, unlike the read-only List fields.
 */
data class Data(
    val daily_data : List<DailyData>?,
    val hourly_data : List<DailyData>?,
    val address_line: String?,
    val house_no: String,
    val road_no: String?,
    val flat_no: String?,
    val area_name: String,
    val cards: ArrayList<Card>?,
    val commissioning_date: String,
    val customer_code: String,
    val customer_id: String,
    val email: String,
    val first_name: String?,
    val full_name: String,
    val id: String?,
    val installation_date: String,
    val last_name: String?,
    val latitude: String?,
    val longitude: String?,
    val meter_id: String,
    val meter_serial_no: String,
    val meters: List<Meter>,
    val metro_name: String,
    val middle_name: String?,
    val mobile_number: String,
    val nid: String?,
    val pending_invoices: List<PendingInvoice>?,
    val prepaid_code: String?,
    val subarea_name: String?,
    val history_no: String,
    val customer_status: String?,
    val gas_price: String?,
    val emg_value: String?,
    val transactions: List<Transaction>?,
    val zone_name: String
)
