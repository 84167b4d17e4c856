package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 8
fun SearchCustomerFragment.readCardBlock8(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
) {

    try {
        // A null targetServiceCode throws NullPointerException here, which escapes the IOException
        // catch below.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            8
        )

        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)
        // 8 is the block number to read.
        val block = feliCa.parse(bint)[0]
        blockDataList.addReadBlockData(block, 8, true)

    } catch (e: IOException) {
        // Any IOException skips the add, so block 8 is absent from blockDataList.
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
