/*
 * Holds one pending recharge record, keeping amounts, gas volume and time as strings.
 */
package com.fennovel.agent_pos.data.models.databaseModel

/**
 * Omitted write_status and status both start as "Not write"; pos_id and payment_channel_id start
 * as "-1".
 */
data class RechargePendingTableModel(
    var payment_id: Long,
    var card_no: String,
    var prepaid_code: String,
    var transaction_id: String,
    var gas_vol: String,
    var payment_amount: String,
    var mobile_time: String,
    var uu_id: String,
    var history_no: String,
    var write_status: String = "Not write",
    var status: String = "Not write",
    var pos_id: String = "-1",
    var payment_channel_id: String = "-1",
    val app_table_id: String?,
    val is_increased: String?,
    val data_type: String?
)
