/*
 * Writes a support recharge to a FeliCa card: invoke reads the tag, checks the fragment's support
 * response for payment data, converts gas volume, gas price and emg value to doubles and passes
 * them to the fragment's supportWrite. Foreground dispatch on MainActivity is stopped only after
 * that write returns without throwing.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.Tag
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa

class WriteAmountTask(
    private val feliCa: FeliCa,
    private val mTag: Tag,
    private val fragment: SupportFragment
) {
    suspend operator fun invoke() {
        feliCa.readTag(mTag)

        if (fragment.supportResponse.data?.payment == null) {
            val message = fragment.getString(R.string.payment_information_not_found)
            fragment.showDialogErrorRecharge("11",message,true)
            return
        }

        try {
            // A missing gas price or emg value returns with no dialog and leaves foreground
            // dispatch running.
            val gasPrice = fragment.supportResponse.data?.gas_price ?: return
            val emgValue = fragment.supportResponse.data?.emg_value ?: return

            // A null gas volume, an unparsable number or a failed write shows an error dialog and
            // returns, so foreground dispatch stays running.
            try {
                val gasVal = fragment.supportResponse.data?.gas_vol!!
                val parsedNumber = gasVal.toDouble()
                val parseGasPrice = gasPrice.toDouble()
                val parseEmgValue = emgValue.toDouble()
                fragment.supportWrite(mTag, parsedNumber,parseGasPrice,0,parseEmgValue,"str")
            } catch (e: Exception) {
                val message = e.message ?: fragment.getString(R.string.payment_information_not_found)
                fragment.showDialogErrorRecharge("11",message,true)
                return
            }
        } catch (e: Exception) {
            // Foreground dispatch is left running when reading the response fails
            return
        }

        try {
            // A null activity casts to null here and skips the stop, and any exception from the
            // cast or the stop is swallowed.
            val activity = fragment.activity as MainActivity?
            if (activity != null)
                activity.stopForegroundDispatch()
        } catch (e: Exception) {
        }

    }
}
