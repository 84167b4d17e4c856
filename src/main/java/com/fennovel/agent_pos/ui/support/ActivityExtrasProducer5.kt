package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras to the activityViewModels delegate, falling back to the host activity's defaults
 */
class ActivityExtrasProducer5(private val extrasProducer: (() -> CreationExtras?)?,
        private val thisActivityViewModels: Fragment) : () -> CreationExtras {
  /**
   * Explicit extras win. Otherwise the activity defaults apply, and this throws when the fragment
   * is detached.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke()
      ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
