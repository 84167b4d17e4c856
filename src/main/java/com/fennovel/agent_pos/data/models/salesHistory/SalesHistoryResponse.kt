/*
 * Holds one sales history reply: a required code and Data payload, with message, success and all
 * paging fields nullable.
 */
package com.fennovel.agent_pos.data.models.salesHistory

data class SalesHistoryResponse(
 val code: Int,
    val `data`: Data,
    val message: String?,
    val success: Boolean?,
    val current_page: String?,
    val first_page: String?,
    val prev_page: String?,
    val next_page: String?,
    val per_page: String?,
    val total_page: String?,
    val url: String?,
    val total: String?
)
