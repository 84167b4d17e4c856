/*
 * Stops foreground dispatch on the host MainActivity, closes the NFC dialog, then takes one of two
 * paths chosen by state. With state true it clears the amount selection and view-model data and
 * navigates back. With state false and stateNFC equal to 12, it builds a new unique_idd from the
 * current time in milliseconds followed by posId. It then marks the pending record for payment_id
 * as user_cancel on an IO coroutine and sends a cancellation, either through the view model or
 * through mfsCancel depending on pos_type_id. With state false, view-model data is cleared
 * whatever stateNFC is.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.gone
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NfcDialogCloseAction(
    private val addGasFragment: AddGasFragment,
    private val state: Boolean
) {
    fun execute() {
        (addGasFragment.activity as MainActivity?)?.stopForegroundDispatch()
        addGasFragment.nfcDialog.dismiss()

        if (state) {
            addGasFragment.hideKeyboard()
            AddGasFragment.selectAmount = ""
            addGasFragment.viewModel.viewModelDataClear()
            addGasFragment.requireActivity().onBackPressed()
            addGasFragment.addGasBinding?.etManualAmount?.gone()
        } else {
            if (AddGasFragment.stateNFC == 12) {
                val calender = Calendar.getInstance()
                addGasFragment.unique_idd = calender.time.time.toString() + MainActivity.posId
                addGasFragment.job = CoroutineScope(Dispatchers.IO).launch {
                    addGasFragment.appDatabase.getPendingDao().updateOnlyWriteStatus("user_cancel", AddGasFragment.payment_id)
                }

                try {
                    // Nothing is cancelled when paymentCancelRequest is null, and any exception in
                    // this block is swallowed.
                    addGasFragment.paymentCancelRequest?.let {
                        if (addGasFragment.pos_type_id.toInt() == 102 || addGasFragment.pos_type_id.toInt() == 117) {
                            addGasFragment.hideKeyboard()
                            addGasFragment.startTimer(50000)
                            addGasFragment.dialouge = ConstValue.animation(
                                addGasFragment.context!!, 0
                            )
                            addGasFragment.viewModel.getPaymentCancel(addGasFragment.paymentCancelRequest!!)

                        } else {
                            addGasFragment.mfsCancel(addGasFragment.requireContext())
                        }
                    }
                } catch (e: Exception) {

                }
            }

            addGasFragment.viewModel.viewModelDataClear()

        }
    }
}
