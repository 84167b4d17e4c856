/*
 * Stores, reads, updates and deletes rows of the pending_recharge_table SQLite table through Room,
 * mapping each row to and from a RechargePendingTableModel with sixteen columns. The constructor
 * builds one insertion adapter, one deletion adapter and several shared UPDATE/DELETE statements
 * on the given RoomDatabase, and every method reuses them instead of compiling SQL per call. The
 * suspend-style methods (upsert, deletePendingInvoice, deleteSavedrefund) run through
 * CoroutinesRoom.execute. The blocking methods run on the caller's thread and first assert they
 * are not inside a suspending transaction. Each write runs inside its own begin/setSuccessful/end
 * transaction.
 */
package com.fennovel.agent_pos.db;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;


import com.fennovel.agent_pos.data.models.databaseModel.RechargePendingTableModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class RechargeStatusPendingDao_Impl implements RechargeStatusPendingDao {
  /**
   * Database every adapter and shared statement is bound to; all transactions in this class are
   * begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR IGNORE statement used by upsert.
   */
  private final EntityInsertionAdapter<RechargePendingTableModel> __insertionAdapterOfRechargePendingTableModel;

  /**
   * Deletes by the entity's payment_id only; every other field of the passed model is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<RechargePendingTableModel> __deletionAdapterOfRechargePendingTableModel;

  /**
   * Each SharedSQLiteStatement compiles its SQL once and hands it out through acquire; every
   * acquire here is paired with a release in a finally block, so the statement can be reused by
   * the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRechargeHistory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRefund;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOnlyWriteStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCaptureByPaymentId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPaymentId;

  /**
   * Despite the suffix, this statement has no WHERE clause and is used by the no-argument
   * deleteByPaymentId to empty the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPaymentId_1;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSavedrefund;

  public RechargeStatusPendingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRechargePendingTableModel = new EntityInsertionAdapter<RechargePendingTableModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a payment_id of 0 into NULL before it is stored, while any other
        // value passes through: binding 0 stores NULL in that slot, binding 42 stores 42. With OR
        // IGNORE, a row that breaks a constraint is skipped without an error and the existing row
        // stays unchanged.
        return "INSERT OR IGNORE INTO `pending_recharge_table` (`payment_id`,`card_no`,`prepaid_code`,`transaction_id`,`gas_vol`,`payment_amount`,`mobile_time`,`uu_id`,`history_no`,`write_status`,`status`,`pos_id`,`payment_channel_id`,`app_table_id`,`is_increased`,`data_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RechargePendingTableModel value) {
        // Bind positions 1 to 16 must follow the column order in the INSERT above; payment_id is a
        // primitive long, so it never takes the null branch.
        stmt.bindLong(1, value.getPayment_id());
        // Nulls are bound explicitly because the Android statement API rejects a null passed to
        // bindString.
        if (value.getCard_no() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCard_no());
        }
        if (value.getPrepaid_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPrepaid_code());
        }
        if (value.getTransaction_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTransaction_id());
        }
        if (value.getGas_vol() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGas_vol());
        }
        if (value.getPayment_amount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPayment_amount());
        }
        if (value.getMobile_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobile_time());
        }
        if (value.getUu_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUu_id());
        }
        if (value.getHistory_no() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHistory_no());
        }
        if (value.getWrite_status() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getWrite_status());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStatus());
        }
        if (value.getPos_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPos_id());
        }
        if (value.getPayment_channel_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPayment_channel_id());
        }
        if (value.getApp_table_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getApp_table_id());
        }
        if (value.is_increased() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.is_increased());
        }
        if (value.getData_type() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getData_type());
        }
      }
    };
    this.__deletionAdapterOfRechargePendingTableModel = new EntityDeletionOrUpdateAdapter<RechargePendingTableModel>(__db) {
      @Override
      public String createQuery() {
        // Room's handle runs this once per entity, so an entity whose payment_id matches no row
        // deletes nothing.
        return "DELETE FROM `pending_recharge_table` WHERE `payment_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RechargePendingTableModel value) {
        stmt.bindLong(1, value.getPayment_id());
      }
    };
    this.__preparedStmtOfUpdateRechargeHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE pending_recharge_table SET write_status = ?,status = ?, history_no = ? WHERE payment_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRefund = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the history update, this one matches rows on gas_vol, not payment_id.
        final String _query = "UPDATE pending_recharge_table SET write_status = ?,status = ?, history_no = ? WHERE gas_vol =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnlyWriteStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches write_status alone; status and history_no keep their current values.
        final String _query = "UPDATE pending_recharge_table SET write_status = ? WHERE payment_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCaptureByPaymentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on transaction_id, which is the column deleteCaptureByPaymentId actually filters
        // by.
        final String _query = "DELETE FROM pending_recharge_table WHERE transaction_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPaymentId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_recharge_table WHERE payment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPaymentId_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pending_recharge_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSavedrefund = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Filters on app_table_id; used by deleteSavedrefund.
        final String _query = "DELETE FROM pending_recharge_table WHERE app_table_id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final RechargePendingTableModel article,
      final Continuation<? super Unit> $completion) {
    // The true flag makes Room run the callable on its transaction executor; the returned Object
    // is the suspend result handed back to the Kotlin caller through $completion.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is never reached, so endTransaction in the
        // finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // Goes through the OR IGNORE statement, so calling upsert on a row that already exists
          // leaves that row as it was.
          __insertionAdapterOfRechargePendingTableModel.insert(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePendingInvoice(final RechargePendingTableModel article,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds the entity's payment_id and runs the keyed DELETE; no count is returned to the
          // caller.
          __deletionAdapterOfRechargePendingTableModel.handle(article);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteSavedrefund(final String tableId,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts; binding does not
        // touch the database.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSavedrefund.acquire();
        int _argIndex = 1;
        // A null tableId binds SQL NULL, and app_table_id = NULL is never true in SQL, so that
        // call deletes no rows.
        if (tableId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tableId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release comes after endTransaction inside finally, so the shared statement returns to
          // the pool even when the delete throws.
          __preparedStmtOfDeleteSavedrefund.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void deleteCaptureByPaymentId(final String transactionId) {
    // Blocking call: Room throws here if the current thread is inside a coroutine-based
    // transaction, rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCaptureByPaymentId.acquire();
    int _argIndex = 1;
    // As with the other nullable filters, a null transactionId matches no rows.
    if (transactionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, transactionId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCaptureByPaymentId.release(_stmt);
    }
  }

  @Override
  public List<RechargePendingTableModel> getAllPendingInvoice() {
    final String _sql = "SELECT * FROM pending_recharge_table";
    // Reuse a pooled query object when one is free, otherwise create a new one
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final RoomDatabase _database = __db;
    // Fails fast with an exception if the database reference is null, before any cursor is opened.
    Intrinsics.checkNotNullParameter(_database, "db");
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal; the rows are read straight from the live cursor.
    final Cursor _cursor = DBUtil.query(_database, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop. A missing column throws
      // IllegalArgumentException, so the row mapping below never reads a wrong index.
      final int _cursorIndexOfPaymentId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_id");
      final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "card_no");
      final int _cursorIndexOfPrepaidCode = CursorUtil.getColumnIndexOrThrow(_cursor, "prepaid_code");
      final int _cursorIndexOfTransactionId = CursorUtil.getColumnIndexOrThrow(_cursor, "transaction_id");
      final int _cursorIndexOfGasVol = CursorUtil.getColumnIndexOrThrow(_cursor, "gas_vol");
      final int _cursorIndexOfPaymentAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_amount");
      final int _cursorIndexOfMobileTime = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_time");
      final int _cursorIndexOfUuId = CursorUtil.getColumnIndexOrThrow(_cursor, "uu_id");
      final int _cursorIndexOfHistoryNo = CursorUtil.getColumnIndexOrThrow(_cursor, "history_no");
      final int _cursorIndexOfWriteStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "write_status");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfPosId = CursorUtil.getColumnIndexOrThrow(_cursor, "pos_id");
      final int _cursorIndexOfPaymentChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_channel_id");
      final int _cursorIndexOfAppTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "app_table_id");
      final int _cursorIndexOfIsIncreased = CursorUtil.getColumnIndexOrThrow(_cursor, "is_increased");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "data_type");
      // The list is presized from the row count; an empty table yields an empty list, never null.
      final List<RechargePendingTableModel> _result = new ArrayList<RechargePendingTableModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final RechargePendingTableModel _item;
        final long _tmpPayment_id;
        // payment_id is read as a primitive long with no null check, unlike the fifteen text
        // columns below.
        _tmpPayment_id = _cursor.getLong(_cursorIndexOfPaymentId);
        final String _tmpCard_no;
        // Each text column keeps SQL NULL as a Java null, so callers must handle null for any of
        // these fields.
        if (_cursor.isNull(_cursorIndexOfCardNo)) {
          _tmpCard_no = null;
        } else {
          _tmpCard_no = _cursor.getString(_cursorIndexOfCardNo);
        }
        final String _tmpPrepaid_code;
        if (_cursor.isNull(_cursorIndexOfPrepaidCode)) {
          _tmpPrepaid_code = null;
        } else {
          _tmpPrepaid_code = _cursor.getString(_cursorIndexOfPrepaidCode);
        }
        final String _tmpTransaction_id;
        if (_cursor.isNull(_cursorIndexOfTransactionId)) {
          _tmpTransaction_id = null;
        } else {
          _tmpTransaction_id = _cursor.getString(_cursorIndexOfTransactionId);
        }
        final String _tmpGas_vol;
        if (_cursor.isNull(_cursorIndexOfGasVol)) {
          _tmpGas_vol = null;
        } else {
          _tmpGas_vol = _cursor.getString(_cursorIndexOfGasVol);
        }
        final String _tmpPayment_amount;
        if (_cursor.isNull(_cursorIndexOfPaymentAmount)) {
          _tmpPayment_amount = null;
        } else {
          _tmpPayment_amount = _cursor.getString(_cursorIndexOfPaymentAmount);
        }
        final String _tmpMobile_time;
        if (_cursor.isNull(_cursorIndexOfMobileTime)) {
          _tmpMobile_time = null;
        } else {
          _tmpMobile_time = _cursor.getString(_cursorIndexOfMobileTime);
        }
        final String _tmpUu_id;
        if (_cursor.isNull(_cursorIndexOfUuId)) {
          _tmpUu_id = null;
        } else {
          _tmpUu_id = _cursor.getString(_cursorIndexOfUuId);
        }
        final String _tmpHistory_no;
        if (_cursor.isNull(_cursorIndexOfHistoryNo)) {
          _tmpHistory_no = null;
        } else {
          _tmpHistory_no = _cursor.getString(_cursorIndexOfHistoryNo);
        }
        final String _tmpWrite_status;
        if (_cursor.isNull(_cursorIndexOfWriteStatus)) {
          _tmpWrite_status = null;
        } else {
          _tmpWrite_status = _cursor.getString(_cursorIndexOfWriteStatus);
        }
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        final String _tmpPos_id;
        if (_cursor.isNull(_cursorIndexOfPosId)) {
          _tmpPos_id = null;
        } else {
          _tmpPos_id = _cursor.getString(_cursorIndexOfPosId);
        }
        final String _tmpPayment_channel_id;
        if (_cursor.isNull(_cursorIndexOfPaymentChannelId)) {
          _tmpPayment_channel_id = null;
        } else {
          _tmpPayment_channel_id = _cursor.getString(_cursorIndexOfPaymentChannelId);
        }
        final String _tmpApp_table_id;
        if (_cursor.isNull(_cursorIndexOfAppTableId)) {
          _tmpApp_table_id = null;
        } else {
          _tmpApp_table_id = _cursor.getString(_cursorIndexOfAppTableId);
        }
        final String _tmpIs_increased;
        if (_cursor.isNull(_cursorIndexOfIsIncreased)) {
          _tmpIs_increased = null;
        } else {
          _tmpIs_increased = _cursor.getString(_cursorIndexOfIsIncreased);
        }
        final String _tmpData_type;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpData_type = null;
        } else {
          _tmpData_type = _cursor.getString(_cursorIndexOfDataType);
        }
        // Arguments must stay in the model constructor's parameter order, which here matches the
        // column order of the INSERT.
        _item = new RechargePendingTableModel(_tmpPayment_id,_tmpCard_no,_tmpPrepaid_code,_tmpTransaction_id,_tmpGas_vol,_tmpPayment_amount,_tmpMobile_time,_tmpUu_id,_tmpHistory_no,_tmpWrite_status,_tmpStatus,_tmpPos_id,_tmpPayment_channel_id,_tmpApp_table_id,_tmpIs_increased,_tmpData_type);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateOnlyWriteStatus(final String write_status, final String payment_id) {
    // Runs synchronously on the caller's thread, so it should not be called from the main thread.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnlyWriteStatus.acquire();
    int _argIndex = 1;
    if (write_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, write_status);
    }
    // Bind positions follow the placeholders in order: write_status first, then payment_id in the
    // WHERE clause.
    _argIndex = 2;
    if (payment_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payment_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateOnlyWriteStatus.release(_stmt);
    }
  }

  @Override
  public void updateRechargeHistory(final String write_status, final String status,
      final String history_no, final String payment_id) {
    // payment_id is bound as text against the payment_id column, unlike deleteByPaymentId(long),
    // which binds a long.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRechargeHistory.acquire();
    int _argIndex = 1;
    if (write_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, write_status);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    // history_no is overwritten together with write_status and status; passing null clears it to
    // NULL.
    _argIndex = 3;
    if (history_no == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, history_no);
    }
    _argIndex = 4;
    if (payment_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payment_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRechargeHistory.release(_stmt);
    }
  }

  @Override
  public void updateRefund(final String write_status, final String status, final String history_no,
      final String payment_id) {
    // The fourth argument, though named payment_id, is compared with gas_vol: updateRefund("1",
    // "done", "H7", "123") sets those three columns on every row whose gas_vol is '123'.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRefund.acquire();
    int _argIndex = 1;
    if (write_status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, write_status);
    }
    _argIndex = 2;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 3;
    if (history_no == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, history_no);
    }
    _argIndex = 4;
    if (payment_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payment_id);
    }
    // Every row with that gas_vol is updated in one transaction, so either all of them change or
    // none do.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRefund.release(_stmt);
    }
  }

  @Override
  public void deleteByPaymentId(final long payment_id) {
    // Binds the key as a long, so there is no null case; a value matching no row leaves the table
    // unchanged.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPaymentId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, payment_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPaymentId.release(_stmt);
    }
  }

  @Override
  public void deleteByPaymentId() {
    // Deletes every row in the table: a table holding 5 pending rows holds 0 afterwards.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPaymentId_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPaymentId_1.release(_stmt);
    }
  }

  /**
   * Room calls this to learn which type converters the DAO needs; the empty list means every
   * column is mapped directly as a long or string.
   */
  public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
