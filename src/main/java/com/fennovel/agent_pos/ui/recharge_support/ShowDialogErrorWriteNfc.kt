/*
 * Opens the NFC dialog and starts NFC write setup with 22, matching handleRechargeResponse.
 */
package com.fennovel.agent_pos.ui.recharge_support

internal suspend fun RechargeSupportFragment.showDialogErrorWriteNfc(){

    showNFCDialog(22)
    initNFCWrite(22)

}
