/*
 * Sends one read request to the card over NfcF and parses the reply; a failed or empty transceive
 * yields an empty array.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF

//Support part
internal fun SupportFragment.supportWriteRead1(nfcF: NfcF): Array<ByteArray> {
    var ff = ByteArray(0)
    val data1: ByteArray =
        feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            1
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
