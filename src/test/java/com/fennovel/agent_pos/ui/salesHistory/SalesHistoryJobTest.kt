/*
 * Drives the sales-history screen from the home activity and checks the payment ids it lists, its
 * two totals and what a tapped row opens. Each test opens the screen with the SalesHistoryScreen
 * helpers, then changes the date fields or the channel spinner and searches again. The list is
 * read from the SalesHistoryAdapter's data, and the totals from their text views. Paging is
 * checked by sending real touch gestures through drag and watching the fragment's page counter.
 */
package com.fennovel.agent_pos.ui.salesHistory

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.data.models.salesHistory.Channel
import com.fennovel.agent_pos.data.models.salesHistory.SalesHistory
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.ui.moneyReceipt.MoneyReceiptActivity
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.open
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.openReceiptOf
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.pickDate
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.settle
import com.fennovel.agent_pos.ui.salesHistory.SalesHistoryScreen.text
import com.fennovel.agent_pos.utils.ConstValue
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate

/**
 * Tile "Sales History" for agent.full, whose seeded payments (stubs/backend-seed.json) span the
 * last eight days and both channels. Today, newest first: 7031 paid 300 (Cash), 7030 paid 1000
 * (Mobile Wallet), 7029 paid 500 (Cash), 7028 authorized 500 (Cash).
 */
@RunWith(RobolectricTestRunner::class)
class SalesHistoryJobTest {
    /**
     * Reads payment ids from the adapter's dailyData in adapter order, not from bound row views,
     * so rows scrolled off screen count too; the cast throws if the adapter is of another type.
     */
    private fun ids(rows: RecyclerView) = (rows.adapter as SalesHistoryAdapter).dailyData.map(SalesHistory::payment_id)

    /**
     * Returns only once at least one row exists, so it cannot serve a search that should come back
     * empty; the empty-start-date case taps iVSearch itself.
     */
    private fun search(main: MainActivity, rows: RecyclerView) {
        main.findViewById<View>(R.id.iVSearch).performClick()
        Driver.waitFor { rows.adapter!!.itemCount > 0 }
    }

    @Test
    fun opensOnTodaysSalesAndAPaidRowOpensItsReceipt() {
        val main = Driver.home()
        val rows = open(main)
        // LocalDate.toString gives the ISO yyyy-MM-dd form, so the field must hold today's date in
        // that exact form.
        assertEquals(LocalDate.now().toString(), text(main, R.id.etStartTimeDate))
        assertEquals(LocalDate.now().toString(), text(main, R.id.etEndTimeDate))
        assertEquals(listOf("7031", "7030", "7029", "7028"), ids(rows))
        // 300 + 1000 + 500 + 500 = 2300, so the authorized 7028 is counted in the total along with
        // the three paid rows.
        assertEquals("Total Amount: 2300.00 TK", text(main, R.id.tvTotalAmountHistory))
        // The double space is part of the expected text; the comparison is exact.
        assertEquals("Total Number of  Transaction: 4", text(main, R.id.tvTotalNumberTransaction))

        openReceiptOf(main, rows, 0)
        val started = Driver.nextStarted(main)
        assertEquals(MoneyReceiptActivity::class.java.name, started.component!!.className)
        // The receipt's payment is read from the shared ConstValue.printerResponse, which holds
        // row 0's payment 7031 once the activity has started.
        assertEquals("7031", ConstValue.printerResponse!!.data!!.payment!!.id)

        // Row 3 is the authorized 7028: answering Yes shows this toast instead of a receipt.
        openReceiptOf(main, rows, 3)
        assertEquals(main.getString(R.string.you_are_in_authorized_you_can_not_show_money_receipt), ShadowToast.getTextOfLatestToast())
    }

