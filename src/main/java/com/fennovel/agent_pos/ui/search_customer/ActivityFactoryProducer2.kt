/*
 * Returns the host activity's default view model factory. This must be called while the fragment
 * is attached, since requireActivity throws otherwise.
 */
package com.fennovel.agent_pos.ui.search_customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer2(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
