package com.fennovel.agent_pos.ui.gasRecharge

import android.view.View

/** Hides the cancel button of [AddGasFragment] during the NFC recharge read. */
object NfcReadCancelButton {

    /**
     * Only hides the button. Nothing here makes it visible again.
     */
    fun hideCancelButton(fragment: AddGasFragment) {
        fragment.btnCancelAddGas.visibility = View.GONE
    }
}
