/*
 * Each call gives back the activity's own ViewModelStore, which ties any ViewModel resolved
 * through it to that activity.
 */
package com.fennovel.agent_pos.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider5(
    val activity: ComponentActivity
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.getViewModelStore()
    }
}
