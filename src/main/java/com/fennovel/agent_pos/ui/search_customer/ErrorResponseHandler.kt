/*
 * Handles an error string from the view model. The string "0" is ignored. Any other value closes
 * the progress dialog, clears the view model data, shows an error, and closes the NFC dialog.
 */
package com.fennovel.agent_pos.ui.search_customer

import com.fennovel.agent_pos.R

class ErrorResponseHandler(private val fragment: InformationFragment) {
    suspend operator fun invoke(error: String) {
        if (error != "0") {
            fragment.dialouge?.dismiss()

            fragment.viewModel.dataClear()
            // The code "401" gets the unauthenticated-message popup, while every other code goes
            // to showDialogError.
            if (error == "401") {
                fragment.errorPopup(error, fragment.getString(R.string.you_are_unauthenticate), true)
            } else {
                fragment.showDialogError(1, error, true)
            }
            try { fragment.nfcDialog?.dismiss() } catch ( e:Exception){}
        }
    }
}
