package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.tech.NfcF

/** FeliCa card read logic for [AddGasFragment]. */
object CardReader {

    /** Read card data via FeliCa and parse. Returns parsed card data array or empty if failed. */
    fun readCard(fragment: AddGasFragment, nfcF: NfcF): Array<ByteArray> {
        var idm = byteArrayOf()
        val sc = fragment.feliCa.readWithoutEncryption(
            fragment.feliCa.targetIDm,
            fragment.feliCa.size,
            fragment.feliCa.targetServiceCode!!,
            3
        )
        // A transceive failure yields the empty array instead of throwing.
        val e = try {
            nfcF.transceive(sc)
        } catch (e: Exception) {
            idm
        }
        // An empty or failed response returns an empty array, so callers must check for it before
        // indexing.
        return if (e.isNotEmpty()) fragment.feliCa.parse(e) else arrayOf()
    }
}
