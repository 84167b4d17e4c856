package com.fennovel.agent_pos.ui.refund

import android.view.View
import android.widget.TextView
import card.FelicaCard
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.db.PendingRechargeDatabase
import com.fennovel.agent_pos.editCard
import com.fennovel.agent_pos.ui.MainActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Tile "Refund Gas": a card the meter left in refund state (05) is read, initial-refund is sent,
 * the card is written back as recharged (0x15, credit + refund, next history number) and the
 * refund is captured on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RefundJobTest {
    private val cardNo = "0114A1B2C3D40001"
    private val prepaidCode = "1234500000011"

    @Test
    fun refundJob() {
        val main = Driver.home()
        val store = Launcher.backend.store()
        val history = store.customerByPrepaidCode(prepaidCode).history_no
        val card = preparedCard(cardNo, status = 0x05, refund = 1.25, history = history)
        Driver.openTile(main, "Refund Gas")
        Driver.present(main, card)

        Driver.waitFor { store.refunds.any { it.card_no == cardNo && it.status == "initiated" } }
        Driver.waitFor { text(main, R.id.tvTotalGas) == "4.75" }
        assertEquals(prepaidCode, text(main, R.id.tvPrepaidCode))
        assertEquals(cardNo, text(main, R.id.tvCardNo))
        assertEquals("1.25", text(main, R.id.tvRefundO))
        assertEquals("3.5", text(main, R.id.tvExistingGasVolume))
        assertEquals(history, store.refunds.single().card_history)
        Driver.waitFor { ShownDialogs.count() == 0 }
        Driver.waitFor { pendingRows(main) == listOf(listOf("4.75", "$history", "not_write")) }

        main.findViewById<View>(R.id.ivNextRefundProcess).performClick()
        ShownDialogs.tap("Yes")
        Driver.present(main, card)
        Driver.waitFor { ShownDialogs.texts().contains("Refund success 4.750 m3") }
        val read = Driver.read(card)
        assertEquals("15", read.cardStatus)
        assertEquals(4.75, read.credit, 0.0)
        assertEquals(0.0, read.refund1, 0.0)
        assertEquals(history + 1, read.historyNO)
        Driver.waitFor { pendingRows(main).contains(listOf("4.75", "${history + 1}", "write")) }

        ShownDialogs.tap("OK")
        Driver.waitFor { ShownDialogs.texts().contains("Refund captured successfully") }
        assertEquals("captured", store.refunds.single().status)
        assertEquals(history + 1, store.refunds.single().card_history)
        assertEquals(history + 1, store.customerByPrepaidCode(prepaidCode).history_no)

        // Opened again, the screen waits for a card: the last capture is not replayed
        ShownDialogs.tap("OK")
        Driver.backHome(main)
        Driver.openTile(main, "Refund Gas")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, main.supportFragmentManager.backStackEntryCount)
        assertTrue(ShownDialogs.texts().contains("Until the data reading is complete."))
        assertTrue(!ShownDialogs.texts().contains("Refund captured successfully"))
    }

    /** On a device whose locale writes a decimal comma, the refunded credit is written as anywhere else. */
    @Test
    fun aDecimalCommaLocaleWritesTheSameCredit() {
        val main = Driver.home()
        val history = Launcher.backend.store().customerByPrepaidCode(prepaidCode).history_no
        val card = preparedCard(cardNo, status = 0x05, refund = 1.25, history = history)
        Driver.openTile(main, "Refund Gas")
        Driver.present(main, card)
        Driver.waitFor { text(main, R.id.tvTotalGas) == "4.75" && ShownDialogs.count() == 0 }
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        try {
            main.findViewById<View>(R.id.ivNextRefundProcess).performClick()
            ShownDialogs.tap("Yes")
            Driver.present(main, card)
            Driver.waitFor { ShownDialogs.texts().contains("Refund success 4.750 m3") }
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(4.75, Driver.read(card).credit, 0.0)
    }

    /**
     * Cards the server refuses: one not in refund state (recharged, 0x15: its capture is refused),
     * then the customer's removed card (initial-refund answers 422), then the server is gone. Each
     * shows its error dialog at once, not after the 50 s wait, and OK leaves the screen.
     */
    @Test
    fun refusedCardsShowTheirError() {
        val main = Driver.home()
        val store = Launcher.backend.store()
        val history = store.customerByPrepaidCode(prepaidCode).history_no
        Driver.openTile(main, "Refund Gas")
        Driver.present(main, Driver.rechargedCard(cardNo, prepaidCode, 3.5, history))
        Driver.waitFor { ShownDialogs.texts().contains("This card is not in refund state.") }
        assertEquals(listOf("Error(400)", "This card is not in refund state.", "OK"), ShownDialogs.texts())
        assertEquals(1, ShownDialogs.count())
        ShownDialogs.tap("OK")
        Driver.backHome(main)

        Driver.openTile(main, "Refund Gas")
        Driver.present(main, preparedCard("0114A1B2C3D40011", status = 0x05, refund = 1.25, history = history))
        Driver.waitFor { ShownDialogs.texts().contains("This card does not belong to the customer.") }
        assertEquals(listOf("Error(422)", "This card does not belong to the customer.", "OK"), ShownDialogs.texts())
        assertEquals(1, ShownDialogs.count())
        ShownDialogs.tap("OK")
        Driver.backHome(main)
        assertTrue(store.refunds.isEmpty())

        Launcher.backend.stop()
        Driver.openTile(main, "Refund Gas")
        Driver.present(main, preparedCard(cardNo, status = 0x05, refund = 1.25, history = history))
        Driver.waitFor { ShownDialogs.texts().contains("Error(500)") }
        assertEquals(listOf("Error(500)", "Internal server error", "OK"), ShownDialogs.texts())
        assertEquals(1, ShownDialogs.count())
    }

    /**
     * A recharged card (credit 3.5) as the meter leaves it, written with the app's own FeliCa
     * setters: [status] and the meter's [refund] in refund1 (block 4, the credit's format one byte
     * earlier).
     */
    private fun preparedCard(cardNo: String, status: Int, refund: Double, history: Int): FelicaCard {
        val card = Driver.rechargedCard(cardNo, prepaidCode, 3.5, history)
        Driver.editCard(card, 3, 4) { feliCa, blocks ->
            feliCa.setCardStatus(blocks.getReadBlockData(3), status)
            val refundBytes = ByteArray(16)
            feliCa.setCredit(refundBytes, refund)
            refundBytes.copyInto(blocks.getReadBlockData(4), 0, 1, 7)
        }
        return card
    }

    /** The refunds kept in Room until they are synced: volume to write, history number, write status. */
    private fun pendingRows(main: MainActivity): List<List<String>> {
        var rows = listOf<List<String>>()
        thread {
            val database = PendingRechargeDatabase(main)
            rows = database.pendingDao.getAllPendingInvoice().map { listOf(it.gas_vol, it.history_no, it.write_status) }
            database.close()
        }.join()
        return rows
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()
}
