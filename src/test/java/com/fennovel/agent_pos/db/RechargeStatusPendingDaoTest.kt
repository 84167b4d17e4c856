package com.fennovel.agent_pos.db

import android.app.Application
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The rules of pending_recharge_table that the recharge, refund and sync jobs rest on, through
 * the app's own database file. The DAO runs on an IO thread, as the jobs call it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargeStatusPendingDaoTest {
    private lateinit var appDatabase: PendingRechargeDatabase

    @Before
    fun open() {
        appDatabase = PendingRechargeDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        appDatabase.close()
    }

    /** A recharge row as AddGasFragment stores it (payment id from the server), or a refund row (0). */
    private fun row(paymentId: Long, gasVol: String, dataType: String) = RechargePendingTableModel(
        payment_id = paymentId,
        card_no = "0123456789ABCDEF",
        prepaid_code = "20011234",
        transaction_id = "TX$paymentId",
        gas_vol = gasVol,
        payment_amount = "500",
        mobile_time = "2024-03-01 10:15:00",
        uu_id = "a1b2c3d4e5f60718",
        history_no = "7",
        app_table_id = "45$gasVol",
        is_increased = "",
        data_type = dataType
    )

    private fun rows() = appDatabase.pendingDao.getAllPendingInvoice().associateBy { it.payment_id }

    @Test
    fun upsertKeepsTheFirstRowOfAPaymentAndNumbersRefundRows() = runBlocking(Dispatchers.IO) {
        appDatabase.pendingDao.upsert(row(9001, "12.5", "276"))
        appDatabase.pendingDao.upsert(row(9001, "99.0", "276"))
        appDatabase.pendingDao.upsert(row(0, "150.0", "275"))
        appDatabase.pendingDao.upsert(row(0, "20.0", "275"))

        val saved = rows()
        assertEquals(3, saved.size)
        assertEquals("12.5", saved.getValue(9001).gas_vol)
        val refundIds = saved.values.filter { it.data_type == "275" }.map { it.payment_id }
        assertEquals(2, refundIds.size)
        assertTrue(refundIds.all { it > 9001 })
        assertNotEquals(refundIds[0], refundIds[1])
    }

    @Test
    fun updatesTouchOnlyTheMatchedRowAndColumns() = runBlocking(Dispatchers.IO) {
        appDatabase.pendingDao.upsert(row(9001, "12.5", "276"))
        appDatabase.pendingDao.upsert(row(9002, "30.0", "276"))
        appDatabase.pendingDao.upsert(row(0, "150.0", "275"))

        // The cancel job passes the payment id as text; it still matches the integer key.
        appDatabase.pendingDao.updateOnlyWriteStatus("user_cancel", "9001")
        // The refund job finds its row by the credit it stored in gas_vol.
        appDatabase.pendingDao.updateRefund("write", "write", "8", "150.0")

        val saved = rows()
        assertEquals("user_cancel", saved.getValue(9001).write_status)
        assertEquals("Not write", saved.getValue(9001).status)
        assertEquals("Not write", saved.getValue(9002).write_status)
        val refund = saved.values.single { it.data_type == "275" }
        assertEquals(listOf("write", "write", "8"), listOf(refund.write_status, refund.status, refund.history_no))
        assertEquals("7", saved.getValue(9002).history_no)
    }

    @Test
    fun deletesRemoveOnlyTheNamedPayment() = runBlocking(Dispatchers.IO) {
        appDatabase.pendingDao.upsert(row(9001, "12.5", "276"))
        appDatabase.pendingDao.upsert(row(9002, "30.0", "276"))
        appDatabase.pendingDao.upsert(row(9003, "45.0", "276"))

        // The payment-cancel job deletes by the payment id.
        appDatabase.pendingDao.deleteByPaymentId(9001)
        // The sync deletes the rows it read before sending them, though a row changed since.
        val sent = appDatabase.pendingDao.getAllPendingInvoice().single { it.payment_id == 9002L }
        appDatabase.pendingDao.updateOnlyWriteStatus("user_cancel", "9002")
        appDatabase.pendingDao.deletePendingInvoice(sent)

        assertEquals(setOf(9003L), rows().keys)
    }
}
