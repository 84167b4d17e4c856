/*
 * Handles payment errors from paymentErrorResponse on AddGasFragment. It closes any open dialog
 * and re-enables the recharge button, then picks a dialog by code and message. View-model data is
 * cleared on every non-null error, whichever branch runs or throws.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.app.Dialog
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.errorResponseBody

// dialouge is lateinit; it is only dismissed once it has been set
private fun AddGasFragment.dialougeIfInitialized(): Dialog? =
    try {
        dialouge
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

object PaymentErrorHandler {

    fun observe(fragment: AddGasFragment) {
        fragment.viewModel.paymentErrorResponse.observe(fragment.viewLifecycleOwner) { errorBody ->
            handlePaymentError(fragment, errorBody)
        }
    }

    private fun handlePaymentError(fragment: AddGasFragment, errorBody: errorResponseBody?) {
        errorBody?.let {
            fragment.dialougeIfInitialized()?.dismiss()
            // The button is re-enabled before the try, so it comes back even if showing the dialog
            // fails.
            fragment.addGasBinding!!.btnRecharge.isEnabled = true
            try {
                // Code "401" shows the unauthenticated popup instead of a payment error.
                if (errorBody.code.equals("401")) {
                    fragment.errorPopup(errorBody.toString(), fragment.requireActivity().getString(R.string.you_are_unauthenticate), true)
                } else {
                    val dialog = fragment.dialougeIfInitialized()
                    // Outside the 401 case, a dialog is shown only if dialouge has been set;
                    // otherwise nothing is displayed.
                    if (dialog != null) {
                        dialog.dismiss()
                        // An empty message falls back to the generic response_failed text.
                        if (errorBody.message!!.isEmpty()) {
                            fragment.showDialogErrorDashboard(errorBody.toString(), fragment.requireActivity().getString(R.string.response_failed), true)
                            fragment.viewModel.viewModelDataClear()
                        } else {
                            fragment.errorPayment(errorBody.code, errorBody.message.toString(), true)
                            fragment.viewModel.viewModelDataClear()
                        }
                    }
                }
            } catch (e: Exception) {
            }
            fragment.viewModel.viewModelDataClear()
        }
    }
}
