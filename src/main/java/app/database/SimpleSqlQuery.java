/*
 * Holds one SQL string with an optional array of positional arguments, and in bindTo binds each
 * argument to a statement according to its runtime type. Arguments are bound in array order. A
 * null array binds nothing. An unsupported type throws partway through, after the earlier
 * positions are already bound.
 */
package app.database;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

public final class SimpleSqlQuery implements SqlQuery {
    public final String sql;
    public final Object[] bindArgs;

    /**
     * The array reference is stored as given, so changes the caller makes to it before bindTo are
     * what gets bound.
     */
    public SimpleSqlQuery(String query, Object[] bindArgs) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.sql = query;
        this.bindArgs = bindArgs;
    }

    public SimpleSqlQuery(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.sql = query;
        this.bindArgs = null;
    }

    @Override
    public final String getSql() {
        return this.sql;
    }

    @Override
    public final void bindTo(SqliteProgram statement) {
        // A null array, as left by the one-argument constructor, skips binding entirely.
        if (this.bindArgs != null) {
            Object[] args = this.bindArgs;
            int index = 0;

            for (int length = args.length; index < length; ++index) {
                Object arg = args[index];
                // Bind positions are 1-based
                int i = index + 1;

                // Null is tested first because it matches no instanceof check and would otherwise
                // reach the final branch and throw.
                if (arg == null) {
                    ((FrameworkSQLiteProgram)statement).bindNull(i);
                } else if (arg instanceof byte[]) {
                    byte[] v = (byte[])arg;
                    ((FrameworkSQLiteProgram)statement).bindBlob(i, v);
                } else if (arg instanceof Float) {
                    // A Float is widened to double, since floating values are only bound as
                    // doubles.
                    float v = ((Number)arg).floatValue();
                    ((FrameworkSQLiteProgram)statement).bindDouble(i, (double)v);
                } else if (arg instanceof Double) {
                    double v = ((Number)arg).doubleValue();
                    ((FrameworkSQLiteProgram)statement).bindDouble(i, v);
                } else if (arg instanceof Long) {
                    long v = ((Number)arg).longValue();
                    ((FrameworkSQLiteProgram)statement).bindLong(i, v);
                } else if (arg instanceof Integer) {
                    // Integer, Short and Byte all widen to long; for example an Integer 7 at array
                    // index 1 becomes bindLong(2, 7L).
                    long v = (long)((Number)arg).intValue();
                    ((FrameworkSQLiteProgram)statement).bindLong(i, v);
                } else if (arg instanceof Short) {
                    long v = (long)((Number)arg).shortValue();
                    ((FrameworkSQLiteProgram)statement).bindLong(i, v);
                } else if (arg instanceof Byte) {
                    long v = (long)((Number)arg).byteValue();
                    ((FrameworkSQLiteProgram)statement).bindLong(i, v);
                } else if (arg instanceof String) {
                    String v = (String)arg;
                    ((FrameworkSQLiteProgram)statement).bindString(i, v);
                } else {
                    // Any other type, such as a Character or a BigDecimal, lands here and throws.
                    if (!(arg instanceof Boolean)) {
                        throw new IllegalArgumentException("Cannot bind " + arg + " at index " + i + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String");
                    }

                    // Booleans are stored as integers: true binds 1 and false binds 0.
                    long v = ((Boolean)arg).booleanValue() ? 1L : 0L;
                    ((FrameworkSQLiteProgram)statement).bindLong(i, v);
                }
            }

        }
    }
}
