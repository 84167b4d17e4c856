package com.fennovel.agent_pos.db

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.fennovel.agent_pos.Driver
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel
import com.fennovel.agent_pos.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import launcher.Launcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.concurrent.TimeUnit

/**
 * The pending-recharge sync: MainActivity's timer sends the rows the recharge and refund jobs kept
 * to payment-incomplete-histories and deletes them once the server accepts them.
 */
@RunWith(RobolectricTestRunner::class)
class PendingRechargeSyncTest {
    /** A recharge row as the gas recharge job keeps it (payment id from the server), or a refund row (0). */
    private fun row(paymentId: Long, transactionId: String, dataType: String) = RechargePendingTableModel(
        payment_id = paymentId,
        card_no = "0114A1B2C3D40004",
        prepaid_code = "1234500000044",
        transaction_id = transactionId,
        gas_vol = "6.25",
        payment_amount = "500",
        mobile_time = "2024-03-01 10:15:00",
        uu_id = Launcher.DEVICE_ID,
        history_no = "5",
        app_table_id = "1001$transactionId",
        is_increased = "",
        data_type = dataType
    )

    private fun keep(main: MainActivity, vararg rows: RechargePendingTableModel) = runBlocking(Dispatchers.IO) {
        rows.forEach { main.appDatabase.pendingDao.upsert(it) }
    }

    private fun kept(main: MainActivity) = runBlocking(Dispatchers.IO) {
        main.appDatabase.pendingDao.getAllPendingInvoice().map { it.transaction_id }
    }

    /** The timer's countdown runs out. */
    private fun countdown() = ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)

    @Test
    fun keptRowsOutliveARestartAndTheTimerSendsAndDeletesThemOnceTheServerHoldsThem() {
        val first = Driver.home()
        keep(first, row(9001, "TX9001", "276"), row(0, "RF1", "275"))
        // The app's process ends before the countdown does: its timer and database connection with it
        first.pendingSyncTimer.cancel()
        first.appDatabase.close()

        // The next start reads the rows from the database file
        val main = Driver.home()
        countdown()
        val server = Launcher.backend.store().incompleteHistories
        Driver.waitFor { kept(main).isEmpty() }
        assertEquals(listOf("TX9001", "RF1"), server.map { it.get("transaction_id").asString })
        assertEquals(listOf("276", "275"), server.map { it.get("data_type").asString })
        assertTrue(server.all { it.get("user_id").asInt == 1 })
    }

    @Test
    fun withoutANetworkTheRowsStayUntilItComesBack() {
        val main = Driver.home()
        val manager = main.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connectivity = shadowOf(manager)
        val network = manager.activeNetwork!!
        val info = manager.activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        keep(main, row(9001, "TX9001", "276"))

        countdown()
        Driver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(listOf("TX9001"), kept(main))
        assertTrue(Launcher.backend.store().incompleteHistories.isEmpty())

        // The network comes back: the tracker's callback hears of it and the countdown starts again
        connectivity.setActiveNetworkInfo(info)
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        Driver.waitFor { countdown(); kept(main).isEmpty() }
        assertEquals(listOf("TX9001"), Launcher.backend.store().incompleteHistories.map { it.get("transaction_id").asString })
    }
}
