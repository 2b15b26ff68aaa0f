/*
 * Each invoke builds a fresh ProgramStatement for the same sql, taking the database from the
 * editor's lazyDelegate at that moment, not at construction.
 */
package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.functions.Function0;

/** Makes a new statement for the sql on the editor's database. */
public final class StatementSupplier implements Function0 {
    public final ProgramEditor editor;
    public final String sql;

    public StatementSupplier(ProgramEditor editor, String sql) {
        this.editor = editor;
        this.sql = sql;
    }

    @Override
    public Object invoke() {
        return new ProgramStatement((SupportSQLiteDatabase) editor.lazyDelegate.getValue(), sql);
    }
}
