package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 20
fun SearchCustomerFragment.readCardBlock20(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF){

    try {
        // Reads block 20 with the same targetIDm, size and service code as the other block
        // readers.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            20,
        )

        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)

        // 20 is the block number to read.
        val block = feliCa.parse(bint)[0]

        blockDataList.addReadBlockData(block, 20, true)

    } catch (e: IOException) {
        // An IOException leaves block 20 out of blockDataList.
        Log.e("checkAsync", "rechargeReadCard: 8")
    }

}
