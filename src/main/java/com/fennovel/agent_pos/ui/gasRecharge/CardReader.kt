package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.tech.NfcF

/** FeliCa card read logic for [AddGasFragment]. */
object CardReader {

    /** Read card data via FeliCa and parse. Returns parsed card data array or empty if failed. */
    fun readCard(fragment: AddGasFragment, nfcF: NfcF): Array<ByteArray> {
        var emptyResponse = byteArrayOf()
        val readCommand = fragment.feliCa.readWithoutEncryption(
            fragment.feliCa.targetIDm,
            fragment.feliCa.size,
            fragment.feliCa.targetServiceCode!!,
            3
        )
        // A transceive failure yields the empty array instead of throwing.
        val response = try {
            nfcF.transceive(readCommand)
        } catch (e: Exception) {
            emptyResponse
        }
        // An empty or failed response returns an empty array, so callers must check for it before
        // indexing.
        return if (response.isNotEmpty()) fragment.feliCa.parse(response) else arrayOf()
    }
}
