/*
 * Returns the host activity's ViewModelStore, so view models fetched through it are shared across
 * the activity's fragments.
 */
package com.fennovel.agent_pos.ui.search_customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducer(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
