package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 19
fun SearchCustomerFragment.readCardBlock19(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
) {

    try {
        // Function number 10 reads card block 19; the function suffix and block number differ.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            19
        )

        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)
        // 19 is the block number to read.
        val block = feliCa.parse(bint)[0]
        // Only the first parsed element is stored, as block 19.
        blockDataList.addReadBlockData(block, 19, true)

    } catch (e: IOException) {
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
