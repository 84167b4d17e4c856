/*
 * Reads card history by sending a FeliCa read-without-encryption command through NfcF and parsing
 * the reply into byte arrays.
 */
package com.fennovel.agent_pos.ui.recharge_support

import android.nfc.tech.NfcF

internal suspend fun RechargeSupportFragment.readHistoryNo(nfcF: NfcF) : Array<ByteArray>{

    var resbs = byteArrayOf()
    val readCommand = feliCa.readWithoutEncryption(
        feliCa.targetIDm,
        feliCa.size,
        feliCa.targetServiceCode!!,
        5
    )
    try {
        //NfcF transceive
        resbs = nfcF.transceive(readCommand)
    } catch (e: Exception) {

    }
    // A failed or empty transceive returns an empty array and never calls parse.
    return feliCa.parse(if (resbs.isNotEmpty()) resbs else return arrayOf())




}
