/*
 * Returns a deferred supplier of the host activity's ViewModelStore, which scopes view models to
 * the activity rather than the fragment.
 */
package com.fennovel.agent_pos.ui.refund

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

fun Fragment.ActivityViewModelStoreProducer4(
    fragment: Fragment
): () -> ViewModelStore {
    return {
        fragment.requireActivity().viewModelStore
    }
}
