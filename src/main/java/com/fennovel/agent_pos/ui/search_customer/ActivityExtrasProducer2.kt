/*
 * Supplies CreationExtras for view models scoped to the host activity.
 */
package com.fennovel.agent_pos.ui.search_customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Prefers the caller's producer. A null producer, or a null result from it, falls back to the
     * activity's default extras.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
