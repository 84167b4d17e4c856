/*
 * Shows errors from the support view model's global error LiveData as a recharge error dialog on
 * the support fragment. observe() needs the fragment's view to exist, because the observer is tied
 * to viewLifecycleOwner.
 */
package com.fennovel.agent_pos.ui.support

import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.errorResponseBody

class GlobalErrorBinder(private val fragment: SupportFragment) {

    fun observe() {
        fragment.viewModel.globalErrorMutLiveData.observe(fragment.viewLifecycleOwner,
            Observer<errorResponseBody?> { errorResponse ->
                showGlobalError(fragment, errorResponse)
            })
    }
    companion object{
        private fun showGlobalError(fragment: SupportFragment, errorResponse: errorResponseBody?){
            // A null error, or one arriving with no dialouge set, is dropped without any dialog.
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
