/*
 * Turns payment responses from the support view model into dialogs and an NFC card write on the
 * support fragment. handlePaymentResponse closes open dialogs, stores the response and its payment
 * fields on the fragment, then picks the next step from the success flag, the code and
 * write_status. When a card write is needed, it clears the LiveData before opening the NFC dialog,
 * so that response is not handled a second time.
 */
package com.fennovel.agent_pos.ui.support

import androidx.lifecycle.Observer
import com.fennovel.agent_pos.data.models.response.payment.PaymentResponse
import com.fennovel.agent_pos.utils.ConstValue

class PaymentResponseBinder(private val fragment: SupportFragment) {

    fun observe() {
        fragment.viewModel.supportResponseLiveData.observe(fragment.viewLifecycleOwner,
            Observer<PaymentResponse?> { response ->
                handlePaymentResponse(fragment, response)
            })
    }
    companion object{
        fun handlePaymentResponse(fragment: SupportFragment,response: PaymentResponse?){

            // This runs for a null response too, so the null posted below still reaches this
            // dismiss.
            if (fragment.dialouge != null) {
                fragment.dialouge!!.dismiss()
            }
            if (response != null) {
                if (response.success) {
                    try {
                        // Wrapped in try so that a failing dismiss does not stop the response from
                        // being stored below.
                        if (fragment.dialouge != null) {
                            fragment.dialouge!!.dismiss()
                        }
                        if (fragment.nfcDialog != null) {
                            fragment.nfcDialog!!.dismiss()
                        }
                    } catch (ee: java.lang.Exception) {

                    }
                    fragment.supportResponse = response

                    // Codes 200 and 202 count as a finished payment. Other successful codes show a
                    // success dialog only for 222 or 203 and otherwise do nothing.
                    if (response.code == "200" || response.code == "202") {
                        ConstValue.printerResponse = response

                        // If payment or id, card_no or prepaid_code is null, that field is set
                        // to an empty string, so no field keeps a previous value.
                        try {
                            fragment.payment_id =
                                response.data?.payment?.id?.toString() ?: ""
                            fragment.transaction_id =
                                response.data?.payment?.transaction_id ?: ""
                            fragment.card_id_from_plyment =
                                response.data?.payment?.card_no ?: ""
                            fragment.prepaid_code_from_plyment =
                                response.data?.payment?.prepaid_code ?: ""
                        } catch (ee: java.lang.Exception) {
                        }

                        // A response without card_status leaves the fragment's earlier card_status
                        // in place.
                        if (response.data?.card_status!=null) {
                            fragment.card_status = response.data?.card_status!!
                        }
                        // This is set for every 200 or 202 response, whatever write_status holds.
                        fragment.writeSuccessStatus = true

                        try {
                            // A null write_status skips both branches. True starts the NFC write,
                            // and false shows the message through supportSuccess1.
                            if (response.data?.write_status != null) {
                                if (response.data?.write_status!!) {

                                    // LiveData keeps its last value, so clearing it stops an
                                    // observer that attaches again from restarting the write.
                                    fragment.viewModel.supportResponseLiveData.postValue(null)

                                    fragment.showDialogNFC(true)
                                    fragment.initNFCWrite(22)

                                }else{
                                    fragment.supportSuccess1(response.message)
                                }
                            }
                        }catch (ee:Exception){

                        }

                        try {
                            // This check does not depend on write_status. A 200 with data null
                            // shows only the back-error dialog, because write_status is then null
                            // too.
                            if (response.data==null){

                                fragment.showDialogErrorBack(response.code,response.message,true)

                            }
                        } catch (ee: Exception) {

                        }
                    }
                    else {
                        if (response.code == "222") {
                            fragment.showDialogSuccess(response.message)
                        }else if (response.code == "203") {
                            fragment.showDialogSuccess(response.message)
                        }

                    }
                } else {
                    // An unsuccessful response shows the back-error dialog with the server's code
                    // and message. Any exception from showing it is swallowed.
                    if (fragment.dialouge != null) {
                        fragment.dialouge!!.dismiss()
                    }
                    try {

                        fragment.showDialogErrorBack(response.code,response.message,true)
                    } catch (ee: java.lang.Exception) {
                    }
                }
            }

        }
    }
}
