/*
 * Serves as a CoroutineExceptionHandler context element whose handler ends the failure there: it
 * reads the localized message and passes it on nowhere.
 */
package com.fennovel.agent_pos.viewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Uncaught coroutine errors are swallowed
class AddGasLoggingErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler{
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.localizedMessage
    }
}
