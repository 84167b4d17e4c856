/*
 * Returns the producer's extras when a producer exists and falls back to the activity's default
 * creation extras when it is null.
 */
package com.fennovel.agent_pos.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProvider6(
    val extrasProducer: (() -> CreationExtras)?,
    val activity: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return ((extrasProducer?.invoke()) ?: (activity.getDefaultViewModelCreationExtras()))
    }
}
