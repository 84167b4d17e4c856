/*
 * A bindable program that can also be executed, either as an update/delete returning an int or as
 * an insert returning a long.
 */
package app.database;

public interface SqliteStatement extends SqliteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
