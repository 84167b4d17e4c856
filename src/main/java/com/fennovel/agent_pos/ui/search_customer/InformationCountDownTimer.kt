/*
 * Closes the fragment's progress dialog once the timeout, given in milliseconds, elapses. The
 * ticks that fire each second do nothing.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.os.CountDownTimer

class InformationCountDownTimer(timeout: Long, private val fragment: InformationFragment) : CountDownTimer(timeout, 1000) {
    override fun onTick(millis: Long) {}
    override fun onFinish() {
        fragment.dialouge?.dismiss()
    }
}
