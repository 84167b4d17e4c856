package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default ViewModel factory to the activityViewModels delegate
 */
class ActivityFactoryProducer3(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
  /**
   * The activity's factory is used, and this throws if the fragment is detached.
   */
  public override fun invoke(): ViewModelProvider.Factory =
      thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