    /** The three days before today: 10 sales, 5700 TK without the cancelled 7021; 7 of them Cash, 2400 TK. */
    @Test
    fun aDateRangeAndAChannelNarrowTheListAndTheTotalsAndAnEmptyStartDateIsRefused() {
        val main = Driver.home()
        val rows = open(main)
        val today = LocalDate.now()
        pickDate(main, R.id.etStartTimeDate, today.minusDays(3))
        pickDate(main, R.id.etEndTimeDate, today.minusDays(1))
        assertEquals(today.minusDays(3).toString(), text(main, R.id.etStartTimeDate))
        search(main, rows)
        // The cancelled 7021 is still listed although the total leaves it out.
        assertEquals(listOf("7027", "7026", "7024", "7023", "7022", "7021", "7020", "7019", "7018", "7017"), ids(rows))
        assertEquals("Total Amount: 5700.00 TK", text(main, R.id.tvTotalAmountHistory))
        assertEquals("Total Number of  Transaction: 10", text(main, R.id.tvTotalNumberTransaction))

        val channels = main.findViewById<Spinner>(R.id.mySpinner)
        // Pins position 1 to Cash so that setSelection(1) below filters by that channel.
        assertEquals("Cash", (channels.adapter.getItem(1) as Channel).name)
        channels.setSelection(1)
        // Lets the spinner's selection callback run on the main looper before the search reads the
        // channel.
        settle()
        search(main, rows)
        // Seven Cash rows, again including the cancelled 7021, which the 2400 TK total leaves out.
        assertEquals(listOf("7026", "7023", "7021", "7020", "7019", "7018", "7017"), ids(rows))
        assertEquals("Total Amount: 2400.00 TK", text(main, R.id.tvTotalAmountHistory))
        assertEquals("Total Number of  Transaction: 7", text(main, R.id.tvTotalNumberTransaction))

        main.findViewById<EditText>(R.id.etStartTimeDate).setText("")
        // Counts the dialogs shown so far, so the later check proves the refused search opened no
        // new dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        main.findViewById<View>(R.id.iVSearch).performClick()
        settle()
        assertEquals("Please enter your start time", ShadowToast.getTextOfLatestToast())
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // The Cash rows from the previous search are gone after the refusal.
        assertEquals(emptyList<String>(), ids(rows))
    }

    /** Eight days back: 30 sales, 25 a page. Scrolling on at the end asks for no third page. */
    @Test
    fun scrollingToTheEndLoadsTheNextPageOnce() {
        val main = Driver.home()
        val rows = open(main)
        // Only the start date moves; the end date stays today, so the range covers all 30 seeded
        // sales.
        pickDate(main, R.id.etStartTimeDate, LocalDate.now().minusDays(8))
        search(main, rows)
        // The first page holds 25 of the 30, while the total line already reports all 30.
        assertEquals(25, rows.adapter!!.itemCount)
        assertEquals("Total Number of  Transaction: 30", text(main, R.id.tvTotalNumberTransaction))
        val fragment = main.supportFragmentManager.fragments.first { it is SalesHistoryFragment } as SalesHistoryFragment
        // Starting near the end means only a few drags are needed to reach the last row.
        rows.scrollToPosition(20)
        settle()
        // Drags up 60 px until the fragment moves past page 1 or the list can no longer scroll
        // down; the loop's work is in its condition, hence the empty Unit body.
        while (fragment.page == 1 && drag(rows, 60)) Unit
        Driver.waitFor { rows.adapter!!.itemCount > 25 }
        // Four up-and-down swings at the end of the list, to show that more scrolling requests no
        // third page.
        repeat(4) { drag(rows, -30); drag(rows, 60) }
        settle()
        assertEquals(2, fragment.page)
        // 30 distinct ids means page 2 added the remaining 5 rows without repeating any from page
        // 1.
        assertEquals(30, ids(rows).distinct().size)
        assertEquals(30, rows.adapter!!.itemCount)
    }

    /** The agent's finger moves up by [up] pixels over the list; false when the list could not scroll. */
    private fun drag(view: RecyclerView, up: Int): Boolean {
        // Measured before the gesture, so the result tells whether the list could move in the
        // drag's direction when the drag began.
        val canScroll = view.canScrollVertically(if (up > 0) 1 else -1)
        val time = SystemClock.uptimeMillis()
        val x = view.width / 2f
        // Starts half the distance below centre, so the finger ends the same distance above it;
        // with height 800 and up 60 it goes from 430 to 370.
        var y = view.height / 2f + up / 2f
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // Six MOVE events 10 ms apart, each moving up/6, which is 10 px for up 60.
        for (step in 1..6) {
            y -= up / 6f
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 70, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the scroll listener and any fling finish before the caller reads the page or the
        // item count.
        settle()
        return canScroll
    }
}
