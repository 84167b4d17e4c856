/*
 * For each non-null login error, closes any pending dialog and shows an error dialog with the
 * error's code and message. It then posts null back, and the observer ignores that null.
 */
package com.fennovel.agent_pos.ui.login

import com.fennovel.agent_pos.data.models.errorResponseBody

internal object LoginErrorObserver {

    fun observe(activity: LoginActivity) {
        activity.viewModel.loginResponseError.observe(activity) { onLoginErrorResponse(activity, it) }
    }

    private fun onLoginErrorResponse(activity: LoginActivity, it: errorResponseBody?) {
        if (it != null) {
            lateinitOrNull { activity.dialouge }?.dismiss()
            activity.errorDialog(it.code, it.message)
            activity.viewModel.loginResponseError.postValue(null)
        }
    }
}
