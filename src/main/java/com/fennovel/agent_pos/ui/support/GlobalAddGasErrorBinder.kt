/*
 * Shows errors from the add-gas view model's global error LiveData as a recharge error dialog on
 * the support fragment. observe() needs the fragment's view to exist, because the observer is tied
 * to viewLifecycleOwner.
 */
package com.fennovel.agent_pos.ui.support

import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.errorResponseBody

class GlobalAddGasErrorBinder(private val fragment: SupportFragment) {

    fun observe() {
        fragment.viewModelAddGas.globalErrorMutLiveData.observe(fragment.viewLifecycleOwner,
            Observer<errorResponseBody?> { errorResponse ->
                showGlobalAddGasError(fragment, errorResponse)
            })
    }
    companion object{
        private fun showGlobalAddGasError(fragment: SupportFragment, errorResponse: errorResponseBody?){
            // An error is only shown while dialouge is set; otherwise it is dropped.
            if (errorResponse != null && fragment.dialouge != null) {
                fragment.dialouge!!.dismiss()
                try {
                    fragment.showDialogErrorRecharge(
                        errorResponse.code,
                        errorResponse.message!!,
                        true
                    )
                } catch (e: java.lang.Exception) {
                }
            }
        }
    }
}
