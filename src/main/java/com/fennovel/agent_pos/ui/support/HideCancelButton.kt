/*
 * Removes the fragment's cancel button from view and layout space.
 */
package com.fennovel.agent_pos.ui.support

import android.view.View

// Hide cancel button
internal fun SupportFragment.hideCancelButton() {
    btnCancel.visibility = View.GONE
}
