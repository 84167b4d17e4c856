package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 13
fun SearchCustomerFragment.readCardBlock13(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
){

    try {
        // targetServiceCode must be non-null before this call, or a NullPointerException escapes
        // the catch.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            13
        )

        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)

        // 13 is the block number to read.
        val block = feliCa.parse(bint)[0]

        // Stored as block 13; skipped entirely when the transceive throws IOException.
        blockDataList.addReadBlockData(block, 13, true)

    } catch (e: IOException) {
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
