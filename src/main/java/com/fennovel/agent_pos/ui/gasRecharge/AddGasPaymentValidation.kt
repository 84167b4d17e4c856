/*
 * Turns the view model's payment validation result into the next step of the gas recharge flow.
 * observePaymentValidation feeds each emitted response to handlePaymentValidation, which checks
 * the response field by field. Most ids go into AddGasFragment's companion fields, and
 * customer_account_id goes onto the fragment instance. Only when every field is present and the
 * recharge id is non-blank does it go on: for pos type 102 or 117 it sends a PaymentRequest
 * through the view model; for any other type it closes the payment dialog and opens mFSDialog.
 * Each failure shows an error dialog, and some failure paths also close the payment dialog.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.request.PaymentRequest
import com.fennovel.agent_pos.data.models.response.paymentValidation.PaymentValidationResponse
import com.fennovel.agent_pos.utils.ConstValue

/** Handles payment validation responses for [AddGasFragment]. */
object AddGasPaymentValidation {

    /**
     * The fragment's view is the lifecycle owner, so this observer is removed when the view is
     * destroyed.
     */
    fun observePaymentValidation(fragment: AddGasFragment) {
        // A null emission, such as the postValue(null) from PaymentCancelHandler, reaches the
        // handler and is dropped by its null-safe let.
        fragment.viewModel.paymentValidationResponse.observe(
            fragment.viewLifecycleOwner,
            { handlePaymentValidation(fragment, it) }
        )
    }

    /** Dismisses the payment dialog; it is lateinit, so nothing happens when it was never created. */
    private fun dismissPaymentDialog(fragment: AddGasFragment) {
        // Only the uninitialized-lateinit case is swallowed; any other exception from dismiss
        // still propagates to the caller.
        try {
            fragment.dialouge.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
    }

    /**
     * Expects an attached fragment with a live binding, because it uses requireActivity, getString
     * and addGasBinding!!.
     */
    fun handlePaymentValidation(fragment: AddGasFragment, paymentValidationResponse: PaymentValidationResponse?) {
        paymentValidationResponse?.let {
            // A rejected validation only re-enables the recharge button and closes the dialog, so
            // the user can tap recharge again; no error message is shown here.
            if (it.success) {
                // valid becomes true only at the end of the field checks, so an exception anywhere
                // in them leaves the payment step skipped.
                var valid = false
                if (it.data?.recharge_details_id != null) {
                    try {
                        // dataValid gathers the result of all checks instead of returning early,
                        // so every missing field shows its own error dialog in turn.
                        var dataValid = true
                        if (it.data!!.payment_id == null) {
                            fragment.showDialogErrorRecharge("208", fragment.getString(R.string.payment_id_not_found), false)
                            dataValid = false
                        } else {
                            // Companion fields are shared by every AddGasFragment instance and are
                            // read later by the PaymentRequest below and by
                            // PendingRechargeDeleter.
                            AddGasFragment.payment_id = it.data!!.payment_id!!
                        }

                        if (it.data!!.payment_channel_id == null) {
                            fragment.showDialogErrorRecharge("208", fragment.getString(R.string.payment_channel_id_not_found), false)
                            dataValid = false
                        } else {
                            AddGasFragment.channel_id = it.data!!.payment_channel_id!!
                        }

                        if (it.data!!.customer_account_id == null) {
                            fragment.showDialogErrorRecharge("208", fragment.getString(R.string.cust_acc_id_not_found), false)
                            dataValid = false
                        } else {
                            fragment.customer_account_id = it.data!!.customer_account_id!!.toString()
                        }

                        if (it.data!!.gas_vol == null) {
                            fragment.showDialogErrorRecharge("208", fragment.getString(R.string.gas_vol_not_found), false)
                            dataValid = false
                        } else {
                            AddGasFragment.gas_vol = it.data!!.gas_vol!!
                        }

                        if (it.data!!.recharge_details_id == null) {
                            fragment.showDialogErrorRecharge("205", "Recharge details id not found", false)
                            dataValid = false
                        } else {
                            val rechargeDetailsId = it.data!!.recharge_details_id!!.toString()
                            if (rechargeDetailsId.isNotBlank()) {
                                AddGasFragment.recharge_details_id = rechargeDetailsId
                            } else {
                                fragment.showDialogErrorRecharge("205", "Recharge details id not found", false)
                                dataValid = false
                            }
                        }

                        if (it.data!!.recharge_id.toString().isBlank()) {
                            // This case uses the dashboard error dialog rather than the recharge
                            // one, and valid stays false.
                            fragment.showDialogErrorDashboard("101", "Recharge id not found", true)
                        } else {
                            AddGasFragment.recharge_id_validation = it.data!!.recharge_id.toString()
                            // The payment proceeds only if the recharge id is non-blank and every
                            // earlier field was found.
                            valid = dataValid
                        }
                    } catch (e: Exception) {
                        fragment.showDialogErrorRecharge("205", "Payment validation data error", false)
                    }
                    try {
                        if (valid) {
                            // The counter rises on every valid response in both branches. For pos
                            // types 102 and 117 only the first one sends a request: the first
                            // valid response makes it 1 and sends, and a second makes it 2 and
                            // sends nothing.
                            fragment.paymentRequestNumber++
                            if (fragment.pos_type_id.toInt() == 102 || fragment.pos_type_id.toInt() == 117) {
                                if (fragment.paymentRequestNumber == 1) {
                                    // The values come from the companion and fragment fields
                                    // filled in just above.
                                    val request = PaymentRequest(
                                        AddGasFragment.selectAmount,
                                        fragment.prepaid_code,
                                        fragment.feliCa.strCardId,
                                        AddGasFragment.channel_id,
                                        AddGasFragment.payment_id,
                                        fragment.customer_account_id,
                                        AddGasFragment.gas_vol,
                                        "",
                                        "",
                                        AddGasFragment.recharge_id_validation,
                                        AddGasFragment.recharge_details_id,
                                        fragment.recharge_secuence_no
                                    )
                                    // When offline, no request is sent and only the no-internet
                                    // dialog appears.
                                    if (ConstValue.isOnline(fragment.requireActivity())) {
                                        fragment.viewModel.getPayment(request)
                                    } else fragment.noInternetDialog(fragment.requireActivity())
                                }
                            } else {
                                // mFSDialog opens only while the fragment is still attached to an
                                // activity.
                                dismissPaymentDialog(fragment)
                                fragment.activity?.let { fragment.mFSDialog(it) }

                            }
                        }
                    } catch (e: Exception) {
                        // Covers failures while building or sending the payment request.
                        dismissPaymentDialog(fragment)
                        fragment.showDialogErrorRecharge("205", "Payment validation data error", false)
                    }
                } else {
                    // Reached when data or its recharge_details_id is null.
                    dismissPaymentDialog(fragment)
                    fragment.showDialogErrorRecharge("205", "Recharge details id not found", false)
                }
            } else {
                fragment.addGasBinding!!.btnRecharge.isEnabled = true
                dismissPaymentDialog(fragment)
            }
        }
    }
}
