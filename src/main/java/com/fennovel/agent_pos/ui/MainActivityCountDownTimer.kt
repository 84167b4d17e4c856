/*
 * Runs a countdown of the given length with a one-second tick that does nothing. At the end, a
 * background IO coroutine checks the activity's pending-invoice table and passes the database to
 * the view model only when rows exist.
 */
package com.fennovel.agent_pos.ui

import android.os.CountDownTimer
import android.util.Log
import com.fennovel.agent_pos.utils.ConstValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MainActivityCountDownTimer(
    interval: Long,
    private val mainActivity: MainActivity
) : CountDownTimer(interval, 1000) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // Sends pending invoices when online, otherwise reports the missing connection
        CoroutineScope(Dispatchers.IO).launch {
            // An empty pending table ends the callback with no connectivity check and no dialog.
            if (mainActivity.appDatabase.pendingDao.getAllPendingInvoice().size > 0) {
                if (ConstValue.isOnline(mainActivity)) {
                    Log.i("innccoo", "called2")
                    mainActivity.addGasViewModel.incomPleteHistories(mainActivity.appDatabase)
                } else mainActivity.noInternetDialog()
            }
        }
    }
}
