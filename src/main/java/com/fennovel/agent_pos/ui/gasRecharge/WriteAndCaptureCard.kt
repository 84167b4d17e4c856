/*
 * Reads the NFC tag, rounds the gas volume received from the server, and writes it to the card
 * with the current gas price, a zero basic fee and the emergency value. It then stops foreground
 * dispatch on MainActivity. A volume that is not above zero is reported with code 204, and nothing
 * is written.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.Tag
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa

suspend fun AddGasFragment.writeAndCaptureCard(feliCa: FeliCa, mTag: Tag) {
    feliCa.readTag(mTag)
    // If rounding yields null, the function returns silently, with no error shown and dispatch
    // left running.
    val gas_vol = roundOffDecimalVolume(gas_volume_from_api.toDouble())
        ?: return
    val gas_price = gas_price
    val gas_volume = gas_vol;

    //insufficient
    if (!(gas_volume > 0.0)) {
        rechargeValidationError(204, requireActivity().getString(R.string.gas_volume_not_valid), true)
        return
    }

    val newBasicFee = 0
    val newEmergencyValue = emergencyValue
    val otherGasDity = "str"
    rechargeCard(
        mTag,
        gas_volume,
        gas_price,
        newBasicFee,
        newEmergencyValue,
        otherGasDity
    )
    (activity as? MainActivity)?.stopForegroundDispatch()
}
