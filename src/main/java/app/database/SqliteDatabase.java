/*
 * Declares the database operations callers use: transaction control, raw SQL execution, statement
 * compilation and cursor queries, where a SqlQuery supplies both the SQL and its bindings. Being
 * Closeable, it is released with close.
 */
package app.database;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    void execSql(String sql) throws SQLException;

    void endTransaction();

    void setTransactionSuccessful();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    SqliteStatement compileStatement(String sql);

    Cursor query(SqlQuery query);

    Cursor queryWithCancel(SqlQuery query, CancellationSignal cancellationSignal);

    Cursor rawQuery(String sql);

    boolean isOpen();
}
