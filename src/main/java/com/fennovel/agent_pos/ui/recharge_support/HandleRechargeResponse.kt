/*
 * Handles a recharge-support response by closing the dialog and, when the data reports an
 * increase, starting the NFC write flow.
 */
package com.fennovel.agent_pos.ui.recharge_support

import com.fennovel.agent_pos.data.models.rechargeSupportResponse

internal suspend fun RechargeSupportFragment.handleRechargeResponse(response: rechargeSupportResponse?) {

    if (response!=null){

        try {
            dialouge.dismiss()


            val isCone = response.data?.is_increase()

            // Comparing with true lets a null data or a null is_increase result skip the write
            // step.
            if (isCone ==  true)
            {

                showNFCDialog(22)
                initNFCWrite(22)

            }

        }catch (e : Exception){

        }

    }

}
