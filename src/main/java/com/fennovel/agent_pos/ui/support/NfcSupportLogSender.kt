/*
 * Builds a LogDataSend from the FeliCa card group, customer id and card id plus the log sets held
 * in ConstValue, then sends it through the add-gas view model.
 */
package com.fennovel.agent_pos.ui.support

import com.fennovel.agent_pos.data.models.LogDataSend
import com.fennovel.agent_pos.utils.ConstValue

class NfcSupportLogSender(private val fragment: SupportFragment) {

    fun run(){
        var uid = fragment.feliCa.cardGroup.toString()
        // Throws if the customer id is null.
        var cid = fragment.feliCa.strCustomerId!!
        var cno= fragment.feliCa.strCardId


        var data = LogDataSend(uid,cid,cno,
            ConstValue.dailyLog, ConstValue.hourLog,
            ConstValue.errorHistory, ConstValue.cardHistory,
            ConstValue.serviceLog)
        fragment.viewModelAddGas.logDataSend(data)

    }
}
