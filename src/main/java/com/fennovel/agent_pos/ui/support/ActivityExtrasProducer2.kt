package com.fennovel.agent_pos.ui.support

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras to the activityViewModels delegate, falling back to the host activity's defaults
 */
class ActivityExtrasProducer2(private val extrasProducer: (() -> CreationExtras?)?,
        private val thisActivityViewModels: Fragment) : () -> CreationExtras {
  /**
   * A null producer, or one returning null, falls back to the activity's extras, never the
   * fragment's.
   */
  public override fun invoke(): CreationExtras = extrasProducer?.invoke()
      ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
}
