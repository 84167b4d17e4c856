/*
 * Observes reset-device errors for as long as the activity's lifecycle allows. For each non-null
 * error, closes any pending dialog and shows an error dialog with the error's code and message.
 */
package com.fennovel.agent_pos.ui.login

import com.fennovel.agent_pos.data.models.errorResponseBody

internal object ResetDeviceErrorObserver {

    fun observe(activity: LoginActivity) {
        activity.viewModel.resetdeviceError
            .observe(activity) { error -> onResetDeviceErrorResponse(activity, error) }
    }

    private fun onResetDeviceErrorResponse(activity: LoginActivity, error: errorResponseBody?) {
        if (error != null) {
            lateinitOrNull { activity.dialouge }?.dismiss()
            // Cleared before the dialog is shown; the null that arrives later is ignored.
            activity.viewModel.resetdeviceError.postValue(null)
            activity.errorDialog(error.code, error.message)
        }
    }
}
