/*
 * Deletes every pending invoice in the database by loading them all, then removing each row
 * individually.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.db.PendingRechargeDatabase

internal suspend fun deleteIncompleteHistory(appDatabase: PendingRechargeDatabase) {
    val dbPaymentList = appDatabase.pendingDao.getAllPendingInvoice()
    for (dbPayment in dbPaymentList) {
        appDatabase.pendingDao.deletePendingInvoice(dbPayment)
    }
}
