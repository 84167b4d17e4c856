package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's ViewModelStore to the activityViewModels delegate
 */
class ActivityStoreProducer4(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {
  /**
   * ViewModels stored here outlive this fragment and are shared with sibling fragments.
   */
  public override fun invoke(): ViewModelStore = thisActivityViewModels.requireActivity().viewModelStore
}
