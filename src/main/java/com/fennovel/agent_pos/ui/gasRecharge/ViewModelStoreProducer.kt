/*
 * Returns the host activity's ViewModelStore, so the fragment's view models are scoped to, and
 * shared with, that activity.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
