package com.fennovel.agent_pos.ui.gasRecharge

import android.app.Dialog
import com.fennovel.agent_pos.R

// dialouge is lateinit; it is only dismissed once it has been set
private fun AddGasFragment.dialougeIfInitialized(): Dialog? =
    try {
        dialouge
    } catch (e: UninitializedPropertyAccessException) {
        null
    }

object ResponseCodeHandler {

    fun observe(fragment: AddGasFragment) {
        // The observer is bound to the fragment's view lifecycle, so it is removed when the view
        // is destroyed.
        fragment.viewModel.responseCode.observe(fragment.viewLifecycleOwner) { codeMsg ->
            handleResponseCode(fragment, codeMsg)
        }
    }

    private fun handleResponseCode(fragment: AddGasFragment, codeMsg: String?) {
        codeMsg?.let {
            // "0" counts as success: no dialog is dismissed and nothing is shown or reset.
            if (codeMsg != "0") {
                fragment.dialougeIfInitialized()?.dismiss()
                when (codeMsg) {
                    "401" -> fragment.errorPopup(codeMsg, fragment.requireActivity().getString(R.string.you_are_unauthenticate), true)
                    "" -> {
                        fragment.showDialogError(0, fragment.requireActivity().getString(R.string.response_failed), true)
                        fragment.viewModel.viewModelDataClear()
                    }
                    else -> {
                        fragment.showDialogError(0, codeMsg, true)
                        fragment.viewModel.viewModelDataClear()
                    }
                }
                // Resetting to null keeps a re-attached observer from being handed the same code
                // again. The null that arrives later is skipped by the let.
                fragment.viewModel.responseCode.postValue(null)
            }
        }
    }
}
