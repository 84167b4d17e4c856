/*
 * Opens the NFC dialog and calls initNFC, passing 11 to both.
 */
package com.fennovel.agent_pos.ui.recharge_support

internal suspend fun RechargeSupportFragment.showDialogErrorNfc(){

    showNFCDialog(11)
    initNFC(11)

}
