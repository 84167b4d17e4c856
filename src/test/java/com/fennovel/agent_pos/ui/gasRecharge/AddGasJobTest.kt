package com.fennovel.agent_pos.ui.gasRecharge

import android.nfc.NfcAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStore
import card.FelicaCard
import card.ShadowNfcAdapterDispatch
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper

/** Tile "Recharge Gas": read the customer's card, choose amount and channel, pay, write the card, receipt. */
@RunWith(RobolectricTestRunner::class)
class AddGasJobTest {
    private lateinit var main: MainActivity
    private lateinit var customer: BackendStore.Customer
    private lateinit var card: FelicaCard

    /** Signs in, opens the tile and presents the card of the seeded customer [id], just initialized (history 0). */
    private fun readCard(id: String): AddGasFragment {
        main = Driver.home()
        customer = Launcher.backend.store().customers.first { it.id == id }
        customer.history_no = 0
        card = Driver.initializedCard(customer.activeCard().card_no, customer.prepaid_code)
        Driver.openTile(main, "Recharge Gas")
        Driver.present(main, card)
        return main.supportFragmentManager.findFragmentById(R.id.frameContainer) as AddGasFragment
    }

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The row of the list whose texts include [label]. */
    private fun row(list: RecyclerView, label: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(label) }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else emptyList()

    /** Taps the chosen-amount box and picks [amount] from the amount dialog. */
    private fun chooseAmount(fragment: AddGasFragment, amount: String) {
        main.findViewById<View>(R.id.selectedAmountLayout).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = fragment.childFragmentManager.findFragmentByTag("SelectAmount") as DialogFragment
        row(dialog.requireView().findViewById(R.id.rvAmountSelect), amount).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun waitsForCard() =
        Shadow.extract<ShadowNfcAdapterDispatch>(NfcAdapter.getDefaultAdapter(main)).dispatchingActivity == main

    private fun payment() = Launcher.backend.store().payments.last()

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
        val channels = main.findViewById<RecyclerView>(R.id.channelRecyclerView)
        assertEquals(2, channels.childCount)

        chooseAmount(fragment, "300")
        assertEquals("300 Tk", text(R.id.tvSelectedAmount))
        row(channels, "Mobile Wallet").findViewById<View>(R.id.cvCheckBox).performClick()
        main.findViewById<View>(R.id.btnRecharge).performClick()
        try { Driver.waitFor(5000) { payment().status_id == BackendStore.AUTHORIZED } } catch (e: Exception) {
            Launcher.backend.store().payments.takeLast(2).forEach { println("PAY ${it.id} ${it.status_id} ${it.amount}") }
            println("DIALOG " + org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) })
            println("STATE " + AddGasFragment.channel_id + " " + AddGasFragment.selectAmount + " " + fragment.pos_type_id + " " + fragment.paymentRequestNumber)
        }
        Driver.waitFor { payment().status_id == BackendStore.AUTHORIZED && waitsForCard() }
        assertEquals(300.0, payment().amount, 0.0)
        assertEquals(2, payment().channel_id)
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
    }
}
