package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStore
import card.FelicaCard
import card.ShadowNfcAdapterDispatch
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.Driver.texts
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.PendingInvoiceActivty
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Tile "Recharge Gas": read the customer's card, choose amount and channel, pay, write the card, receipt. */
@RunWith(RobolectricTestRunner::class)
class AddGasJobTest {
    private lateinit var screen: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    private lateinit var customer: BackendStore.Customer
    private lateinit var card: FelicaCard

    /**
     * Signs in, opens the tile and presents the card of the seeded customer [id] as card initialization
     * leaves it (history number 0); the server's history number is set to [serverHistory] (0: they agree).
     */
    private fun readCard(id: String, serverHistory: Int = 0): AddGasFragment {
        screen = Robolectric.buildActivity(MainActivity::class.java, Driver.nextStarted(Driver.signIn())).setup()
        main = screen.get()
        customer = Launcher.backend.store().customers.first { it.id == id }
        customer.history_no = serverHistory
        card = Driver.initializedCard(customer.activeCard().card_no, customer.prepaid_code)
        Driver.openTile(main, "Recharge Gas")
        Driver.present(main, card)
        return main.supportFragmentManager.findFragmentById(R.id.frameContainer) as AddGasFragment
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The row of the list whose texts include [label]. */
    private fun row(list: RecyclerView, label: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(label) }

    /** Taps the chosen-amount box and picks [amount] from the amount dialog. */
    private fun chooseAmount(fragment: AddGasFragment, amount: String) {
        main.findViewById<View>(R.id.selectedAmountLayout).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = fragment.childFragmentManager.findFragmentByTag("SelectAmount") as DialogFragment
        row(dialog.requireView().findViewById(R.id.rvAmountSelect), amount).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** After "Manual": types [amount] and ends it with the keyboard's Done. */
    private fun typeAmount(amount: String) {
        val field = main.findViewById<EditText>(R.id.etManualAmount)
        field.setText(amount)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        ShadowLooper.idleMainLooper()
    }

    private fun chooseChannel(name: String) =
        row(main.findViewById(R.id.channelRecyclerView), name).findViewById<View>(R.id.cvCheckBox).performClick()

    /** Waits for a dialog that shows [part], and returns its texts. */
    private fun dialogShowing(part: String): List<String> {
        var shown = emptyList<String>()
        Driver.waitFor {
            shown = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }
            shown.any { it.contains(part) }
        }
        return shown
    }

    private fun waitsForCard() =
        Shadow.extract<ShadowNfcAdapterDispatch>(NfcAdapter.getDefaultAdapter(main)).dispatchingActivity == main

    private fun store() = Launcher.backend.store()

    private fun payment() = store().payments.last()

    /** The unconfirmed recharges the screen keeps in Room. */
    private fun pendingRows(fragment: AddGasFragment) =
        runBlocking(Dispatchers.IO) { fragment.appDatabase.getPendingDao().getAllPendingInvoice() }

    /** What the app's own FeliCa reads from the card now: credit and history number. */
    private fun readBack(): Pair<Double, Int> {
        val feliCa = FeliCa(null)
        val tag = card.newTag()
        assertTrue(feliCa.readTag(tag))
        assertTrue(runBlocking { feliCa.inspectCardtwo(tag) })
        return feliCa.credit to feliCa.historyNO
    }

    @Test
    fun rechargeWritesTheCardAndOpensTheReceipt() {
        val fragment = readCard("5001")
        Driver.waitFor { text(R.id.tvPrepaidCode) == customer.prepaid_code }
        assertEquals("GM100001", text(R.id.tvMeterSerialNo))
        assertEquals("160.00Tk", text(R.id.tvMinRecharge))
        assertEquals("0.00Tk", text(R.id.tvDueAmount))
        assertEquals("200 Tk", text(R.id.tvSelectedAmount))
        assertEquals(2, main.findViewById<RecyclerView>(R.id.channelRecyclerView).childCount)

        chooseAmount(fragment, "300")
        assertEquals("300 Tk", text(R.id.tvSelectedAmount))
        chooseChannel("Mobile Wallet")
        main.findViewById<View>(R.id.btnRecharge).performClick()
        Driver.waitFor { payment().status_id == BackendStore.AUTHORIZED && waitsForCard() }
        assertEquals(300.0, payment().amount, 0.0)
        assertEquals(2, payment().channel_id)
        Driver.waitFor { pendingRows(fragment).size == 1 }
        assertEquals(0.0 to 0, readBack())

        Driver.present(main, card)
        // the write pauses 50 ms (delay) between setting the blocks and writing them: the clock moves on
        Driver.waitFor { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); payment().status_id == BackendStore.PAID }
        assertEquals(3.694 to 1, readBack())
        assertEquals(1, customer.history_no)
        Driver.waitFor {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            shadowOf(main).peekNextStartedActivity()?.component?.className == MoneyReceiptActivity::class.java.name
        }
        Driver.waitFor { pendingRows(fragment).isEmpty() }
    }

