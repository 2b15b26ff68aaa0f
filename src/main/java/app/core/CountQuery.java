package app.core;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A DAO's single-number query (COUNT/SUM) with Long arguments; no row or SQL NULL gives 0. */
public final class CountQuery implements Function1<Database, Integer> {
    public final String sql;
    public final List<Long> args;

    public CountQuery(String sql, List<Long> args) {
        this.sql = sql;
        this.args = args;
    }

    @Override
    public Integer invoke(Database database) {
        Cursor2 statement = database.prepare(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindLong(i + 1, args.get(i));
            }
            return statement.step() && !statement.isNull(0) ? (int) statement.getLong(0) : 0;
        } finally {
            statement.close();
        }
    }
}
