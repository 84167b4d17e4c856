/*
 * Binds long, string or null values to positions of a compiled program, which is itself closeable.
 */
package app.database;

import java.io.Closeable;

public interface SqliteProgram extends Closeable {
    void bindLong(int index, long value);

    void bindString(int index, String value);

    void bindNull(int index);
}
