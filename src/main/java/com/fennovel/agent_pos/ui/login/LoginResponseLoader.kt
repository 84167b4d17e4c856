/*
 * Collects the view model's loginResponse flow into a LoginResponseCollector, suspending while
 * collecting.
 */
package com.fennovel.agent_pos.ui.login

class LoginResponseLoader(private val activity: LoginActivity) {
    suspend fun run() {
        activity.viewModel.loginResponse.collect(LoginResponseCollector(activity))
    }

}
