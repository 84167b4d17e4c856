package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 12
fun SearchCustomerFragment.readCardBlock12(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
){

    try {
        // Builds a read-without-encryption request for block 12 addressed to feliCa.targetIDm.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            12,
            )

        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)

        // 12 is the block number to read.
        val block = feliCa.parse(bint)[0]

        blockDataList.addReadBlockData(block, 12, true)

    } catch (e: IOException) {
        // On IOException block 12 is not added; other exceptions propagate to the caller.
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
