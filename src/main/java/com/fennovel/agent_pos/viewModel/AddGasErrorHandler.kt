/*
 * Routes uncaught coroutine failures to the view model by passing the exception's localized
 * message to AddGasViewModel.onError.
 */
package com.fennovel.agent_pos.viewModel

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class AddGasErrorHandler(private val viewModel: AddGasViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // An exception whose localized message is null is dropped, and onError is not called.
        exception.localizedMessage?.let { viewModel.onError(it) }
    }
}
