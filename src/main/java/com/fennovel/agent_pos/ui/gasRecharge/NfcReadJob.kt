/*
 * Runs one card read in the gas recharge flow. It sets MainActivity.nfcstate, reads the tag
 * through the fragment's doInBackground, closes the NFC dialog and stops the activity's foreground
 * dispatch. A successful read goes to onPostExecute together with the activity-scoped
 * InspectViewModel; a failed one ends in an error dialog.
 */
package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.Tag
import androidx.lifecycle.ViewModelProvider
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.viewModel.InspectViewModel

/** Reads the tapped card and hands the result to [AddGasFragment]. */
object NfcReadJob {

    suspend fun processRead(fragment: AddGasFragment, tag: Tag) {
        MainActivity.nfcstate = true
        // Scoped to the activity, so this returns the same InspectViewModel instance that other
        // screens of the activity hold.
        val inspectViewModel = ViewModelProvider(fragment.requireActivity())
            .get(InspectViewModel::class.java)
        val protocolStatus = fragment.doInBackground(fragment.feliCa, tag)
        // nfcDialog is lateinit; skip it when it was never created
        try {
            fragment.nfcDialog.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
        }
        (fragment.activity as MainActivity?)?.stopForegroundDispatch()
        // The boolean from doInBackground alone decides between the success path and the error
        // dialog.
        if (protocolStatus) {
            fragment.onPostExecute(protocolStatus, inspectViewModel, fragment.feliCa)
        } else {
            fragment.nfcDialog.dismiss()
            fragment.showDialogError(11, "Card data read failed", false)
        }
    }
}
