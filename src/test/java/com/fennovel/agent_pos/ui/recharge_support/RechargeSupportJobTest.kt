/*
 * Robolectric test of the support tile, in two phases on the same home screen. First, a recharged
 * card is presented and confirmed. The server sets the customer's history number to 1, and the
 * card is presented again for the write. Second, an initialized card is presented and gets only
 * the error dialog.
 */
package com.fennovel.agent_pos.ui.recharge_support

import android.view.View
import android.widget.TextView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import java.util.concurrent.TimeUnit
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Tile "Recharge Support" (POS type 117): a recharged card's sequence number is set back to 1
 * once the server agrees; a card not in status 15 is refused.
 */
@RunWith(RobolectricTestRunner::class)
class RechargeSupportJobTest {
    /**
     * The card and prepaid code must match a customer in the backend store, found through
     * customerByPrepaidCode.
     */
    private val cardNo = "0114A1B2C3D40005"
    private val prepaidCode = "1234500000055"

    @Test
    fun sequenceNumberIsSetToOne() {
        val main = Driver.home("agent.support@pos.test", "support123")
        val customer = Launcher.backend.store().customerByPrepaidCode(prepaidCode)
        // The card carries 6.667 of gas and the customer's current history number, so it agrees
        // with the server's record.
        val card = Driver.rechargedCard(cardNo, prepaidCode, 6.667, customer.history_no)
        Driver.openTile(main, "Recharge Support")
        Driver.present(main, card)
        // The card is read asynchronously, so the test waits until its number is shown.
        Driver.waitFor { text(main, R.id.tvCardNo) == cardNo }
        assertEquals(prepaidCode, text(main, R.id.tvPrepaidCode))
        assertEquals("6.667", text(main, R.id.tvExistingGasVolume))

        main.findViewById<View>(R.id.ivNextRefundProcess).performClick()
        // Index 1 is the dialog's message; the dialog lists title, message and button in that
        // order.
        assertEquals("Gas volume is 6.667. Are you sure to make card sequence no to 1?", ShownDialogs.texts()[1])
        ShownDialogs.tap("Yes")
        // The server's record changes first; the card itself is written only when it is presented
        // again.
        Driver.waitFor { customer.history_no == 1 }
        Driver.waitFor { ShownDialogs.texts().contains("Until the data writing is complete.") }
        Driver.present(main, card)
        // The write waits 50 ms after setting the history number: the clock runs meanwhile
        Driver.waitFor { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); ShownDialogs.texts().contains("Success To Write Sequence Number 1") }
        // Read back from the card, the history number is now 1.
        assertEquals(1, Driver.read(card).historyNO)
        ShownDialogs.tap("OK")
        Driver.backHome(main)

        // An initialized card (status 0x30) is refused
        Driver.openTile(main, "Recharge Support")
        Driver.present(main, Driver.initializedCard(cardNo, prepaidCode))
        Driver.waitFor { ShownDialogs.texts().contains("Card status is not 15 you are not allowed to use this feature") }
        // The exact list shows that only the error dialog is up: title, message and OK.
        assertEquals(listOf("Error(301)", "Card status is not 15 you are not allowed to use this feature", "OK"), ShownDialogs.texts())
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()
}
