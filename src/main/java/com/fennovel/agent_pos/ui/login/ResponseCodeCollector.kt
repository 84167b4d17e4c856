/*
 * Treats any response code other than "0" as an error message and shows it with code 500. It then
 * emits "0" to reset the flow and restarts the fragment.
 */
package com.fennovel.agent_pos.ui.login

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCodeCollector(
    private val activity: LoginActivity,
) : FlowCollector<String> {

    override suspend fun emit(message: String) {
        if (message != "0") {
            activity.viewModel.clera()
            lateinitOrNull { activity.dialouge }?.dismiss()
            activity.responseMessage = message
            activity.errorDialog(500.toString(), activity.responseMessage)
            activity.viewModel._responseCode.emit("0")
            activity.restartFragment()
        }
    }
}
