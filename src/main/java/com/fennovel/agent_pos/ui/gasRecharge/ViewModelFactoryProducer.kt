/*
 * Always returns the host activity's default ViewModelProvider.Factory; requireActivity throws
 * when the fragment is not attached.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
