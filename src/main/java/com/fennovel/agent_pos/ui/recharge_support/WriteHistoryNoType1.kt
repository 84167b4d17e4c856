/*
 * Writes history number 1 to a FeliCa card over NfcF and reports the outcome through dialogs on
 * the given fragment. It connects, reads the history block through the fragment's readHistoryNo in
 * a child coroutine and checks the result's length. It then stores the first row as block 5,
 * passes that block with 1 to setCardHistoryNo and writes the list to the card without encryption.
 * Any failed step shows an error dialog and ends the write.
 */
package com.fennovel.agent_pos.ui.recharge_support

import android.nfc.tech.NfcF
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import java.io.IOException

suspend fun CoroutineScope.writeHistoryNoType1(
    nfc: NfcF,
    context: RechargeSupportFragment,
    readDeferred: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    blockDataListForRechargeSupport: FeliCa.BlockDataList
) {
    if (!nfc.isConnected) nfc.connect()
    // Ends with no dialog when the target IDm or service code is still empty.
    if (context.feliCa.targetIDm.isEmpty() || context.feliCa.targetServiceCode.isEmpty())
        return
    // The deferred is stored in the caller's Ref, so the caller holds the same read; the later
    // awaits return its completed result without reading again.
    readDeferred.element = async {
        context.readHistoryNo(nfc)
    }
    if (!context.feliCa.checkDataLengthBoolean(readDeferred.element.await())) {
        (context.activity as MainActivity?)?.stopForegroundDispatch()
        context.showDialogErrorWrite("Card write failed", false)
        return
    }
    // The first row read is recorded as block 5; isUpdate false leaves any earlier entry's data
    // unchanged.
    blockDataListForRechargeSupport.addReadBlockData(
        readDeferred.element.await()[0], 5,
        false
    )
    try {
        context.feliCa.setCardHistoryNo(
            blockDataListForRechargeSupport.getReadBlockData(5), 1
        )
        delay(50)
    } catch (e: Exception) {
        context.showDialogErrorWrite("Card write failed", false)
        return
    }
    try {
        if (context.feliCa.writeWithoutEncryptionRecharge(
                nfc,
                blockDataListForRechargeSupport
            )
        ) {
            // A failed close is only logged, so the success dialog still shows.
            try {
                nfc.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            context.successDialog("Success To Write Sequence Number 1", true)
            return
        } else {
            (context.activity as MainActivity?)?.stopForegroundDispatch()
            context.showDialogErrorWrite("Card write failed", false)
        }
    } catch (e: Exception) {
        context.showDialogErrorWrite("Card write failed", false)
        return
    }
}
