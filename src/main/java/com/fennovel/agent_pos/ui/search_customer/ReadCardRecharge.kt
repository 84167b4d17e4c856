/*
 * Reads a FeliCa card's blocks over NFC-F into the given list for a recharge. Blocks 0 to 7 are
 * read one after another. Blocks 8 and 11 to 21 are read in child coroutines launched in the
 * caller's scope, and this function returns without waiting for them.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.IOException

internal suspend fun CoroutineScope.readCardRecharge(
    blockDataList: FeliCa.BlockDataList,
    fragment: SearchCustomerFragment,
    nfcF: NfcF
) {
    try {
        // Each read builds an unencrypted read command from the target IDm, size and service code,
        // sends it, and stores element 0 of the parsed reply at that block index. An IOException
        // skips only that block. A null targetServiceCode makes !! throw a NullPointerException,
        // which is not caught here.
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,0)))[0],0,true
        )
    }catch (e: IOException){
    }
    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,1)))[0],1,true
        )
    }catch (e:IOException){
    }
    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,2)))[0],2,true
        )
    }catch (e:IOException){
    }
    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,3)))[0],3,true
        )
    }catch (e:IOException){
    }
    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,4)))[0],4,true
        )
    }catch (e:IOException){
    }
    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,5)))[0],5,true
        )
    }catch (e:IOException){
    }

    try {
        blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,6)))[0],6,true
        )
    }catch (e:IOException){
        // From block 6 on, a failed read is logged under the checkAsync tag instead of being
        // dropped silently.
        Log.e("checkAsync", "rechargeReadCard: 6")

    }
    try {
        try {
            blockDataList.addReadBlockData(fragment.feliCa.parse(nfcF.transceive(fragment.feliCa.readWithoutEncryption(fragment.feliCa.targetIDm,fragment.feliCa.size,fragment.feliCa.targetServiceCode!!,7)))[0],7,true
            )

        }catch (e:IOException){
            Log.e("checkAsync", "rechargeReadCard: 7")
        }
        // Each later block gets its own coroutine, so these reads may run at the same time and
        // finish in any order. They all share one nfcF and blockDataList.
        launch {
            fragment.readCardBlock8(blockDataList, nfcF)
        }
        launch {
            fragment.readCardBlock11(blockDataList, nfcF)
        }
        launch {
            fragment.readCardBlock12(blockDataList, nfcF)
        }
        launch {
            fragment.readCardBlock13(blockDataList, nfcF)
        }
        launch {
            // Blocks 14 to 18 are read by creating an object and invoking it as a function. The
            // other blocks are read by extension functions on the fragment.
            ReadCardBlock14(blockDataList, fragment, nfcF)()
        }
        launch {
            ReadCardBlock15(blockDataList, fragment, nfcF)()
        }
        launch {
            ReadCardBlock16(blockDataList, fragment, nfcF)()
        }
        launch {
            ReadCardBlock17(blockDataList, fragment, nfcF)()
        }
        launch {
            ReadCardBlock18(blockDataList, fragment, nfcF)()
        }
        launch {
            fragment.readCardBlock19(blockDataList, nfcF)
        }
        launch {
            fragment.readCardBlock20(blockDataList, nfcF)
        }
        launch {
            fragment.readCardBlock21(blockDataList, nfcF)
        }

    }catch (e: IOException){
    }
}
