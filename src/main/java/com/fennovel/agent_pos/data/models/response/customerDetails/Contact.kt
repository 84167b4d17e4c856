/*
 * Holds one customer contact: names, phone numbers, email and status are strings, while dob,
 * gender, image and the name parts are typed Any and need checks before use.
 */
package com.fennovel.agent_pos.data.models.response.customerDetails

data class Contact(
    val address_id: String,
    val contactid: String,
    val designation: Any,
    val dob: Any,
    val email: String,
    val first_name: Any,
    val full_name: String,
    val gender: Any,
    val image: Any,
    val last_name: Any,
    val middle_name: Any,
    val mobile_number: String,
    val phone_number: String,
    val status: String,
    val title: String,
    val trial096: String
)
