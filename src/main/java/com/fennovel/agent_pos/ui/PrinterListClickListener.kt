/*
 * Any click closes the given dialog first and then asks the activity to show its printer list.
 */
package com.fennovel.agent_pos.ui

import android.app.Dialog
import android.view.View

class PrinterListClickListener(
    private val dialogPopup: Dialog,
    private val mainActivity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialogPopup.dismiss()
        mainActivity.showPrinterList()
    }
}
