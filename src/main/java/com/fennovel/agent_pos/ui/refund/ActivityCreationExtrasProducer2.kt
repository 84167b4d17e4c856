/*
 * Supplies ViewModel creation extras from the given producer, or the host activity's defaults when
 * no producer is given.
 */
package com.fennovel.agent_pos.ui.refund

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

fun Fragment.ActivityCreationExtrasProducer2(
    extrasProducer: (() -> CreationExtras)?,
    fragment: Fragment
): () -> CreationExtras {
    // Nothing is read until the lambda is invoked, and requireActivity then throws if the fragment
    // is detached.
    return {
        var extras: CreationExtras?
        if (extrasProducer != null) {
            extras = extrasProducer.invoke()
        } else {
            extras = null
        }
        // Fall back to the activity's default extras
        extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
