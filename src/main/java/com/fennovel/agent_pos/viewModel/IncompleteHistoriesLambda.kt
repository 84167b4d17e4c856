/*
 * Loads all pending invoices from the local pending-recharge database, sends them as one
 * PendingListSendRequest to the repository's incomplete-histories call, and passes the response to
 * IncompleteHistoriesResponseLambda.
 */
package com.fennovel.agent_pos.viewModel

import com.fennovel.agent_pos.data.models.PendingListSendRequest
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncompleteHistoriesLambda(
    private val appDatabase: PendingRechargeDatabase,
    private val viewModel: AddGasViewModel,
) {
    suspend operator fun invoke() {
        val invoiceLists = appDatabase.pendingDao.getAllPendingInvoice()
        val incompleteHistoryResponse = viewModel.repository_new.paymentIncompleteHistories(
            pendingListSendRequest = PendingListSendRequest(invoiceLists)
        )
        // Only the response handling moves to the IO dispatcher; postValue may be called from a
        // background thread.
        withContext(Dispatchers.IO) {
            IncompleteHistoriesResponseLambda(
                response = incompleteHistoryResponse,
                viewModel = viewModel
            )()

        }
    }
}
