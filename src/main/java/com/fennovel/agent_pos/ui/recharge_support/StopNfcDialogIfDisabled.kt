/*
 * When MainActivity does not report NFC as on, stops foreground dispatch, closes the NFC dialog
 * and navigates back.
 */
package com.fennovel.agent_pos.ui.recharge_support

import com.fennovel.agent_pos.ui.MainActivity

internal suspend fun RechargeSupportFragment.stopNfcDialogIfDisabled() {

    try {

        val nfcState = MainActivity.nfcstate

        // A null nfcstate counts as off too.
        if (nfcState!=true){
            (activity as MainActivity?)?.stopForegroundDispatch()
            nfcDialog.dismiss()

            requireActivity().onBackPressed()
        }


    }catch (e : Exception){

    }


}