    /**
     * The screen refuses an amount below its minimum (gas for the emergency value plus dues) without asking
     * the server; the server refuses one below its own minimum, which adds the channel's charge.
     */
    @Test
    fun anAmountBelowTheMinimumIsRefused() {
        val fragment = readCard("5001")
        Driver.waitFor { text(R.id.tvPrepaidCode) == customer.prepaid_code }
        val payments = store().payments.size
        chooseAmount(fragment, "Manual")
        typeAmount("100")
        assertEquals("100 Tk", text(R.id.tvSelectedAmount))
        main.findViewById<View>(R.id.btnRecharge).performClick()
        dialogShowing("Minimum recharge amount is 160.00 Tk")
        assertEquals(payments, store().payments.size)
        ShownDialogs.tap("OK")
        ShadowLooper.idleMainLooper()

        chooseAmount(fragment, "Manual")
        typeAmount("160")
        chooseChannel("Mobile Wallet")
        main.findViewById<View>(R.id.btnRecharge).performClick()
        dialogShowing("The recharge amount must be at least 162.40 Tk.")
        assertEquals(payments, store().payments.size)
        assertTrue(main.findViewById<View>(R.id.btnRecharge).isEnabled)
    }

    /** Closing the write prompt cancels the paid recharge on the server and in Room; the card stays as it was. */
    @Test
    fun cancellingAtTheWritePromptCancelsThePayment() {
        val fragment = readCard("5001")
        Driver.waitFor { text(R.id.tvPrepaidCode) == customer.prepaid_code }
        main.findViewById<View>(R.id.btnRecharge).performClick()
        Driver.waitFor { payment().status_id == BackendStore.AUTHORIZED && waitsForCard() }
        val blocks = (0 until 144).map { card.readBlock(it).toList() }
        Driver.waitFor { pendingRows(fragment).size == 1 }

        fragment.btnCancelAddGas.performClick()
        Driver.waitFor { payment().status_id == BackendStore.CANCELLED }
        dialogShowing("Payment cancelled")
        Driver.waitFor { pendingRows(fragment).isEmpty() }
        assertFalse(waitsForCard())
        assertEquals(blocks, (0 until 144).map { card.readBlock(it).toList() })
        assertEquals(0, customer.history_no)
    }

    /** A customer with unpaid invoices sees them first; the dues count in the minimum. */
    @Test
    fun pendingInvoicesAreListedFirst() {
        readCard("5002")
        val intent = Driver.nextStarted(main)
        assertEquals(PendingInvoiceActivty::class.java.name, intent.component!!.className)
        val invoices = Robolectric.buildActivity(PendingInvoiceActivty::class.java, intent).setup().get()
        val list = invoices.findViewById<RecyclerView>(R.id.rvPending)
        assertTrue(texts(list).containsAll(listOf("Meter rent (May)", "Service charge")))
        assertEquals("200.00Tk", text(R.id.tvDueAmount))
        assertEquals("360.00Tk", text(R.id.tvMinRecharge))
    }

    /** Opened again, the screen waits for a card: the last customer's answer is not replayed. */
    @Test
    fun reopenedTheScreenWaitsForTheNextCard() {
        readCard("5002")
        Driver.nextStarted(main)
        main.findViewById<View>(R.id.ivBackButton).performClick()
        Driver.backHome(main)
        Driver.openTile(main, "Recharge Gas")
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertNull(shadowOf(main).nextStartedActivity)
        assertEquals("", text(R.id.tvPrepaidCode))
    }

    /** Turned while the amount dialog is open, the screen brings the dialog back with its amounts. */
    @Test
    fun theAmountDialogOutlivesTurningTheScreen() {
        readCard("5001")
        Driver.waitFor { text(R.id.tvPrepaidCode) == customer.prepaid_code }
        main.findViewById<View>(R.id.selectedAmountLayout).performClick()
        ShadowLooper.idleMainLooper()
        main = screen.recreate().get()
        ShadowLooper.idleMainLooper()
        val fragment = main.supportFragmentManager.findFragmentById(R.id.frameContainer) as AddGasFragment
        val dialog = fragment.childFragmentManager.findFragmentByTag("SelectAmount") as DialogFragment
        row(dialog.requireView().findViewById(R.id.rvAmountSelect), "300").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("300 Tk", text(R.id.tvSelectedAmount))
    }

    /** A card whose history number is not the server's is refused with the server's message; OK leaves the screen. */
    @Test
    fun aCardTheServerRefusesLeavesTheScreen() {
        readCard("5001", serverHistory = 9)
        dialogShowing("does not match the server's 9.")
        assertEquals("", text(R.id.tvPrepaidCode))
        ShownDialogs.tap("OK")
        ShadowLooper.idleMainLooper()
        Driver.waitFor { main.supportFragmentManager.backStackEntryCount == 0 }
    }
}
