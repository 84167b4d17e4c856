/*
 * Calls the activity's showUpdateDialog and adds no checks of its own.
 */
package com.fennovel.agent_pos.ui.login

internal fun showUpdateDialogOnResume(activity: LoginActivity) {
    activity.showUpdateDialog()
}
