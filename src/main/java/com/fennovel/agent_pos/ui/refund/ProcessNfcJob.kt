package com.fennovel.agent_pos.ui.refund

import android.view.View
import kotlinx.coroutines.CoroutineScope

/**
 * Body of the first job launched while processing an NFC tag: hides the cancel button.
 */
fun RefundFragment.hideCancelButtonOnProcessNfc(): suspend CoroutineScope.() -> Unit = {
    btnCancel.visibility = View.GONE
}
