package com.fennovel.agent_pos.ui.support

import android.nfc.NfcAdapter
import android.widget.TextView
import card.FelicaCard
import card.ShadowNfcAdapterDispatch
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.editCard
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

/**
 * Support (tile 6): the card is read and sent to the server (support); when a paid recharge waits
 * (seed: payment 7028 of customer 5004, sequence 7), the card is asked for again and written, the
 * payment is captured and the receipt opens.
 */
@RunWith(RobolectricTestRunner::class)
class SupportJobTest {
    private val cardNo = "0114A1B2C3D40004"
    private val prepaidCode = "1234500000044"

    /** A recharged card (status 15) at this history number. */
    private fun card(idm: String = cardNo, prepaid: String = prepaidCode, history: Int): FelicaCard {
        val card = Driver.initializedCard(idm, prepaid)
        Driver.editCard(card, 3, 5) { feliCa, blocks ->
            feliCa.setCardStatus(blocks.getReadBlockData(3), 0x15)
            feliCa.setCardHistoryNo(blocks.getReadBlockData(5), history)
        }
        return card
    }

    /** What the app's own FeliCa reads from the card: credit, unit, history number, status. */
    private fun readBack(card: FelicaCard): List<Any?> {
        val feliCa = FeliCa(null)
        val tag = card.newTag()
        check(feliCa.readTag(tag) && runBlocking { feliCa.inspectCardtwo(tag) })
        return listOf(feliCa.credit, feliCa.unit, feliCa.historyNO, feliCa.cardStatus)
    }

    /** The request code the screen's card dispatch waits with (11 read, 22 write), or null when off. */
    private fun waitsWith(main: MainActivity): Int? {
        val nfc = Shadow.extract<ShadowNfcAdapterDispatch>(NfcAdapter.getDefaultAdapter(main))
        if (nfc.dispatchingActivity != main) return null
        return shadowOf(nfc.intent).savedIntent.getIntExtra("requestCode", 0)
    }

    private fun payment7028() = Launcher.backend.store().payments.first { it.id == 7028L }

    @Test
    fun supportWritesTheWaitingRechargeAndOpensTheReceipt() {
        val card = card(history = 7)
        val main = Driver.home()
        Driver.openTile(main, "Support")
        assertEquals(11, waitsWith(main))
        Driver.present(main, card)
        // The server says to write: the card is asked for again.
        Driver.waitFor { waitsWith(main) == 22 }
        assertEquals(129, payment7028().status_id)
        assertEquals(listOf(0.0, 80.0, 7, "15"), readBack(card))
        // The card's logs went to the server with the support request.
        val logs = Launcher.backend.store().cardLogs
        Driver.waitFor { logs.size == 1 }
        assertEquals(cardNo, logs[0].get("card_no").asString)

        Driver.present(main, card)
        ShownDialogs.waitFor("Payment captured")
        assertEquals(listOf(6.25, 80.0, 8, "15"), readBack(card))
        assertEquals(130, payment7028().status_id)
        ShownDialogs.tap("OK")
        val receipt = Robolectric.buildActivity(MoneyReceiptActivity::class.java, Driver.nextStarted(main)).setup().get()
        assertEquals(listOf("7028", prepaidCode, cardNo), listOf(R.id.tvTrancetionNumber, R.id.tvPrepaidCodeR, R.id.tvCardNumber)
            .map { receipt.findViewById<TextView>(it).text.toString() })
    }

    /**
     * At the write, a card of another customer is refused and left as it is; the card is asked for
     * again and the customer's card is written.
     */
    @Test
    fun anotherCustomersCardIsNotWritten() {
        val card = card(history = 7)
        val other = card("0114A1B2C3D40001", "1234500000011", 3)
        val main = Driver.home()
        Driver.openTile(main, "Support")
        Driver.present(main, card)
        Driver.waitFor { waitsWith(main) == 22 }

        Driver.present(main, other)
        ShownDialogs.waitFor("Card does not match with actual customer")
        assertEquals(listOf(0.0, 80.0, 3, "15"), readBack(other))
        assertEquals(129, payment7028().status_id)
        ShownDialogs.tap("OK")
        assertEquals(22, waitsWith(main))
        Driver.present(main, card)
        ShownDialogs.waitFor("Payment captured")
        assertEquals(listOf(6.25, 80.0, 8, "15"), readBack(card))
    }

    /**
     * The server's answers that write nothing: the card already holds the recharge (the payment is
     * completed), a card that isn't the customer's card, a customer with no waiting recharge. Each
     * shows the server's message; the card is not asked for again.
     */
    @Test
    fun answersWithoutWrite() {
        val main = Driver.home()
        val shown = listOf(
            card(history = 8),
            card("0114A1B2C3D40099", prepaidCode, 7),
            card("0114A1B2C3D40001", "1234500000011", 3)
        ).map { card ->
            Driver.openTile(main, "Support")
            Driver.present(main, card)
            Driver.waitFor { ShownDialogs.texts().contains("OK") }
            val texts = ShownDialogs.texts()
            assertEquals(null, waitsWith(main))
            ShownDialogs.tap("OK")
            Driver.waitFor { main.supportFragmentManager.backStackEntryCount == 0 }
            texts.filter { it != "OK" }
        }
        assertEquals(listOf(
            listOf("Success", "The card already holds this recharge. The payment is now complete."),
            listOf("Error", "This card does not belong to customer $prepaidCode."),
            listOf("Success", "There is no pending recharge for this card.")), shown)
        assertEquals(130, payment7028().status_id)
    }
}
