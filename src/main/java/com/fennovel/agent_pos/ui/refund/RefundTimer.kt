/*
 * Counts down in one-second ticks and, when time runs out, dismisses the refund fragment's dialog
 * if one exists; ticks do nothing.
 */
package com.fennovel.agent_pos.ui.refund

import android.app.Dialog
import android.os.CountDownTimer

class RefundTimer constructor(
    private val fragment: RefundFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {
    /**
     * This runs once the full duration elapses, and it is not called if cancel() is invoked first.
     */
    override fun onFinish() {

        // dialouge is lateinit and may not have been created yet
        val dialog: Dialog? = try {
            fragment.dialouge
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (dialog != null){
            dialog.dismiss()
        }

    }

    override fun onTick(millisUntilFinished: Long) {
    }
}
