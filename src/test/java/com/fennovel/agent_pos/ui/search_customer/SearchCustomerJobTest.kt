/*
 * Runs the customer search from its home tile and follows a result row into the customer
 * information screen, checking its tab pages, card actions and recharge history. The helpers build
 * on one another: openSearch waits for SearchCustomerFragment in frameContainer, results taps a
 * button and reads customer codes from the bound rows, and openRow opens the first row and waits
 * until the details are shown. child reaches a page nested two fragment managers deep inside a
 * tab. Dialogs are found and answered by their visible text through answer and texts. One test
 * writes values straight into the information view model's LiveData to see how the invoice page
 * reacts.
 */
package com.fennovel.agent_pos.ui.search_customer

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.utils.ConstValue
import com.fennovel.agent_pos.utils.felica.FeliCa
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/**
 * Search customer (home tile 2) and the customer information screen a result row opens, run from
 * the start against the backend and card stand-ins, on a screen tall enough for the header and
 * the lists of the tab pages below it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class SearchCustomerJobTest {

    @Test
    fun searchFindsTheCustomerAndOpensItsInformation() {
        val main = Driver.home()
        val search = openSearch(main)
        // A full 13-digit prepaid code, which is enough for the search to be sent.
        type(main, R.id.etPrepaidCode, "1234500000022")
        assertEquals(listOf("CC-1002"), results(main, R.id.btnSearch))

        main.findViewById<View>(R.id.tvClear)!!.performClick()
        main.findViewById<View>(R.id.tvCard)!!.performClick()
        // The same customer is then found a second way, from a card that carries the same prepaid
        // code.
        Driver.present(main, Driver.initializedCard("0114A1B2C3D40002", "1234500000022"))
        Driver.waitFor { rows(main).childCount > 0 }
        assertEquals("CC-1002", rows(main).getChildAt(0).findViewById<TextView>(R.id.tvCustomerCode).text.toString())
        // The card search's result shows in the same fragment instance; the screen was not
        // replaced.
        assertSame(search, screen(main))

        val info = openRow(main)
        // The header fields are compared in this order: name, prepaid code, customer code, meter
        // number, mobile and address.
        assertEquals(
            listOf("Fatema Khatun", "1234500000022", "CC-1002", "GM100002", "01710000002", "20 Lake Road"),
            with(info.binding) { listOf(tvCustomerName, tvPrepaidCodeDetails, tvCustomerCodeDetails, tvMeterNo, tvMobileNumber, tvAddress) }
                .map { it.text.toString() })
        val tabs = info.binding.tabLayoutInformation
        assertEquals(listOf("Card Meter", "Transaction", "Meter Location"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })

        // Goes into the MeterFragment tab page and takes its MeterInfoFragment.
        val meter = child<MeterInfoFragment>(info, MeterFragment::class.java).requireView()
        assertEquals("GM100002", meter.findViewById<TextView>(R.id.tvMeterSerialNumber).text.toString())
        assertEquals("True", meter.findViewById<TextView>(R.id.tvPendingInvoice).text.toString())
        // containsAll, because the list's visible texts include more than these two values.
        assertTrue(strings(meter.findViewById(R.id.rvMeterList)).containsAll(listOf("GM100002", "Prepaid gas meter")))
        val invoices = child<PendingInvoiceFragment>(info, TransactionInfoFragment::class.java).requireView()
        assertEquals("Total Due Amount: 200.0TK", invoices.findViewById<TextView>(R.id.tvTotalPendingInvoice).text.toString())
        assertTrue(strings(invoices.findViewById(R.id.rvTransactionPendingList)).containsAll(listOf("Monthly meter rent", "Meter service visit")))

        // Details with no invoice list, then with a balance that isn't a number, don't keep the invoices shown
        val details = info.viewModel.customerDetailsResponseLive.value!!
        // Setting the LiveData on the main thread runs the page's observer at once, so the total
        // can be read on the next line; with no invoice list the total becomes 0.0.
        info.viewModel.customerDetailsResponseLive.value = details.copy(data = details.data!!.copy(pending_invoices = null))
        assertEquals("Total Due Amount: 0.0TK", invoices.findViewById<TextView>(R.id.tvTotalPendingInvoice).text.toString())
        // Restores the original details first, so the next change starts from an invoice list that
        // is shown.
        info.viewModel.customerDetailsResponseLive.value = details
        info.viewModel.customerDetailsResponseLive.value = details.copy(data = details.data!!.copy(
            pending_invoices = details.data!!.pending_invoices!!.map { it.copy(balance = null) }))
        // When no balance is a number, the total is left blank rather than showing 0.0.
        assertEquals("", invoices.findViewById<TextView>(R.id.tvTotalPendingInvoice).text.toString())
        // strings keeps only shown TextViews, so an empty result means no invoice row is visible
        // any more.
        Driver.waitFor { strings(invoices.findViewById(R.id.rvTransactionPendingList)).isEmpty() }

        // The map needs Google Play services, which Robolectric lacks: the tab still opens
        tabs.getTabAt(2)!!.select()
        // The tab counts as opened once its GasConsumptionFragment has resumed.
        Driver.waitFor { info.childFragmentManager.fragments.any { it is GasConsumptionFragment && it.isResumed } }
    }

    /** A field shorter than its minimum (prepaid code 12, meter number 8) shows its error and sends nothing. */
    @Test
    fun tooShortInputShowsTheFieldErrorAndSendsNothing() {
        val main = Driver.home()
        val search = openSearch(main)
        // Keeps the view model's current job; assertSame later shows that the refused search did
        // not start a new one.
        val sent = search.viewModel.job

        // 11 digits, one short of the 12 the prepaid code needs.
        type(main, R.id.etPrepaidCode, "12345000000")
        assertEquals("Invalid prepaid code", main.findViewById<TextView>(R.id.prepaidCodeErrorTV)!!.text.toString())
        // 7 characters, one short of the meter number's 8.
        type(main, R.id.etMeterSerialNo, "GM10000")
        assertEquals("Invalid meter number", main.findViewById<TextView>(R.id.meterNumberErrorTV)!!.text.toString())
        main.findViewById<View>(R.id.btnSearch)!!.performClick()
        Driver.waitFor { true }
        assertSame(sent, search.viewModel.job)
        // The result list stays empty after the refused search.
        assertEquals(0, rows(main).adapter!!.itemCount)

        // Clearing the prepaid code and giving an 8-character meter number clears the error, and
        // the search then goes out by meter number.
        type(main, R.id.etPrepaidCode, "")
        type(main, R.id.etMeterSerialNo, "GM100003")
        assertEquals("", main.findViewById<TextView>(R.id.meterNumberErrorTV)!!.text.toString())
        assertEquals(listOf("CC-1003"), results(main, R.id.btnSearch))
    }

    /** A customer without a card (5003) gets a blank card initialized at "add"; the card is then removed. */
    @Test
    fun aBlankCardIsInitializedForTheCustomerAndRemoved() {
        val main = Driver.home()
        openSearch(main)
        type(main, R.id.etPrepaidCode, "1234500000033")
        results(main, R.id.btnSearch)
        val info = openRow(main)
        // The card page sits inside the MeterFragment tab, next to the meter information page.
        val cards = child<CardFragment>(info, MeterFragment::class.java).binding

        cards.cvAdd.performClick()
        Driver.waitFor { ShadowDialog.getShownDialogs().any { it.isShowing } }
        val card = Driver.blankCard("0114A1B2C3D40003")
        Driver.present(main, card)
        answer("Success", "OK")
        val customer = Launcher.backend.store().customer("5003")
        // The store now holds the new card with status 40 against customer 5003.
        assertEquals(listOf("0114A1B2C3D40003" to 40), customer.cards.map { it.card_no to it.status_id })
        // Reads the card back through the app's own FeliCa class, independent of any screen; both
        // readTag and inspectCardtwo must return true.
        val reader = FeliCa(null)
        val tag = card.newTag()
        assertTrue(reader.readTag(tag) && runBlocking { reader.inspectCardtwo(tag) })
        assertEquals(listOf("1234500000033", 77, "30"), listOf(reader.strCustomerId, reader.cardGroup, reader.cardStatus))

        // OK reloads the details: the new card is active and can be removed
        Driver.waitFor { cards.cfLlDelete.isShown }
        // Removal is asked for with a Delete dialog and then confirmed with Success; both are
        // answered in order.
        cards.cfLlDelete.performClick()
        answer("Delete", "Yes")
        answer("Success", "OK")
        // The card's status changes from 40 to 42.
        assertEquals(listOf("0114A1B2C3D40003" to 42), customer.cards.map { it.card_no to it.status_id })
        Driver.waitFor { cards.cvAdd.isShown }
    }

    /** The date filter narrows the recharge history; a paid row opens its money receipt. */
    @Test
    fun rechargeHistoryNarrowsByDateAndOpensAReceipt() {
        val main = Driver.home()
        openSearch(main)
        type(main, R.id.etPrepaidCode, "1234500000011")
        results(main, R.id.btnSearch)
        val history = child<RechargeHistoryFragment>(openRow(main), TransactionInfoFragment::class.java)
        val list = history.binding.rvTransactionRechargeList
        // All 10 of this customer's recharges are listed before any date filter.
        assertEquals(10, list.adapter!!.itemCount)

        val today = LocalDate.now()
        // The dates are typed straight into the fields as ISO strings, without the picker.
        history.binding.etStartTimeDate.setText(today.minusDays(2).toString())
        history.binding.etEndTimeDate.setText(today.minusDays(1).toString())
        history.binding.ivSearch.performClick()
        // Two days back through yesterday leaves 3 recharges.
        Driver.waitFor { list.adapter!!.itemCount == 3 }
        assertEquals(listOf("Paid", "Paid", "Cancelled"), history.transactionList.map { it.status })
        // Waits for the row views themselves to be bound, so that getChildAt(1) exists.
        Driver.waitFor { list.childCount == 3 }

        list.getChildAt(1).performClick()
        // Row 1 is a Paid recharge, so the money-receipt question is shown and Yes starts the
        // receipt for payment 7024.
        answer("Money receipt", "Yes")
        assertEquals(MoneyReceiptActivity::class.java.name, Driver.nextStarted(main).component!!.className)
        assertEquals("7024", ConstValue.printerResponse!!.data!!.payment!!.id.toString())
    }

    /**
     * The fragment now in frameContainer, or null before anything is placed there.
     */
    private fun screen(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.frameContainer)

    private fun openSearch(main: MainActivity): SearchCustomerFragment {
        Driver.openTile(main, "Search Customer")
        Driver.waitFor { screen(main) is SearchCustomerFragment }
        return screen(main) as SearchCustomerFragment
    }

    private fun type(main: MainActivity, field: Int, text: String) = main.findViewById<EditText>(field)!!.setText(text)

    private fun rows(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rv_account_list)!!

    /** Taps the button and returns the customer codes of the rows listed. */
    private fun results(main: MainActivity, button: Int): List<String> {
        main.findViewById<View>(button)!!.performClick()
        Driver.waitFor { rows(main).childCount > 0 }
        return (0 until rows(main).childCount).map { rows(main).getChildAt(it).findViewById<TextView>(R.id.tvCustomerCode).text.toString() }
    }

    /** Taps the first result row; waits for the information screen's details. */
    private fun openRow(main: MainActivity): InformationFragment {
        // Child 0 is the first row laid out, not necessarily adapter position 0.
        rows(main).getChildAt(0).performClick()
        Driver.waitFor { screen(main) is InformationFragment }
        val info = screen(main) as InformationFragment
        // A non-empty name is the sign that the customer details have been bound.
        Driver.waitFor { info.binding.tvCustomerName.text.isNotEmpty() }
        return info
    }

    /** The page of type [T] inside the information screen's tab page [tab]. */
    private inline fun <reified T> child(info: InformationFragment, tab: Class<*>): T =
        info.childFragmentManager.fragments.first { tab.isInstance(it) }.childFragmentManager.fragments.first { it is T } as T

    /** Waits for the dialog titled [title] and taps its [button]. */
    private fun answer(title: String, button: String) {
        var found: List<TextView> = emptyList()
        Driver.waitFor {
            // Looks only at dialogs still showing and takes the latest one whose visible texts
            // include the title; found is set inside the lambda, so the match from the passing
            // check is the one used.
            found = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { texts(it.window!!.decorView) }
                .lastOrNull { it.any { t -> t.text.toString() == title } }.orEmpty()
            found.isNotEmpty()
        }
        // Clicks the last visible text equal to the button label, because Button is a TextView.
        found.last { it.text.toString() == button }.performClick()
    }

    private fun strings(view: View) = texts(view).map { it.text.toString() }

    /**
     * Walks the view tree depth first and keeps only TextViews that are actually shown, so hidden
     * views in dialogs and lists never match.
     */
    private fun texts(view: View): List<TextView> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull(view as? TextView).filter { it.isShown }
}
