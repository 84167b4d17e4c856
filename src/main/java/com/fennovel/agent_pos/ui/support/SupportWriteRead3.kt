/*
 * Follows the same read-and-parse path as supportWriteRead1 but with final argument 3; a
 * transceive exception leaves an empty reply and so an empty result.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF

internal fun SupportFragment.supportWriteRead3(nfcF: NfcF): Array<ByteArray> {
    var ff = ByteArray(0)
    val data1: ByteArray =
        feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            3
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
