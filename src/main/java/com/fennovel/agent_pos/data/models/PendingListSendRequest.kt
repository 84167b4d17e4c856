/*
 * Wraps stored pending-recharge rows in one list for a single request.
 */
package com.fennovel.agent_pos.data.models

import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel

data class PendingListSendRequest(
    val payment_incomplete_histories:List<RechargePendingTableModel>
)
