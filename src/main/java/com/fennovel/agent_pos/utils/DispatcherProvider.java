/*
 * Groups the default, IO, main and unconfined coroutine dispatchers behind one interface, so
 * callers get them from a provider instead of referring to them directly.
 */
package com.fennovel.agent_pos.utils;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher getDefault();

    CoroutineDispatcher getIo();

    CoroutineDispatcher getMain();

    CoroutineDispatcher getUnconfined();
}
