/*
 * Suspend action invoked with a coroutine scope. Calling it has no effect.
 */
package com.fennovel.agent_pos.ui.search_customer

import kotlinx.coroutines.CoroutineScope

class ProcessNfcCardFragmentAction {
    suspend operator fun invoke(scope: CoroutineScope) {
    }
}
