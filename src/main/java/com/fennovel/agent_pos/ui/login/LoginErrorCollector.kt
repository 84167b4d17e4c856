/*
 * Shows an error dialog on the login screen each time the view model's global error LiveData posts
 * a non-null body, after dismissing any progress dialog.
 */
package com.fennovel.agent_pos.ui.login

import com.fennovel.agent_pos.data.models.errorResponseBody

class LoginErrorCollector(private val activity: LoginActivity) {
    /**
     * observe ties the observer to the activity's lifecycle and returns at once, despite suspend.
     */
    suspend fun run() {
        activity.viewModel.globalErrorMutLiveData.observe(activity) { body ->
            handleErrorBody(activity, body)
        }
    }

    private companion object {
        fun handleErrorBody(
            activity: LoginActivity,
            errorBody: errorResponseBody?
        ) {
            if (errorBody != null) {
                // dialouge is lateinit and may not have been created yet
                try {
                    activity.dialouge.dismiss()
                } catch (exception: UninitializedPropertyAccessException) {
                }
                try {
                    // A null message makes the !! throw; the catch swallows it, so no dialog
                    // appears.
                    activity.showDialogErrorRecharge(errorBody.code, errorBody.message!!, true)
                } catch (exception: Exception) {
                }
            }
        }
    }
}
