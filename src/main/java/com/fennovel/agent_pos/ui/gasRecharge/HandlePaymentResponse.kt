/*
 * Turns a server payment response into recharge state for AddGasFragment. On a successful response
 * that has payment and invoice data, it closes any open dialog, validates the gas volume and
 * payment id, and copies the volume, transaction id, card number and prepaid code into fragment
 * and companion fields. It then builds a cancel request and a pending-recharge record, saves the
 * record asynchronously, and, when every field was present, shows the NFC dialog and calls
 * initNFC(22). Missing or invalid values are reported through rechargeValidationError with code
 * 202 or 203.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import androidx.lifecycle.lifecycleScope
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel
import com.fennovel.agent_pos.data.models.request.PaymentCancelRequest
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.show
import kotlinx.coroutines.launch
import java.util.Calendar

//_________________________________handle server response________________________________________________
fun AddGasFragment.handlePaymentResponse(response: PaymentResponse?) {
    // Only success == true is handled; a null response or any other value falls through and does
    // nothing.
    if (response?.success == true) {
        val data = response.data

        // Both payment and invoices must be non-null, otherwise the generic 202 message is shown
        // instead.
        if (data?.payment != null && data.invoices != null) {
            // dialouge is lateinit and may not have been created yet
            val dialog = try {
                dialouge
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            dialog?.dismiss()
            // These checks run in order (missing volume, missing payment id, numeric volume), and
            // only the first one that fails is reported.
            if (data.gas_vol == null) {
                rechargeValidationError(202, requireActivity().getString(R.string.gas_volume_not_fount), true)
            } else if (data.payment.id == null) {
                rechargeValidationError(202, requireActivity().getString(R.string.transaction_id_not_found), true)
            } else if (isNumeric(data.gas_vol)) {
                // payment_id is kept as a string and parsed back with toLong when the pending
                // record is built.
                AddGasFragment.payment_id = data.payment.id.toString()

                // Cleared by any missing field below; it gates only the NFC step, not the cancel
                // request or the local save.
                var isSuccess = true

                try {
                    if (data.gas_vol != null) {
                        addGasBinding?.tvGasVolume?.show()
                        if (isNumeric(data.gas_vol)) {
                            gas_volume_from_api = data.gas_vol
                            addGasBinding?.tvGasVolume?.text = data.gas_vol.toString()
                        } else {
                            rechargeValidationError(203, requireActivity().getString(R.string.gas_volume_not_valid), true)
                            isSuccess = false
                        }
                    } else {
                        rechargeValidationError(202, requireActivity().getString(R.string.gas_volume_not_fount), true)
                        isSuccess = false
                    }

                    // stateNFC and printerResponse are set even when a later field turns out to be
                    // missing.
                    AddGasFragment.stateNFC = 12
                    ConstValue.printerResponse = response

                    // payment:
                    if (data.payment.id != null) {
                        AddGasFragment.transaction_id = data.payment.id
                    } else {
                        rechargeValidationError(202, requireActivity().getString(R.string.transaction_id_not_found), true)
                        isSuccess = false
                    }
                    if (data.payment.card_no != null) {
                        card_id_from_plyment = data.payment.card_no
                    } else {
                        rechargeValidationError(202, requireActivity().getString(R.string.card_no_not_found), true)
                        isSuccess = false
                    }
                    if (data.payment.prepaid_code != null) {
                        prepaid_code_from_plyment = data.payment.prepaid_code!!
                    } else {
                        rechargeValidationError(202, requireActivity().getString(R.string.prepaid_code_not_found), true)
                        isSuccess = false
                    }
                } catch (e: Exception) {
                }

                // The payment id fills both payment_id and transaction_id of the cancel request,
                // and the prepaid code is taken from the fragment's prepaid_code field rather than
                // from the response.
                paymentCancelRequest = PaymentCancelRequest(
                    agent_pin = "",
                    prepaid_code = prepaid_code,
                    payment_status = "cancel",
                    payment_id = AddGasFragment.payment_id,
                    transaction_id = AddGasFragment.payment_id
                )
                val now = Calendar.getInstance()
                val msTime = now.time.time
                // Plain concatenation with no separator, e.g. msTime 123456 and posId "7" give
                // "1234567".
                unique_idd = msTime.toString() + MainActivity.posId

                // Create the model
                localStorageModel = RechargePendingTableModel(
                    payment_id = AddGasFragment.payment_id.toLong(),
                    card_no = feliCa.cardIDm.toString(),
                    prepaid_code = feliCa.strCustomerId.toString(),
                    transaction_id = data.payment.id!!,
                    gas_vol = data.gas_vol!!,
                    payment_amount = AddGasFragment.selectAmount,
                    mobile_time = mobileTime(),
                    uu_id = AddGasFragment.androidId!!,
                    history_no = recharge_secuence_no,
                    payment_channel_id = AddGasFragment.channel_id,
                    pos_id = MainActivity.posId,
                    app_table_id = unique_idd,
                    is_increased = "",
                    data_type = "276",
                )

                // The record takes its card number and prepaid code from the feliCa reader, not
                // from the response. The upsert runs in a coroutine on the lifecycle scope, so the
                // NFC steps below do not wait for the save to finish.
                lifecycleScope.launch { saveLocalStorageModel() }

                // Handle success case
                if (isSuccess) {
                    showDialogNFC(
                        false,
                        "Until the data writing is complete."
                    )
                    writeSuccessStatus = true
                    initNFC(22)
                }
            } else {
                // Reached when gas_vol is present but not numeric.
                rechargeValidationError(203, requireActivity().getString(R.string.gas_volume_not_valid), true)
            }
        } else {
            rechargeValidationError(202,"You are authorize go playment support to complete payment", true)
        }
    }
}
