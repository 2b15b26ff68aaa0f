package app.core;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * One upgrade step of bright-db. Every step brings the tables to the current schema
 * (DatabaseSchemaCallback.createAllTables): missing tables are created, and a table whose
 * columns differ is rebuilt and its rows copied over by column name, so added columns take
 * their DEFAULT values. The third argument is kept as given.
 */
public final class AutoMigrationStep extends Migration {
    public final int kind;

    public AutoMigrationStep(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    private static List<String> columns(SupportSQLiteDatabase db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.query("PRAGMA table_info(`" + table + "`)")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return names;
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
        List<String> tables = new ArrayList<>();
        // Leaves out SQLite's and Android's internal tables and Room's room_master_table, so those
        // are never moved.
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name NOT LIKE 'android_%' AND name != 'room_master_table'")) {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        }
        for (String table : tables) {
            // All tables are renamed before the schema is created so that each current table can
            // take its original name.
            db.execSQL("ALTER TABLE `" + table + "` RENAME TO `_old_" + table + "`");
        }
        new DatabaseSchemaCallback(null).createAllTables(db);
        for (String table : tables) {
            List<String> now = columns(db, table);
            if (!now.isEmpty()) {
                List<String> common = new ArrayList<>(columns(db, "_old_" + table));
                // Keeps old columns that still exist, in the old order. For example, old id, name,
                // tmp against new id, name, level copies id and name; level takes its default and
                // tmp's data is dropped.
                common.retainAll(now);
                String list = "`" + String.join("`,`", common) + "`";
                db.execSQL("INSERT INTO `" + table + "` (" + list + ") SELECT " + list + " FROM `_old_" + table + "`");
            }
            db.execSQL("DROP TABLE `_old_" + table + "`");
        }
    }
}
