/*
 * Sends one unencrypted read command for block 15 over NfcF, parses the reply and stores its first
 * entry in the shared block list under number 15, flagged true.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.nfc.tech.NfcF
import android.util.Log
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.io.IOException

internal class ReadCardBlock15(private  val blockDataList: FeliCa.BlockDataList,
                               private val fragment: SearchCustomerFragment,
                               private val nfcF: NfcF
) {
    operator fun invoke(): Any {
        return try {
            // The command is built from fragment.feliCa's target IDm, size and service code. These
            // must be set before invoke, since a null service code throws at the !! and is not
            // caught.
            blockDataList.addReadBlockData(
                fragment.feliCa.parse(
                    nfcF.transceive(
                        fragment.feliCa.readWithoutEncryption(
                            fragment.feliCa.targetIDm,
                            fragment.feliCa.size,
                            fragment.feliCa.targetServiceCode!!,
                            15
                        )
                    )
                )[0],
                15,
                true
            )
            Unit
        } catch (e: IOException) {
            Log.e("checkAsync","rechargeReadCard: 8")
        }
    }
}
