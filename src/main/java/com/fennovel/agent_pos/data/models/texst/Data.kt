/*
 * Immutable aggregate combining string fields, an integer id and lists of Card, Meter,
 * PendingInvoice and Transaction records in one value.
 */
package com.fennovel.agent_pos.data.models.texst

/**
 * Fields typed Any accept any non-null value and the Any lists are untyped; as a data class,
 * equality compares every field, nested lists included.
 */
data class Data(
    val address_line: String,
    val apartment: Any,
    val area_name: String,
    val cards: List<Card>,
    val commissioning_date: String,
    val customer_code: String,
    val customer_id: String,
    val daily_data: List<Any>,
    val email: Any,
    val first_name: Any,
    val hourly_data: List<Any>,
    val id: Int,
    val installation_date: String,
    val last_name: Any,
    val meter_id: String,
    val meter_serial_no: String,
    val meters: List<Meter>,
    val metro_name: Any,
    val middle_name: Any,
    val mobile_number: Any,
    val nid: Any,
    val pending_invoices: List<PendingInvoice>,
    val prepaid_code: String,
    val subarea_name: Any,
    val title: String,
    val transactions: List<Transaction>,
    val zone_name: Any
)
