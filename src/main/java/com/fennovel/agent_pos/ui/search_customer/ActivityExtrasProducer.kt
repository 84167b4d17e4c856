/*
 * Yields the CreationExtras used to build view models scoped to the fragment's host activity.
 */
package com.fennovel.agent_pos.ui.search_customer

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    /**
     * Uses the given producer's result, unless the producer or its result is null; then it falls
     * back to the activity's defaults. requireActivity throws if the fragment is not attached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
