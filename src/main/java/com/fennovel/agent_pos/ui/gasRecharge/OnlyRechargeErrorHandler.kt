/*
 * Turns errors from the view model's onlyRechargeError into the fragment's recharge-only error
 * dialog, bound to the view lifecycle. Each non-null error closes any open dialog, shows the
 * message and clears view-model data.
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

object OnlyRechargeErrorHandler {

    fun observe(fragment: AddGasFragment) {
        fragment.viewModel.onlyRechargeError.observe(fragment.viewLifecycleOwner) { errorBody ->
            handleOnlyRechargeError(fragment, errorBody)
        }
    }

    private fun handleOnlyRechargeError(fragment: AddGasFragment, errorBody: errorResponseBody?) {
        errorBody?.let {
            fragment.dialougeIfInitialized()?.dismiss()
            try {
                // The value is not reset to null here, so LiveData hands the last error to any new
                // observer.
                fragment.onlyRechargeErrorRecharge(errorBody.code, errorBody.message!!, true)
            } catch (e: Exception) {
            }
            fragment.viewModel.viewModelDataClear()
        }
    }
}
