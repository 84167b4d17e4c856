package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

//READ CARD
//Block 21
fun SearchCustomerFragment.readCardBlock21(
    blockDataList: FeliCa.BlockDataList,
    nfcF: NfcF
) {

    try {
        // Reads block 21; a null targetServiceCode throws outside the IOException handling.
        val bServiceHAR = feliCa.readWithoutEncryption(
            feliCa.targetIDm,
            feliCa.size,
            feliCa.targetServiceCode!!,
            21
        )


        // Send data to a card and receive data from the card as byte array.
        val bint = nfcF.transceive(bServiceHAR)

        // 21 is the block number to read.
        val block = feliCa.parse(bint)[0]

        blockDataList.addReadBlockData(block, 21, true)

    } catch (e: IOException) {
        // Any IOException drops block 21, so blockDataList may lack it after this returns.
        Log.e("checkAsync", "rechargeReadCard: 8")
    }
}
