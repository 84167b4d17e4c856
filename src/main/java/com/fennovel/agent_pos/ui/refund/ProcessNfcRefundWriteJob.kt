package com.fennovel.agent_pos.ui.refund

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the first job launched while writing a refund to an NFC tag: hides the cancel button.
 */
fun RefundFragment.hideCancelButtonOnProcessNfcRefundWrite(): suspend CoroutineScope.() -> Unit = {
    btnCancel.visibility = View.GONE
}
