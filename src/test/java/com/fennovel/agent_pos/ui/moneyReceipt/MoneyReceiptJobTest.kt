package com.fennovel.agent_pos.ui.moneyReceipt

import android.Manifest
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.settle
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import printer.BluetoothPrinter

/**
 * The money receipt of a paid sale, reached as the agent does from sales history: today's 7031,
 * 300 TK of gas (4 m3 at 75.00) for customer CC-1005, prepaid code 1234500000055, not printed yet.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyReceiptJobTest {
    /** The app starts with no printer chosen; the tests share one process, so an earlier one may have chosen one. */
    @Before
    fun noPrinterChosenYet() {
        MainActivity.selectedDevice = null
        MainActivity.selectedDeviceName = ""
    }

    private fun pairPrinter(main: MainActivity): BluetoothPrinter {
        val printer = BluetoothPrinter.pair("Receipt printer", "00:11:22:33:44:55")
        shadowOf(main.application).grantPermissions(Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH_CONNECT)
        return printer
    }

    /** Sales history's newest row of today, "Yes" to its receipt, and the receipt screen it starts. */
    private fun openReceipt(main: MainActivity): MoneyReceiptActivity {
        val rows = main.findViewById<RecyclerView>(R.id.rvSalesHistory) ?: SalesHistoryScreen.open(main)
        SalesHistoryScreen.openReceiptOf(main, rows, 0)
        val receipt = Robolectric.buildActivity(MoneyReceiptActivity::class.java, Driver.nextStarted(main)).setup().get()
        settle()
        return receipt
    }

    /** The printer chooser (ivPrinterSelect): 0 is "Default printer", then the paired printers. */
    private fun choosePrinter(receipt: MoneyReceiptActivity, position: Int) {
        receipt.findViewById<View>(R.id.ivPrinterSelect).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(position)
    }

    /** Taps Print and returns what the printer received for it, once the receipt's end arrived. */
    private fun print(receipt: MoneyReceiptActivity, printer: BluetoothPrinter, end: String): String {
        val before = printer.printedText().length
        receipt.findViewById<View>(R.id.tvMoneyReceipt).performClick()
        Driver.waitFor { printer.printedText().substring(before).contains(end) }
        return printer.printedText().substring(before)
    }

    /** The words of the printed line that begins with [start]. */
    private fun words(printed: String, start: String) =
        printed.lines().first { it.trim().startsWith(start) }.trim().split(Regex(" +"))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /** The drawer's printer size popup: the size at this position of the list saved with OK. */
    private fun choosePrinterSize(main: MainActivity, position: Int) {
        main.findViewById<View>(R.id.navPrinterSize).performClick()
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<Spinner>(R.id.spPrinterSize).setSelection(position)
        settle()
        popup.findViewById<View>(R.id.tvPrinterSizeOk).performClick()
    }

    @Test
    fun theReceiptShowsPrintsOnTheChosenPrinterAndIsRecordedAsPrinted() {
        val main = Driver.home()
        val printer = pairPrinter(main)
        assertEquals(0, Launcher.backend.store().payment("7031").is_printed)
        val receipt = openReceipt(main)
        val shown = receipt.window.decorView
        assertEquals("7031", text(shown, R.id.tvTrancetionNumber))
        assertEquals("1234500000055", text(shown, R.id.tvPrepaidCodeR))
        assertEquals("CC-1005", text(shown, R.id.tvcustomerCode))
        assertEquals("GM100005", text(shown, R.id.tvMeterNumber))
        assertEquals("0114A1B2C3D40005", text(shown, R.id.tvCardNumber))
        assertEquals("1001", text(shown, R.id.tvUserId))
        assertEquals("Karim Ahmed", text(shown, R.id.operatorName))
        assertEquals("300.00", text(shown, R.id.tvDeposit))
        assertEquals("300.00", text(shown, R.id.tvTotal))
        assertEquals("16496", text(shown, R.id.tvSupportNumber))
        val invoice = receipt.findViewById<RecyclerView>(R.id.rvPayment)
        assertEquals(1, invoice.childCount)
        assertEquals(listOf("Gas (m3)", "75.00", "4", "300.00"),
            listOf(R.id.tvItemType, R.id.tvUnitRate, R.id.tvQuantity, R.id.tvRechargeAmo).map { text(invoice.getChildAt(0), it) })
        Driver.waitFor { Launcher.backend.store().payment("7031").is_printed == 1 }

        choosePrinter(receipt, 1)
        assertEquals("Receipt printer", MainActivity.selectedDeviceName)
        val printed = print(receipt, printer, "Total : 300.00")
        assertEquals(listOf(0x1B, 0x40), printer.received().take(2).map(Byte::toInt))
        assertEquals(listOf("Prepaid", "Code", "1234500000055"), words(printed, "Prepaid Code"))
        assertEquals(listOf("Deposit", "Amount(TK)", "300.00"), words(printed, "Deposit"))
        assertEquals(listOf("Gas", "(m3)", "75.00", "4", "300.00"), words(printed, "Gas"))
    }

    /** The preference printer_size, from the drawer's popup: 58 mm prints 32 characters a line, 80 mm 42. */
    @Test
    fun thePrinterSizeSetsTheCharactersPerLine() {
        val main = Driver.home()
        val printer = pairPrinter(main)
        choosePrinterSize(main, 1)
        val narrow = openReceipt(main)
        choosePrinter(narrow, 1)
        val printed58 = print(narrow, printer, "Total : 300.00")
        choosePrinterSize(main, 2)
        val printed80 = print(openReceipt(main), printer, "Total : 300.00")
        assertEquals(32, printed58.lines().first { it.startsWith("Payment ID") }.length)
        assertEquals(42, printed80.lines().first { it.startsWith("Payment ID") }.length)
    }

    /**
     * With no printer chosen on the receipt (or "Default printer" chosen), Printama prints to the
     * printer saved in the home screen's printer list; with none paired the app says so.
     */
    @Test
    fun withoutAChosenPrinterPrintamaPrintsToTheSavedOneAndSaysWhenThereIsNone() {
        val main = Driver.home()
        var receipt = openReceipt(main)
        receipt.findViewById<View>(R.id.tvMoneyReceipt).performClick()
        Driver.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Printer is not connected", ShadowToast.getTextOfLatestToast())

        val printer = pairPrinter(main)
        main.findViewById<View>(R.id.navPrinterList).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvOtherPrinters).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        receipt = openReceipt(main)
        assertEquals("Receipt printer", text(receipt.window.decorView, R.id.tvPrinterNam))
        choosePrinter(receipt, 1)
        choosePrinter(receipt, 0)
        assertEquals("", MainActivity.selectedDeviceName)
        val printed = print(receipt, printer, "Total")
        assertEquals(listOf("Prepaid", "Code", "1234500000055"), words(printed, "Prepaid Code"))
    }
}
