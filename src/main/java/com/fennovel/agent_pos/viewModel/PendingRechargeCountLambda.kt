/*
 * Writes the count of pending invoices in the local database into the caller's IntRef, where
 * sizeData.element holds it after invoke.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.db.PendingRechargeDatabase
import kotlin.jvm.internal.Ref

class PendingRechargeCountLambda(
    private val sizeData: Ref.IntRef,
    private val appDatabase: PendingRechargeDatabase,
) {
    operator fun invoke() {
        sizeData.element = (appDatabase.pendingDao.getAllPendingInvoice().size)
    }
}
