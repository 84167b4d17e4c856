/*
 * Pairs SQL text with a step that binds its arguments to a compiled program.
 */
package app.database;

public interface SqlQuery {
    String getSql();

    void bindTo(SqliteProgram statement);
}
