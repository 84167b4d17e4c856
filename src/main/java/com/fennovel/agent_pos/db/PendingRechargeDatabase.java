package com.fennovel.agent_pos.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel;

/**
 * The Room database of pending recharges and refunds (PendingRechargeDatabase_Impl holds the
 * schema). Kotlin callers open it with PendingRechargeDatabase(context) and reach its one DAO as
 * pendingDao or getPendingDao().
 */
@Database(entities = {RechargePendingTableModel.class}, version = 1, exportSchema = false)
public abstract class PendingRechargeDatabase extends RoomDatabase {
  /** Package-private, so that PendingRechargeDatabase(context) names the builder function. */
  PendingRechargeDatabase() {
  }

  public abstract RechargeStatusPendingDao getPendingDao();
}
