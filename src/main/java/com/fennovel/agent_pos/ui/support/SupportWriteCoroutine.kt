/*
 * Reads five FeliCa blocks from an NfcF tag at the same time through the fragment and requires
 * every result to pass the fragment's length check. It then edits the buffered data for blocks 3,
 * 5 and 8 and passes the block list to writeWithoutEncryptionRecharge. The Ref holders hand the
 * Deferred reads and the gas-recharge check result back to the caller. After a successful write,
 * or after a failed write when block 3's status reads 48, it closes the tag, clears dialogs,
 * starts a timer and sends a payment capture request. Every other outcome shows a write-failed
 * dialog.
 */
package com.fennovel.agent_pos.ui.support

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.data.models.request.PaymentCallBackRequest
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.felica.FeliCa
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import java.io.IOException

/**
 * Callers must pass a non-null nfcF, because each async body applies !! to it. They must also have
 * set fragment.supportResponse.data before calling.
 */
internal suspend fun CoroutineScope.supportWriteCoroutine(
    fragment: SupportFragment,
    parse1: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    parse2: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    parse3: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    parse5: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    parse8: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
    blockDataList: FeliCa.BlockDataList,
    gashRechargState: Ref.BooleanRef,
    credit: Double,
    d2: Double,
    i: Int,
    emergencyValue: Double,
    nfcF: NfcF?
) {
    // The five reads run as children of the receiver scope. The awaits below collect them in the
    // order 1, 2, 3, 5, 8. An await rethrows any exception its read threw.
    parse1.element = async {
        fragment.supportWriteRead1(nfcF!!)
    }
    parse2.element = async {
        fragment.supportWriteRead2(nfcF!!)
    }
    parse3.element = async {
        fragment.supportWriteRead3(nfcF!!)
    }
    parse5.element = async {
        fragment.supportWriteRead5(nfcF!!)
    }
    parse8.element = async {
        readFeliCaBlocks(fragment, nfcF!!)
    }

    var length1 = fragment.feliCa.checkDataLengthBoolean(parse1.element.await())
    var length2 = fragment.feliCa.checkDataLengthBoolean(parse2.element.await())
    var length3 = fragment.feliCa.checkDataLengthBoolean(parse3.element.await())
    var length5 = fragment.feliCa.checkDataLengthBoolean(parse5.element.await())
    var length8 = fragment.feliCa.checkDataLengthBoolean(parse8.element.await())

    if (length2 && length3 && length5 && length8 && length1) {
        // re-await parse8 before reading block data
        blockDataList.addReadBlockData(parse8.element.await()[0], 8, false)
        // Only element [0] of each read is buffered. Awaiting a completed Deferred again returns
        // the same array without reading the card a second time. Block 2 is used only to get the
        // card group.
        blockDataList.addReadBlockData(parse5.element.await()[0], 5, false)
        blockDataList.addReadBlockData(parse3.element.await()[0], 3, false)
        val cardGroup = fragment.feliCa.getCardGroup(parse2.element.await()[0])

        // The status comes from the raw block 3 read and the group from block 2. The result is
        // stored in the Ref so the caller can see it.
        gashRechargState.element = fragment.feliCa.isGasChargeCardSupportWithRefund(
            fragment.feliCa.getCardStatus(parse3.element.await()[0]),
            cardGroup
        )

        // When the check fails, the code returns here with error code 22 before any block data is
        // edited.
        if (!gashRechargState.element) {
            try {
                nfcF!!.close()
            } catch (e: IOException) {
            }
            Log.i("writeerror", "three")
            (fragment.activity as MainActivity?)?.stopForegroundDispatch()
            fragment.showDialogErrorWriteFailed(22, "Card write failed ", true)
            return
        }

        // The history number is read before the edits, so a card that stores 7 gets 8 written.
        val history = fragment.feliCa
            .getCardHistoryNo(blockDataList.getReadBlockData(5))

        // These setters edit the data that getReadBlockData returns for blocks 3, 8 and 5. Nothing
        // reaches the card until the write in the next try. Any exception here shows code 33 and
        // skips the write.
        try {
            fragment.feliCa.setCredit(blockDataList.getReadBlockData(3), credit)
            fragment.feliCa.setUnit(blockDataList.getReadBlockData(3), d2)
            fragment.feliCa.setBasicFee(blockDataList.getReadBlockData(3), i)

            fragment.feliCa.setEmergencyValue(
                blockDataList.getReadBlockData(8),
                emergencyValue
            )

            fragment.feliCa.setCardHistoryNo(
                blockDataList.getReadBlockData(5),
                history + 1
            )

            // If data is null, the !! throws inside this try and ends in code 33. A card_status of
            // null or 3 writes status 21; only 5 writes 5.
            val data = fragment.supportResponse.data!!
            if (data.card_status != null && data.card_status == 5) {
                fragment.feliCa.setCardStatus(
                    blockDataList.getReadBlockData(3),
                    5
                )
            } else {
                fragment.feliCa.setCardStatus(
                    blockDataList.getReadBlockData(3),
                    21
                )
            }

            // This suspends for 50 ms. A cancellation here throws a CancellationException, which
            // is an Exception, so the catch below shows code 33.
            delay(50)
        } catch (e: Exception) {
            fragment.showDialogErrorWriteFailed(33, "Card write failed ", true)
            return
        }
        try {
            // A true return takes the success branch. A false return falls through to the status
            // check on the originally read block 3.
            if (fragment.feliCa.writeWithoutEncryptionRecharge(nfcF!!, blockDataList)) {
                fragment.stateRecharge = true

                try {
                    nfcF?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                fragment.nfcDialog?.dismiss()
                fragment.writeSuccessStatus = false
                // nfcErrorDialog is lateinit: dismiss it only once it has been set
                val errorDialog = try {
                    fragment.nfcErrorDialog
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (errorDialog != null) {
                    errorDialog.dismiss()
                }
                fragment.startTimer(50000L)
                // A null context throws here, and the outer catch turns it into code 33.
                fragment.dialouge = ConstValue.animation(fragment.context!!, 0)

                // A null card_no or prepaid_code is sent as an empty string, since the card write
                // has already returned true.
                val paymentCallBack = PaymentCallBackRequest(
                    "",
                    fragment.supportResponse.data?.payment!!.card_no ?: "",
                    fragment.supportResponse.data?.payment!!.prepaid_code ?: "",
                    "yes",
                    fragment.payment_id,
                    fragment.transaction_id
                )
                // The capture request is sent before the view model's data is cleared.
                fragment.viewModelAddGas.getPaymentCapture(paymentCallBack)
                fragment.viewModelAddGas.viewModelDataClear()

            } else if (fragment.feliCa.getCardStatus(parse3.element.await()[0]).toInt() == 48) {

                // Here the write returned false, but block 3 as first read has status 48. This
                // branch runs the same steps as the success branch.
                fragment.stateRecharge = true

                try {
                    nfcF!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                fragment.nfcDialog?.dismiss()
               fragment.writeSuccessStatus = false
                // nfcErrorDialog is lateinit: dismiss it only once it has been set
                val errorDialog = try {
                    fragment.nfcErrorDialog
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                if (errorDialog != null) {
                   errorDialog.dismiss()
                }
               fragment.startTimer(50000L)
               fragment.dialouge = ConstValue.animation(fragment.context!!, 0)

                val paymentCallBack = PaymentCallBackRequest(
                    "",
                    fragment.supportResponse.data?.payment!!.card_no ?: "",
                    fragment.supportResponse.data?.payment!!.prepaid_code ?: "",
                    "yes",
                    fragment.payment_id,
                    fragment.transaction_id
                )
                fragment.viewModelAddGas.getPaymentCapture(paymentCallBack)
                fragment.viewModelAddGas.viewModelDataClear()

            } else {
                Log.i("writeerror", "one")

                (fragment.activity as MainActivity?)?.stopForegroundDispatch()
                // stateRecharge is set to false only on this path.
                fragment.stateRecharge = false
                fragment.showDialogErrorWriteFailed(22, "Card write failed ", true)
                return
            }
        } catch (e: Exception) {
            // Exceptions from the write or from either follow-up branch land here with code 33. By
            // that point, stateRecharge may already be true.
            fragment.showDialogErrorWriteFailed(33, "Card write failed ", true)
        }
    } else {
        // Block-length mismatch path
        (fragment.activity as MainActivity?)?.stopForegroundDispatch()
        // This branch runs when any length check failed. No block data was buffered and the tag is
        // not closed.
        fragment.showDialogErrorWriteFailed(22, "Card write failed ", true)
    }
}
