package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.tech.NfcF
import androidx.fragment.app.Fragment
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class AddGasFragment : Fragment() {

    /**
     * Reads blocks 3, 5 and 8 from the card, applies the recharge values to those blocks, then
     * writes them back. Results go to the user as dialogs. The deferred reads are stored in the
     * Ref parameters so the caller can reach them too.
     */
    private suspend fun CoroutineScope.rechargeCardType(
        nfcF: NfcF,
        parse3: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        parse5: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        parse8: Ref.ObjectRef<Deferred<Array<ByteArray>>>,
        blockDataList: FeliCa.BlockDataList,
        history: Double,
        currentHistory: Double,
        type: Int,
        emergency_value: Double
    ){
        // Calling connect() on an already connected tag throws, so it is only called when the tag
        // is not connected.
        if (!nfcF.isConnected) {
            nfcF.connect()
        }
        // If either the IDm or the service code is empty, the method returns without touching the
        // card.
        if (feliCa.targetIDm.isNotEmpty() &&
            (feliCa.targetServiceCode.isNotEmpty())
        ) {

            run {
                // Blocks 3, 5 and 8 are read concurrently and awaited below
                parse3.element = async {
                    var t3Tag = byteArrayOf()
                    val b3 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        3
                    )
                    // A failed transceive is swallowed and leaves the response empty, so this
                    // block yields an empty array. The length check below then rejects it.
                    try {
                        t3Tag = nfcF.transceive(b3)
                    } catch (e: Exception) {
                    }
                    if (t3Tag.isNotEmpty()) {
                        feliCa.parse(t3Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                parse5.element = async {
                    var t5Tag = byteArrayOf()
                    val b5 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        5
                    )
                    try {
                        t5Tag = nfcF.transceive(b5)
                    } catch (e: Exception) {
                    }
                    if (t5Tag.isNotEmpty()) {
                        feliCa.parse(t5Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                parse8.element = async {
                    var t8Tag = byteArrayOf()
                    val b8 = feliCa.readWithoutEncryption(
                        feliCa.targetIDm,
                        feliCa.size,
                        feliCa.targetServiceCode!!,
                        8
                    )
                    try {
                        t8Tag = nfcF.transceive(b8)
                    } catch (e: Exception) {
                    }
                    if (t8Tag.isNotEmpty()) {
                        feliCa.parse(t8Tag)
                    } else {
                        arrayOf<ByteArray>()
                    }
                }
                val isBlock3Valid = feliCa.checkDataLengthBoolean(parse3.element.await())
                val isBlock5Valid = feliCa.checkDataLengthBoolean(parse5.element.await())
                val checkDataLengthBoolean =
                    feliCa.checkDataLengthBoolean(parse8.element.await())
                // If any block fails its check, nothing is modified or written.
                if (!isBlock3Valid || !isBlock5Valid || !checkDataLengthBoolean) {
                    (activity as MainActivity?)?.stopForegroundDispatch()
                    showDialogErrorWriteFailed(22, "Card write failed", false)
                } else {
                    // Awaiting an already completed Deferred returns the same result without
                    // reading the card again.
                    blockDataList.addReadBlockData(parse8.element.await()[0], 8, false)
                    blockDataList.addReadBlockData(parse5.element.await()[0], 5, false)
                    blockDataList.addReadBlockData(parse3.element.await()[0], 3, false)
                    // Every field update must succeed before any write starts. On an exception,
                    // the return below exits the whole method, because run is inline.
                    try {
                        feliCa.setCredit(blockDataList.getReadBlockData(3), history)
                        feliCa.setUnit(blockDataList.getReadBlockData(3), currentHistory)
                        feliCa.setBasicFee(blockDataList.getReadBlockData(3), type)
                        feliCa.setEmergencyValue(
                            blockDataList.getReadBlockData(8),
                            emergency_value
                        )
                        feliCa.setCardHistoryNo(
                            blockDataList.getReadBlockData(5),
                            historyNoToWriteCard
                        )
                        feliCa.setCardStatus(blockDataList.getReadBlockData(3), 0x15)
                        delay(50)
                    } catch (e: Exception) {
                        showDialogErrorWriteFailed(22, "Card write failed ", false)
                        return
                    }
                    try {
                        if (feliCa.writeWithoutEncryptionRecharge(nfcF, blockDataList)) {
                            // The write has already succeeded here, so a close failure is only
                            // logged and the success path continues.
                            try {
                                nfcF.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            setWriteSuccessStatus(false)
                            hideKeyboard()
                            showDialogPaymentSuccess("Success To Recharge Card.")
                        } else {
                            (activity as MainActivity?)?.stopForegroundDispatch()
                            showDialogErrorWriteFailed(22, "Card write failed", false)
                        }
                    } catch (e: Exception) {
                        showDialogErrorWriteFailed(22, "Card write failed ", false)
                    }
                }
            }
        }
    }
}
