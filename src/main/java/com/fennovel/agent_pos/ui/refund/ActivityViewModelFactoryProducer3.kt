/*
 * Returns a deferred supplier of the host activity's default ViewModel factory, looked up on each
 * invocation.
 */
package com.fennovel.agent_pos.ui.refund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

fun Fragment.ActivityViewModelFactoryProducer3(
    fragment: Fragment
): () -> ViewModelProvider.Factory {
    return {
        fragment.requireActivity().defaultViewModelProviderFactory
    }
}
