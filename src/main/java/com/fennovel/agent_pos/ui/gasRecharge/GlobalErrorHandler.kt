/*
 * Shows errors from the view model's globalErrorMutLiveData as an error dialog on AddGasFragment.
 * observe needs the fragment's view to exist because it binds to viewLifecycleOwner. Each non-null
 * error closes any open dialog, shows the error and clears view-model data.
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

object GlobalErrorHandler {

    fun observe(fragment: AddGasFragment) {
        fragment.viewModel.globalErrorMutLiveData.observe(fragment.viewLifecycleOwner) { errorBody ->
            handleGlobalError(fragment, errorBody)
        }
    }

    private fun handleGlobalError(fragment: AddGasFragment, errorBody: errorResponseBody?) {
        errorBody?.let {
            fragment.dialougeIfInitialized()?.dismiss()
            try {
                // The value is reset before the dialog is shown; the null that follows is skipped
                // by the let above.
                fragment.viewModel.globalErrorMutLiveData.value = null
                fragment.showDialogErrorRecharge(errorBody.code, errorBody.message!!, true)
            } catch (e: Exception) {
            }
            fragment.viewModel.viewModelDataClear()
        }
    }
}
