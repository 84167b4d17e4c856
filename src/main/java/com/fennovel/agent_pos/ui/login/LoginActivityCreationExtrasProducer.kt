package com.fennovel.agent_pos.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Producer for the creation extras: those of [extrasProducer] when it is set,
 * else the activity's default view model creation extras.
 */
internal class LoginActivityCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {

    /**
     * When a producer is given, its extras are used instead of the activity defaults, not merged
     * with them.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
