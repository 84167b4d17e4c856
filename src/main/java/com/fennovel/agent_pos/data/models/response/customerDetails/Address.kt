/*
 * Holds one customer address: the id is an Int and the text fields are strings, while coordinates
 * and building parts are typed Any, so readers must check or cast them before use.
 */
package com.fennovel.agent_pos.data.models.response.customerDetails

data class Address(
    val address_line: String,
    val address_line2: String,
    val address_type: String,
    val apartment: Any,
    val area_id: String,
    val block_no: Any,
    val house_no: Any,
    val id: Int,
    val latitude: Any,
    val longitude: Any,
    val road_no: Any,
    val section_no: Any,
    val sector_no: Any,
    val sub_area: Any,
    val trial988: String,
    val zip_code: String
)
