/*
 * Watches the add-gas view model's paymentCapture LiveData. For a successful PrinterResponse it
 * closes the fragment's dialouge and shows the payment-success dialog with the response message.
 * Null and unsuccessful responses are ignored.
 */
package com.fennovel.agent_pos.ui.support

import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.printerResponse.PrinterResponse

class PrinterResponseBinder(private val fragment: SupportFragment) {

    fun observe() {
        fragment.viewModelAddGas.paymentCapture.observe(fragment.viewLifecycleOwner,
            Observer<PrinterResponse?> { printerResponse ->
                handlePrinterResponse(fragment, printerResponse)
            })
    }
    companion object{
        fun handlePrinterResponse(fragment: SupportFragment,printerResponse: PrinterResponse?){
            if (printerResponse != null) {
                if (printerResponse.success) {

                    if (fragment.dialouge != null) {
                        fragment.dialouge!!.dismiss()
                    }
                    try {

                        // If message is null, toString() gives the text "null" instead of
                        // throwing.
                        fragment.showDialogPaymentSuccess(
                            printerResponse.message.toString()
                        )
                    } catch (ee: java.lang.Exception) {

                    }

                }
            }
        }
    }
}
