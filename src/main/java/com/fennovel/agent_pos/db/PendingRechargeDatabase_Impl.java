/*
 * Implements the pending-recharge Room database for its single table, pending_recharge_table.
 * createOpenHelper supplies the callbacks Room runs on the file: they create the table and the
 * master row on first creation, and compare the stored table with the expected sixteen columns
 * when the schema is validated. On open they record the database and start invalidation tracking.
 * The invalidation tracker watches that same table, clearAllTables empties it, and getPendingDao
 * hands out one DAO shared by all callers. No auto-migrations or migration specs are declared.
 */
package com.fennovel.agent_pos.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database for pending_recharge_table, version 1. Room.databaseBuilder finds this class by
 * its name and creates it through the no-argument constructor.
 */
public final class PendingRechargeDatabase_Impl extends PendingRechargeDatabase {
  /**
   * Cached DAO. It is volatile, so a value written under the lock in getPendingDao is seen by
   * threads that read it without locking.
   */
  private volatile RechargeStatusPendingDao _rechargeStatusPendingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) is the schema version, matching version = 1 on @Database. The hash strings
    // passed after the delegate are what RoomOpenHelper stores and checks the file against on
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // payment_id is the auto-generated key. The columns the model declares non-null are NOT
        // NULL; app_table_id, is_increased and data_type may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pending_recharge_table` (`payment_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_no` TEXT NOT NULL, `prepaid_code` TEXT NOT NULL, `transaction_id` TEXT NOT NULL, `gas_vol` TEXT NOT NULL, `payment_amount` TEXT NOT NULL, `mobile_time` TEXT NOT NULL, `uu_id` TEXT NOT NULL, `history_no` TEXT NOT NULL, `write_status` TEXT NOT NULL, `status` TEXT NOT NULL, `pos_id` TEXT NOT NULL, `payment_channel_id` TEXT NOT NULL, `app_table_id` TEXT, `is_increased` TEXT, `data_type` TEXT)");
        // Room's own bookkeeping table, which holds the identity hash that the open helper reads
        // back to confirm the file matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under a fixed id, so running the creation again
        // overwrites it rather than adding a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '49e32f4d954bd9b7606747a3a0715b95')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Runs when Room falls back to destructive migration. The table and every pending row in
        // it are dropped, then each registered callback is told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `pending_recharge_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // mCallbacks is null when no callback was added to the builder, so each loop is guarded.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Stored first, so the database is available to the invalidation tracker set up next and
        // to the onOpen callbacks.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's full-text search sync triggers before a migration; this schema declares
        // no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      /**
       * Compares the table found in the file with the one createAllTables makes; Room refuses to
       * open a file whose table differs.
       */
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPendingRechargeTable = new HashMap<String, TableInfo.Column>(16);
        // Arguments are name, type, not-null flag, primary key position (1 for payment_id, 0 for
        // the rest), default value and origin. They must mirror the CREATE TABLE statement above,
        // column for column.
        _columnsPendingRechargeTable.put("payment_id", new TableInfo.Column("payment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("card_no", new TableInfo.Column("card_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("prepaid_code", new TableInfo.Column("prepaid_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("transaction_id", new TableInfo.Column("transaction_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("gas_vol", new TableInfo.Column("gas_vol", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("payment_amount", new TableInfo.Column("payment_amount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("mobile_time", new TableInfo.Column("mobile_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("uu_id", new TableInfo.Column("uu_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("history_no", new TableInfo.Column("history_no", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("write_status", new TableInfo.Column("write_status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("pos_id", new TableInfo.Column("pos_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("payment_channel_id", new TableInfo.Column("payment_channel_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The three nullable columns pass false to match their lack of NOT NULL in
        // createAllTables. Changing only one side makes validation fail.
        _columnsPendingRechargeTable.put("app_table_id", new TableInfo.Column("app_table_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("is_increased", new TableInfo.Column("is_increased", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPendingRechargeTable.put("data_type", new TableInfo.Column("data_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index present in the file would make the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPendingRechargeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPendingRechargeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPendingRechargeTable = new TableInfo("pending_recharge_table", _columnsPendingRechargeTable, _foreignKeysPendingRechargeTable, _indicesPendingRechargeTable);
        final TableInfo _existingPendingRechargeTable = TableInfo.read(db, "pending_recharge_table");
        // TableInfo.equals compares name, columns, foreign keys and indices. On a mismatch the
        // message prints both layouts, so the differing column can be read off.
        if (!_infoPendingRechargeTable.equals(_existingPendingRechargeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "pending_recharge_table(com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel).\n"
                  + " Expected:\n" + _infoPendingRechargeTable + "\n"
                  + " Found:\n" + _existingPendingRechargeTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "49e32f4d954bd9b7606747a3a0715b95", "90d36a5649d98ceeaf32581e36fb14d9");
    // config.name is the file name given to Room.databaseBuilder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration. The returned helper opens the file only
    // when Room first asks it for a database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views; only
    // pending_recharge_table is watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_recharge_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, since the delete
    // and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // With AUTOINCREMENT, SQLite keeps the highest payment_id in sqlite_sequence. After clearing
      // rows up to id 7, the next insert gets 8, not 1.
      _db.execSQL("DELETE FROM `pending_recharge_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws. Without setTransactionSuccessful the transaction rolls
      // back and no row is removed.
      super.endTransaction();
      // The checkpoint moves the write-ahead log into the main file before compaction, and the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so when the caller holds an outer one the
      // freed space is left unreclaimed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Ties the DAO to the converter classes its implementation reports, so Room can check that the
    // builder supplied them.
    _typeConvertersMap.put(RechargeStatusPendingDao.class, RechargeStatusPendingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this method and the next return empty collections.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /** The one DAO, made on first use and shared after that. */
  @Override
  public RechargeStatusPendingDao getPendingDao() {
    // Fast path without locking once the DAO exists.
    if (_rechargeStatusPendingDao != null) {
      return _rechargeStatusPendingDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads that both passed the first check still
        // build only one instance.
        if(_rechargeStatusPendingDao == null) {
          _rechargeStatusPendingDao = new RechargeStatusPendingDao_Impl(this);
        }
        return _rechargeStatusPendingDao;
      }
    }
  }
}
