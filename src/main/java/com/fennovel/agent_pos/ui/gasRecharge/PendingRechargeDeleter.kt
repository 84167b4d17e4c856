package com.fennovel.agent_pos.ui.gasRecharge

/** Deletes the pending recharge stored for the current payment id. */
object PendingRechargeDeleter {

    /**
     * Uses the static payment_id set during validation. The caller runs this on the IO dispatcher.
     */
    fun deleteByPaymentId(fragment: AddGasFragment) {
        fragment.appDatabase.getPendingDao().deleteByPaymentId(
            AddGasFragment.payment_id.toLong()
        )
    }
}
