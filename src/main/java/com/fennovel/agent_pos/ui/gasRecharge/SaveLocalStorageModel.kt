/*
 * Upserts the fragment's pending-recharge record through the pending DAO; localStorageModel must
 * already be assigned.
 */
package com.fennovel.agent_pos.ui.gasRecharge

suspend fun AddGasFragment.saveLocalStorageModel() {
    appDatabase.getPendingDao().upsert(localStorageModel)
}
