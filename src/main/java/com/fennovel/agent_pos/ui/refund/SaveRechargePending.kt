/*
 * Inserts or updates a pending recharge record through the app database's pending DAO.
 */
package com.fennovel.agent_pos.ui.refund

import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel

internal suspend fun RefundFragment.saveRechargePending(tableModel: RechargePendingTableModel) {
        appDatabase.getPendingDao().upsert(tableModel)
    }
