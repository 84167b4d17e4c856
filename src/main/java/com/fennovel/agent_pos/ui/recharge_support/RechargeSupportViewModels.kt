/*
 * Helpers that resolve a fragment's ViewModel setup: the store owner, its store, the creation
 * extras and the factory. Extras and factory use the owner's defaults when it implements
 * HasDefaultViewModelProviderFactory. Otherwise they fall back to CreationExtras.Empty or to the
 * fragment's own factory.
 */
package com.fennovel.agent_pos.ui.recharge_support

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private fun Fragment.viewModelsOwnerFragment(): Fragment = this

@PublishedApi
internal fun viewModelsStoreOwner(ownerProducer: () -> ViewModelStoreOwner): ViewModelStoreOwner = ownerProducer()

/**
 * Reading value runs the lazy owner producer on first access.
 */
private fun Lazy<ViewModelStoreOwner>.viewModelsStore(): ViewModelStore = value.viewModelStore

@PublishedApi
internal fun Fragment.viewModelsExtras(
    extrasProducer: (() -> CreationExtras)?,
    ownerProducer: Lazy<ViewModelStoreOwner>,
): CreationExtras {
    // Order of choice is the explicit producer, then the owner's default extras, then
    // CreationExtras.Empty.
    return extrasProducer?.invoke() ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)
        ?.defaultViewModelCreationExtras
    ?: CreationExtras.Empty
}

@PublishedApi
internal fun viewModelsFactory(fragment: Fragment, ownerProducer: Lazy<ViewModelStoreOwner>): ViewModelProvider.Factory {
    // An owner with no default factory falls back to the fragment's.
    return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
