package com.fennovel.agent_pos.ui.inspect_card

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import card.FelicaCard
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.Driver.texts
import com.fennovel.agent_pos.R
import com.fennovel.agent_pos.editCard
import com.fennovel.agent_pos.ui.MainActivity
import com.fennovel.agent_pos.utils.felica.FeliCa
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * Inspect Card (tile 3): the card is read, its properties, history, errors and logs are shown in
 * the tabs, and the logs are uploaded (card-logs-list-upload).
 */
@RunWith(RobolectricTestRunner::class)
class InspectJobTest {
    private val cardNo = "0114A1B2C3D40001"
    private val prepaidCode = "1234500000011"

    private fun bcd(digits: String) = digits.chunked(2).map { it.toInt(16).toByte() }

    /**
     * Customer 5001's card, recharged by the app's own FeliCa.rechargeCard (6.25 m3 at 80), then
     * inserted in the meter, which left its records: the recharge (history slot 1, block 11), a
     * cover-open alarm (error slot 3, block 15), the hourly and daily readings (blocks 19/20 and
     * 110/111: last reading 12.5, then 0.5 used), a service operation (block 134).
     */
    private fun rechargedCard(): FelicaCard {
        val card = Driver.initializedCard(cardNo, prepaidCode)
        val feliCa = FeliCa(null)
        val tag = card.newTag()
        check(feliCa.readTag(tag))
        check(feliCa.rechargeCard(tag, 6.25, 80.0, 0, 2.0, ""))
        Driver.editCard(card, 11, 15, 19, 20, 110, 111, 134) { _, blocks ->
            fun put(block: Int, bytes: List<Byte>) = bytes.forEachIndexed { i, b -> blocks.getReadBlockData(block)[i] = b }
            put(11, bcd("240501103001"))
            put(15, bcd("240502114501") + "CO".toByteArray().toList())
            put(19, bcd("00000001250024050110 00".replace(" ", "")))
            put(20, listOf(25))
            put(110, bcd("00000001250024050100 00".replace(" ", "")))
            put(111, listOf(5))
            put(134, bcd("240503120001") + bcd("0064"))
        }
        return card
    }

    private fun text(main: MainActivity, id: Int) = main.findViewById<TextView>(id).text.toString()

