/*
 * Reacts to a payment cancellation response. A null response does nothing, and any exception
 * inside is swallowed without a message. Otherwise it closes the payment dialog, builds a new
 * unique_idd, deletes the stored pending recharge in the background, clears the validation result
 * and passes the server message to paymentCancelSuccess.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import com.fennovel.agent_pos.data.models.paymentCancel.PaymentCancelResponse
import com.fennovel.agent_pos.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/** Handles payment cancellation responses for [AddGasFragment]. */
object PaymentCancelHandler {

    fun handlePaymentCancel(fragment: AddGasFragment, paymentCancelResponse: PaymentCancelResponse?) {
        try {
            paymentCancelResponse?.let {
                fragment.dialouge.dismiss()
                val now = Calendar.getInstance()
                val df = Calendar.getInstance()
                // Current epoch millis followed by the POS id; for example, millis 1000 and posId
                // 7 give "10007".
                fragment.unique_idd = "${now.time.time}${MainActivity.posId}"
                // The delete runs on the IO dispatcher and is not awaited, so paymentCancelSuccess
                // can run before it finishes. AddGasFragment.payment_id is read only when the
                // coroutine runs.
                CoroutineScope(Dispatchers.IO).launch {
                    PendingRechargeDeleter.deleteByPaymentId(fragment)
                }
                // postValue delivers null to the observer asynchronously; the validation handler
                // ignores it, so a stale success is not handled again.
                fragment.viewModel.paymentValidationResponse.postValue(null)
                fragment.paymentCancelSuccess(it.message)
            }
        } catch (exception: Exception) {
        }
    }
}
