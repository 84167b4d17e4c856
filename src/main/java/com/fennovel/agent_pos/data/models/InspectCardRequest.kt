/*
 * Holds one card's fixed identifiers plus replaceable log, alarm and recharge history lists in one
 * request.
 */
package com.fennovel.agent_pos.data.models

import com.fennovel.agent_pos.data.models.request.LogData

data class InspectCardRequest(
    val prepaid_code: String,
    val card_no: String,
    val card_group: String,
    var daily_log_list: List<LogData>,
    var hour_log_list: List<LogData>,
    var meter_alarm:ArrayList<ErrorHistory>,
    var meter_recharge_history:ArrayList<CardHistory>
)
