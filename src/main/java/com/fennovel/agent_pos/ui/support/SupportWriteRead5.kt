/*
 * Reads with final argument 5 and parses the card's reply; targetServiceCode must be non-null, or
 * building the request throws before any transceive.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF

internal fun SupportFragment.supportWriteRead5(nfcF: NfcF): Array<ByteArray> {
    var ff = ByteArray(0)
    val data1: ByteArray =
        feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            5
        )
    try{
        ff = nfcF.transceive(data1)
    }
    catch (e: Exception){

    }

    return if(ff.isNotEmpty())
        feliCa.parse(ff)
    else
        emptyArray()
}
