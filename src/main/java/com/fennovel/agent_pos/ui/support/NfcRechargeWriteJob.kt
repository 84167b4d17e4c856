/*
 * Hides the support fragment's cancel button when run is called.
 */
package com.fennovel.agent_pos.ui.support

import android.view.View

class NfcRechargeWriteJob(private val fragment: SupportFragment) {
    fun run() {
        fragment.btnCancel.visibility = View.GONE
    }
}
