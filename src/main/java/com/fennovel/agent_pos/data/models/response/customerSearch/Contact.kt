/*
 * Holds one contact record from a customer search result; only the ids, full_name, status and
 * title are typed as String.
 */
package com.fennovel.agent_pos.data.models.response.customerSearch

/**
 * The name parts, email and phone fields are Any, so readers must check their type.
 */
data class Contact(
    val address_id: String,
    val contactid: String,
    val designation: Any,
    val dob: Any,
    val email: Any,
    val first_name: Any,
    val full_name: String,
    val gender: Any,
    val image: Any,
    val last_name: Any,
    val middle_name: Any,
    val mobile_number: Any,
    val phone_number: Any,
    val status: String,
    val title: String,
    val trial096: String
)
