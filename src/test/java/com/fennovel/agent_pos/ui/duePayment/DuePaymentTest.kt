/*
 * Robolectric tests of the Due Payment tile against customer 5002 in the fake backend. A lookup
 * dialog finds the customer either by meter serial or by a presented card, and both paths must
 * show the same dues and channels. The paid path then follows each started intent in turn:
 * MFSSelectActivity, then MoneyReceiptActivity. Finally it checks the payment the store recorded
 * and that the customer's dues are cleared.
 */
package com.fennovel.agent_pos.ui.duePayment

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ShownDialogs
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Tile "Due Payment": a customer is looked up by meter serial or by card, the dues and channels
 * show; the chosen channel's breakdown (MFSSelectActivity) is paid and the receipt opens.
 */
@RunWith(RobolectricTestRunner::class)
class DuePaymentTest {
    /**
     * A getter, so each use re-reads the store: the check after paying sees the dues as they are
     * then.
     */
    private val customer get() = Launcher.backend.store().customers.first { it.id == "5002" }

    /** Opens the tile; its lookup dialog asks how the customer is found. */
    private fun openLookup(): Pair<MainActivity, Dialog> {
        val main = Driver.home()
        Driver.openTile(main, "Due Payment")
        // Takes the most recent dialog, which is assumed to be the lookup the tile just opened.
        return main to ShadowDialog.getLatestDialog()
    }

    /**
     * The first tap switches the lookup to serial search, before the serial is typed and the
     * search icon tapped.
     */
    private fun searchBySerial(lookup: Dialog, serial: String) {
        lookup.findViewById<View>(R.id.tvPrepaidCodeSearch).performClick()
        lookup.findViewById<EditText>(R.id.etMeterSerialNo).setText(serial)
        lookup.findViewById<View>(R.id.ivSearchPrepaid).performClick()
    }

    /** The screen shows customer 5002 with its two dues and both channels. */
    private fun assertDuesShown(main: MainActivity) {
        // The meter number is filled when the answer is shown, so its being non-empty marks the
        // point where the other fields can be read.
        Driver.waitFor { main.findViewById<TextView>(R.id.tvMeterNo).text.isNotEmpty() }
        assertEquals("GM100002", main.findViewById<TextView>(R.id.tvMeterNo).text.toString())
        assertEquals("Fatema Khatun", main.findViewById<TextView>(R.id.tvCustomerName).text.toString())
        assertEquals("1234500000022", main.findViewById<TextView>(R.id.tvPrepaidCodeDetails).text.toString())
        // Both dues together come to 200.00.
        assertEquals("200.00", main.findViewById<TextView>(R.id.tvTotalAmount).text.toString())
        assertEquals(2, main.findViewById<RecyclerView>(R.id.rvPendingInvoice).adapter!!.itemCount)
        val channels = main.findViewById<RecyclerView>(R.id.rvMFS)
        // The channel list's rows are laid out after its data arrives, so the test waits for both
        // rows before reading the second one.
        Driver.waitFor { channels.childCount == 2 }
        assertEquals("Mobile Wallet", channels.getChildAt(1).findViewById<TextView>(R.id.tvChanelName).text.toString())
    }

    @Test
    fun duesFoundBySerialArePaidThroughTheChosenChannel() {
        val (main, lookup) = openLookup()
        searchBySerial(lookup, "GM100002")
        assertDuesShown(main)
        val channels = main.findViewById<RecyclerView>(R.id.rvMFS)
        // Ticks the second channel, Mobile Wallet, before asking to pay the invoice.
        channels.getChildAt(1).findViewById<View>(R.id.cvCheckBox).performClick()
        main.findViewById<View>(R.id.tvPaymentInvoice).performClick()

        val mfs = Robolectric.buildActivity(MFSSelectActivity::class.java, Driver.nextStarted(main)).setup().get()
        assertEquals("Mobile Wallet", mfs.findViewById<TextView>(R.id.tvChannelName).text.toString())
        val lines = mfs.findViewById<RecyclerView>(R.id.rvDueAndOther)
        // Each due, the channel's charge (1.5 %) and the total.
        Driver.waitFor { lines.childCount == 4 }
        // Rows 0 and 1 are the dues, row 2 the charge and row 3 the total. For example, 200.00
        // plus 1.5 % (3.00) gives 203.00.
        val total = lines.getChildAt(3)
        assertEquals("Total" to "203.00", total.findViewById<TextView>(R.id.tvItemType).text.toString() to
            total.findViewById<TextView>(R.id.tvUnitRate).text.toString())
        mfs.findViewById<View>(R.id.tvPay).performClick()

        val receipt = Robolectric.buildActivity(MoneyReceiptActivity::class.java, Driver.nextStarted(mfs)).setup().get()
        // The last payment in the store is the one just made.
        val payment = Launcher.backend.store().payments.last()
        // The channel ticked in the second row is recorded with id 2.
        assertEquals("due" to 2, payment.type to payment.channel_id)
        // What the agent was told: the dues and the channel's charge.
        assertEquals(203.0, payment.amount, 0.0)
        // The receipt shows the same 203.00 as both deposit and total.
        assertEquals("203.00" to "203.00", receipt.findViewById<TextView>(R.id.tvDeposit).text.toString() to
            receipt.findViewById<TextView>(R.id.tvTotal).text.toString())
        assertTrue(customer.dues().isEmpty())
    }

    @Test
    fun duesFoundByTheCustomersCard() {
        val (main, lookup) = openLookup()
        lookup.findViewById<View>(R.id.tvCardWithPayment).performClick()
        // This card carries customer 5002's prepaid code (the one shown at the lookup), so the
        // card path must reach the same screen as the serial search.
        Driver.present(main, Driver.initializedCard("0114A1B2C3D40002", "1234500000022"))
        assertDuesShown(main)
    }

    @Test
    fun emptySerialIsRefusedAndACustomerWithoutDuesGetsTheServersMessage() {
        val (main, lookup) = openLookup()
        // An empty serial is answered with the serial message; OK dismisses it.
        searchBySerial(lookup, "")
        ShownDialogs.waitFor("Please enter your valid meter serial no")
        ShownDialogs.tap("OK")

        // The latest dialog is fetched again instead of reusing `lookup`, after the message dialog
        // was closed.
        searchBySerial(ShadowDialog.getLatestDialog(), "GM100001")
        ShownDialogs.waitFor("This customer has no due invoice.")
        // With no dues found, the customer fields stay empty.
        assertEquals("", main.findViewById<TextView>(R.id.tvMeterNo).text.toString())
    }
}
