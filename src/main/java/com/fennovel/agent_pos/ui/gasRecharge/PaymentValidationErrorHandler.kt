/*
 * Shows validation errors from paymentvalidationErrorResponse through showDialogErrorContinue. It
 * acts only once dialouge has been set: it closes that dialog, re-enables the recharge button,
 * resets the value and shows the error.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.app.Dialog
import com.fennovel.agent_pos.data.models.errorResponseBody

// dialouge is lateinit; it is only dismissed once it has been set
private fun AddGasFragment.dialougeIfInitialized(): Dialog? =
    try {
        dialouge
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

object PaymentValidationErrorHandler {

    fun observe(fragment: AddGasFragment) {
        fragment.viewModel.paymentvalidationErrorResponse.observe(fragment.viewLifecycleOwner) { errorBody ->
            handlePaymentValidationError(fragment, errorBody)
        }
    }

    private fun handlePaymentValidationError(fragment: AddGasFragment, errorBody: errorResponseBody?) {
        errorBody?.let {
            val dialog = fragment.dialougeIfInitialized()
            // If dialouge was never set, the error stays in the LiveData and view-model data is
            // not cleared.
            if (dialog != null) {
                dialog.dismiss()
                fragment.addGasBinding!!.btnRecharge.isEnabled = true
                try {
                    // postValue applies null after this callback, and the let above skips it.
                    fragment.viewModel.paymentvalidationErrorResponse.postValue(null)
                    fragment.showDialogErrorContinue(errorBody.code, errorBody.message!!, true)
                } catch (e: Exception) {
                }
                fragment.viewModel.viewModelDataClear()
            }
        }
    }
}
