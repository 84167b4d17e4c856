package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default ViewModel factory to the activityViewModels delegate
 */
class ActivityFactoryProducer6(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
  /**
   * The activity's default factory is used, so ViewModels are built as the activity would build
   * them.
   */
  public override fun invoke(): ViewModelProvider.Factory =
      thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
}
