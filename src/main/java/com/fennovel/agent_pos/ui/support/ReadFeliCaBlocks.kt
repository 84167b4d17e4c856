package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF
import com.fennovel.agent_pos.utils.felica.FeliCa

// Reads block 8 from the card; a failed transceive yields an empty result.
internal fun readFeliCaBlocks(fragment:SupportFragment,nfcF: NfcF): Array<ByteArray> {
    var resp = ByteArray(0)
    val feliCa: FeliCa = fragment.feliCa
    // Throws before the try if no target service code is set.
    val req = feliCa.readWithoutEncryption(fragment.feliCa.targetIDm, fragment.feliCa.size, fragment.feliCa.targetServiceCode!!, 8)
    // Any transceive failure leaves resp empty.
    try { resp = nfcF.transceive(req) } catch (_: Exception) {}
    return if (resp.isNotEmpty()) fragment.feliCa.parse(resp) else emptyArray()
}
