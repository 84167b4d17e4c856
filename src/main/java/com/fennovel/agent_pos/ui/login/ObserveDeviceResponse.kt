/*
 * Collects every device response from the view model with DeviceResponseCollector.
 */
package com.fennovel.agent_pos.ui.login

internal suspend fun observeDeviceResponse(activity: LoginActivity) {
    activity.viewModel.deviceResponse.collect(DeviceResponseCollector(activity))
}
