/*
 * Supplies the given activity's view model store on each call, so the view models are kept in that
 * activity's store.
 */
package com.fennovel.agent_pos.ui.login

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Producer for the activity's view model store.
 */
internal class LoginActivityViewModelStoreProducer(
    private val activity: ComponentActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
