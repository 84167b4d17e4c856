/*
 * Passes each non-null response code to ResponseCodeCollector and skips null values.
 */
package com.fennovel.agent_pos.ui.login

import kotlinx.coroutines.flow.filterNotNull

internal suspend fun observeResponseCode(activity: LoginActivity) {
    activity.viewModel.responseCode.filterNotNull().collect(ResponseCodeCollector(activity))
}
