/*
 * Builds a read request with final argument 2, sends it over NfcF and parses the reply, returning
 * an empty array when nothing comes back.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF

internal fun SupportFragment.supportWriteRead2(nfcF: NfcF): Array<ByteArray> {
    var ff = ByteArray(0)
    val data1: ByteArray =
        feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            2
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
