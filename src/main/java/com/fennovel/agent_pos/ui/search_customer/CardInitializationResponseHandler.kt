/*
 * Reacts to a card initialization response by closing the fragment's progress dialog, then
 * reporting success or showing an error popup with the response code. A null response does
 * nothing.
 */
package com.fennovel.agent_pos.ui.search_customer

import com.fennovel.agent_pos.data.models.cardInitilizeResponse.CardinitializationResponse

class CardInitializationResponseHandler(private val fragment: InformationFragment) {
    suspend operator fun invoke(response: CardinitializationResponse?) {
        response?.let {
            if (it.success) {
                // The dialog is dismissed on both branches before any result reaches the user.
                fragment.dialouge?.dismiss()

                try {
                    fragment.initializeSuccess(it.message)

                } catch (e: Exception) {
                }
            } else {
                fragment.dialouge?.dismiss()
                fragment.errorPopup(it.code.toString(), it.message, false)
            }
        }
    }
}
