/*
 * Reads the tag into the given FeliCa helper, writes the history number to the tag, then stops
 * foreground dispatch if the fragment is still attached.
 */
package com.fennovel.agent_pos.ui.recharge_support

import android.nfc.Tag
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa

internal suspend fun RechargeSupportFragment.writeAndCapture(feliCa : FeliCa, mTag : Tag,){

    feliCa.readTag(mTag)

    //write history
    writeHistoryNo(mTag)

    (activity as MainActivity?)?.stopForegroundDispatch()

}
