/*
 * Reads a scanned card through doInBackground, then sends a support request built from the read
 * data when online, shows the no-internet dialog when offline, or reports a read failure.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.Tag
import com.fennovel.agent_pos.data.models.request.SupportRequest
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.ConstValue

// Process card scan for Support feature
internal suspend fun SupportFragment.processNfcSupportResult(tag: Tag) {
    val isSuccess = doInBackground(feliCa, tag)
    (activity as MainActivity?)?.stopForegroundDispatch()

    if (isSuccess) {
        if (ConstValue.isOnline(requireActivity())) {
            startTimer(50000)
            dialouge = ConstValue.animation(context!!, 0)
            // strCustomerId and cardStatus are asserted non-null, so a read that leaves either of
            // them null throws here.
            val supportRequest = SupportRequest(
                feliCa.strCustomerId!!,
                feliCa.strCardId,
                feliCa.cardGroup.toString(),
                feliCa.cardStatus!!,
                feliCa.historyNO.toString(),
                feliCa.credit.toString(),
                feliCa.refund1.toString()
            )
            // Exceptions from dismissing, including an unassigned lateinit nfcDialog, are
            // swallowed so the request is still sent.
            try {
                nfcDialog?.dismiss()
            } catch (exception: Exception) {
            }
            // The answer arrives on supportResponseLiveData (PaymentResponseBinder) and the errors
            // on responseCodeCardList (SupportErrorBinder).
            viewModel.getSupportResponse(supportRequest)
            NfcSupportLogSender(this).run()

        } else noInternetDialog(requireActivity())



    } else {
        // nfcDialog is lateinit; it is only dismissed once it has been assigned
        try {
            nfcDialog
        } catch (e: UninitializedPropertyAccessException) {
            null
        }?.let {
            it.dismiss()
        }
        // Every failed read ends in this error, after any assigned scan dialog has been dismissed.
        cardReadFailedError(11, "card data read failed", true)
    }
}