    /** The first [count] rows of a list on the tab at [page] as its adapter binds them, each row's texts joined. */
    private fun rows(main: MainActivity, page: Int, list: Int, count: Int = Int.MAX_VALUE): List<String> {
        main.findViewById<ViewPager>(R.id.viewpager_inspect).currentItem = page
        Driver.waitFor { main.findViewById<RecyclerView>(list)?.adapter != null }
        val view = main.findViewById<RecyclerView>(list)
        @Suppress("UNCHECKED_CAST") val adapter = view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until minOf(count, adapter.itemCount)).map {
            val row = adapter.createViewHolder(view, adapter.getItemViewType(it))
            adapter.bindViewHolder(row, it)
            texts(row.itemView).joinToString(" | ")
        }
    }

    private fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    /**
     * Back to the home tiles, as the agent taps the back arrow. The tiles' list gets its adapter
     * after its layout pass; a later frame (a touch, on a device) lays its rows out.
     */
    private fun back(main: MainActivity) {
        main.findViewById<View>(R.id.ivBackButton).performClick()
        Driver.waitFor {
            main.findViewById<RecyclerView>(R.id.rvCategoryList)?.run { requestLayout(); adapter != null } == true
        }
        Driver.waitFor { main.findViewById<RecyclerView>(R.id.rvCategoryList).childCount > 0 }
    }

    /** Opens the tile and presents the card; returns once the tabs show. */
    private fun inspect(main: MainActivity, card: FelicaCard) {
        Driver.openTile(main, "Inspect Card")
        Driver.present(main, card)
        Driver.waitFor { main.findViewById<View>(R.id.viewpager_inspect).isShown }
    }

    /** What the tabs show: Properties, History, Error, then the first rows of the hour and daily logs. */
    private fun shown(main: MainActivity): List<Any> = listOf(
        listOf(R.id.tv_card_status, R.id.tv_prepaid_code, R.id.tv_card_group, R.id.tv_gas_volume,
            R.id.tv_tariff_amount, R.id.tv_card_history_number).map { text(main, it) },
        rows(main, 1, R.id.rv_history_list), rows(main, 2, R.id.rv_error_list),
        rows(main, 3, R.id.rvHourLog, 2), rows(main, 3, R.id.rvDailyLogData, 2))

    @Test
    fun inspectShowsTheCardAndUploadsItsLogs() {
        val card = rechargedCard()
        val main = Driver.home()
        inspect(main, card)
        val first = shown(main)
        val empty = "Type: 0() | 0001-01-01 00:00:00"
        val noError = "Group: 0 | Type: \u0000\u0000 | 0001-01-01 00:00:00"
        assertEquals(listOf(
            listOf("15 (Card is Recharged)", prepaidCode, "77(Customer Card)", "6.25", "80.0", "1"),
            listOf("Type: 1(Meter Recharged) | 2024-05-01 10:30:00", empty, empty, empty, empty),
            listOf(noError, noError, "Group: 1 | Type: CO (Cover open) | 2024-05-02 11:45:00") + List(7) { noError },
            listOf("1 | 2024-05-01 10:00:00 | 12.5", "2 | 2024-05-01 09:00:00 | 12.0"),
            listOf("1 | 2024-05-01 00:00:00 | 12.5", "2 | 2024-04-30 00:00:00 | 12.0")), first)

        val logs = Launcher.backend.store().cardLogs
        Driver.waitFor { logs.size == 1 }
        assertEquals(cardNo, logs[0].get("card_no").asString)
        assertEquals(prepaidCode, logs[0].get("prepaid_code").asString)
        assertEquals(1, logs[0].getAsJsonArray("meter_recharge_history")[0].asJsonObject.get("code").asInt)
        assertEquals("CO", logs[0].getAsJsonArray("meter_alarm")[2].asJsonObject.get("alarm_name").asString)
        assertEquals(1440, logs[0].getAsJsonArray("hour_log_list").size())
        assertEquals(1, logs[0].getAsJsonArray("serviceLog").size())

        // A second read of the same card shows and uploads the same.
        back(main)
        inspect(main, card)
        assertEquals(first, shown(main))
        Driver.waitFor { logs.size == 2 }
        logs.forEach { it.remove("received_at") }
        assertEquals(logs[0], logs[1])
    }

    @Test
    fun aFailedReadAsksAgain() {
        // The meter's hour log pointer is past the ring (block 19): the card can't be read.
        val card = rechargedCard()
        Driver.editCard(card, 19) { _, blocks -> blocks.getReadBlockData(19)[0] = 0xFF.toByte() }
        val main = Driver.home()
        Driver.openTile(main, "Inspect Card")
        Driver.present(main, card)
        Driver.waitFor { "Card data read failed. Please try again!!" in dialogTexts() }
        assertTrue(!main.findViewById<View>(R.id.viewpager_inspect).isShown)

        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        Driver.waitFor { "Until the data reading is complete." in dialogTexts() }
        Driver.present(main, rechargedCard())
        Driver.waitFor { main.findViewById<View>(R.id.viewpager_inspect).isShown }
        assertEquals("15 (Card is Recharged)", text(main, R.id.tv_card_status))
    }

    private fun clickText(view: View, label: String): Boolean =
        if (view is TextView && view.text.toString() == label) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { clickText(view.getChildAt(it), label) }

    /**
     * The labels of the card status and group: initialized (30), refund (05), meter-initialized
     * (06) on a service card (group 88, as the service tools write it), and status 00 in group 58,
     * neither of which has a label.
     */
    @Test
    fun statusAndGroupLabels() {
        val initialized = Driver.initializedCard(cardNo, prepaidCode)
        val refund = Driver.initializedCard("0114A1B2C3D40002", "1234500000022")
        Driver.editCard(refund, 3) { feliCa, blocks -> feliCa.setCardStatus(blocks.getReadBlockData(3), 0x05) }
        val service = Driver.initializedCard("0114A1B2C3D40005", "1234500000055")
        Driver.editCard(service, 2, 3) { feliCa, blocks ->
            feliCa.setCardStatus(blocks.getReadBlockData(3), 0x06)
            blocks.getReadBlockData(2)[15] = feliCa.encryptValue(FeliCa.IsEncryption.Encrypt, 0x88.toByte())
        }
        val other = Driver.initializedCard("0114A1B2C3D40003", "1234500000033")
        Driver.editCard(other, 2, 3) { feliCa, blocks ->
            feliCa.setCardStatus(blocks.getReadBlockData(3), 0x00)
            feliCa.setCardGroupHex(blocks.getReadBlockData(2), 0x58)
        }
        val main = Driver.home()
        val labels = listOf(initialized, refund, service, other).map {
            inspect(main, it)
            val shown = text(main, R.id.tv_card_status) + " / " + text(main, R.id.tv_card_group)
            back(main)
            shown
        }
        assertEquals(listOf("30 (Card is Initialized) / 77(Customer Card)", "05 (Card is Refund) / 77(Customer Card)",
            "06 (Card is Meter Initialized) / 88(Service Card)", "Card is Invalid / 58"), labels)
    }
}
