/*
 * Each getter returns the matching Dispatchers object directly, so repeated calls give the same
 * shared dispatcher; nothing is built or stored here.
 */
package com.fennovel.agent_pos.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers of kotlinx.coroutines, handed out through DispatcherProvider.
 */
class DefaultDispatcherProvider : DispatcherProvider {
    override fun getDefault(): CoroutineDispatcher = Dispatchers.Default

    override fun getIo(): CoroutineDispatcher = Dispatchers.IO

    override fun getMain(): CoroutineDispatcher = Dispatchers.Main

    override fun getUnconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
