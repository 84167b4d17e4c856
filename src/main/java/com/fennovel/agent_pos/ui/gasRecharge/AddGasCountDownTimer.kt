/*
 * Dismisses the fragment's dialouge when the countdown runs out; the one-second ticks do nothing,
 * and a null dialouge is skipped.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.os.CountDownTimer

class AddGasCountDownTimer(
    millisInFuture: Long,
    private val addGasFragment: AddGasFragment
) : CountDownTimer(millisInFuture, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        if (addGasFragment.dialouge != null) {
            addGasFragment.dialouge!!.dismiss()
        }
    }
}
