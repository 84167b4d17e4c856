/*
 * Holds one page of customer rows in data with paging fields; current_page and per_page are
 * strings, while other page fields are nullable integers.
 */
package com.fennovel.agent_pos.data.models.response.customerList

data class CustomerListResponse(
    val code: Int,
    val current_page: String?,
    val data: List<Data>,
    val first_page: Int?,
    val next_page: Int?,
    val per_page: String?,
    val prev_page: Int?,
    val success: Boolean?,
    val total: Int?,
    val total_page: Int?,
    val url: String?
)
