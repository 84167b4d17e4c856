/*
 * Supplies the host activity's default ViewModelProvider.Factory, so view models are built with
 * the activity's factory rather than the fragment's.
 */
package com.fennovel.agent_pos.ui.search_customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
