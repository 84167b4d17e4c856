/*
 * Watches the view model's global error LiveData for the view's lifecycle; each non-null error
 * closes the loading dialog and goes to globalError with its code and message.
 */
package com.fennovel.agent_pos.ui.refund

import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.errorResponseBody

internal fun RefundFragment.observeGlobalError() {
        viewModel.globalErrorMutLiveData.observe(viewLifecycleOwner, Observer{
            handleGlobalError(it)
        })
    }

    internal fun RefundFragment.handleGlobalError(value: errorResponseBody?) {
        if (value != null) {
            // dialouge may not have been created yet
            try {
                dialouge?.dismiss()
            } catch (_: UninitializedPropertyAccessException) {}
            try {
                // A null message makes message!! throw, and this catch drops that along with any
                // failure inside globalError.
                globalError(value.code, value.message!!, true)
            }catch (_:Exception){}
        }
    }
