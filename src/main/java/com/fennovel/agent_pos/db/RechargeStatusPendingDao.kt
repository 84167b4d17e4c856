/*
 * Room generates the SQL for each method: upsert adds rows, the UPDATE queries move their
 * write_status, status and history_no forward, and rows are removed singly by entity,
 * app_table_id, transaction_id or payment_id, or all together.
 */
package com.fennovel.agent_pos.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel

/**
 * Recharges and refunds whose card write is not yet confirmed, kept in pending_recharge_table
 * until they are sent to the server. RechargeStatusPendingDao_Impl implements it.
 */
@Dao
interface RechargeStatusPendingDao {

    /**
     * With IGNORE, inserting a row whose key already exists leaves the stored row untouched, so
     * despite its name this never overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun upsert(article: RechargePendingTableModel)

    @Delete
    suspend fun deletePendingInvoice(article: RechargePendingTableModel)

    @Query("DELETE FROM pending_recharge_table WHERE app_table_id = :tableId")
    suspend fun deleteSavedrefund(tableId: String?)

    /**
     * Unlike the suspend methods, this and the later non-suspend queries block the calling thread,
     * and Room rejects them on the main thread unless the database allows it.
     */
    @Query("DELETE FROM pending_recharge_table WHERE transaction_id = :transactionId")
    fun deleteCaptureByPaymentId(transactionId: String?)

    @Query("SELECT * FROM pending_recharge_table")
    fun getAllPendingInvoice(): List<RechargePendingTableModel>

    @Query("UPDATE pending_recharge_table SET write_status = :write_status WHERE payment_id =:payment_id")
    fun updateOnlyWriteStatus(write_status: String?, payment_id: String?)

    @Query("UPDATE pending_recharge_table SET write_status = :write_status,status = :status, history_no = :history_no WHERE payment_id =:payment_id")
    fun updateRechargeHistory(write_status: String?, status: String?, history_no: String?, payment_id: String?)

    @Query("UPDATE pending_recharge_table SET write_status = :write_status,status = :status, history_no = :history_no WHERE gas_vol =:payment_id")
    fun updateRefund(write_status: String?, status: String?, history_no: String?, payment_id: String?)

    @Query("DELETE FROM pending_recharge_table WHERE payment_id = :payment_id")
    fun deleteByPaymentId(payment_id: Long)

    /**
     * This overload takes no payment id and empties the whole table.
     */
    @Query("DELETE FROM pending_recharge_table")
    fun deleteByPaymentId()
}
