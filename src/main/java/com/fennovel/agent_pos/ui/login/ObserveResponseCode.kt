package com.fennovel.agent_pos.ui.login

/**
 * Suspends while collecting; ResponseCodeCollector ignores the "0" idle value.
 */
internal suspend fun observeResponseCode(activity: LoginActivity) {
    activity.viewModel.responseCode.collect(ResponseCodeCollector(activity))
}
