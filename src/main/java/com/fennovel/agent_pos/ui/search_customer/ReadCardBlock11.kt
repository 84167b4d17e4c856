package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 11
fun SearchCustomerFragment.readCardBlock11(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
) {
    try {
        // Same request as block 8 but for block 11; a null targetServiceCode is not caught below.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
                feliCa.size,
                feliCa.targetServiceCode!!,
            11)
        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)
        // 11 is the block number to read.
        val block = feliCa.parse(bint)[0]
        // Only the first parsed element is stored, under block number 11.
        blockDataList.addReadBlockData(block, 11, true)
    } catch (e: IOException) {
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
