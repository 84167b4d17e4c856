package com.fennovel.agent_pos.ui.search_customer

import android.os.CountDownTimer

/**
 * Ticks every second doing nothing; after timeout milliseconds the search loader is dismissed.
 */
class SearchTimer(timeout: Long, private val fragment: SearchCustomerFragment) : CountDownTimer(timeout, 1000) {
    override fun onTick(millis: Long) {}
    override fun onFinish() {
        fragment.dialouge?.dismiss()
    }
}
