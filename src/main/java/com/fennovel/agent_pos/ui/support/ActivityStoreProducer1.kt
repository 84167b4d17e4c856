package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's ViewModelStore to the activityViewModels delegate
 */
class ActivityStoreProducer1(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
  /**
   * requireActivity throws IllegalStateException if the fragment is not attached.
   */
  public override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
