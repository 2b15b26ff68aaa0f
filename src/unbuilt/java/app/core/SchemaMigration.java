/*
 * Describes a step from startVersion to endVersion. Its default migrate methods only throw qf3
 * unless a subclass overrides them. migrateDriver accepts only an oy4, which it unwraps to its d
 * field and passes to migrate2; any other Database fails at once.
 */
package app.core;

public abstract class SchemaMigration {
    public final int startVersion;

    public final int endVersion;

    public SchemaMigration(int startVersionValue, int endVersionValue) {
        this.startVersion = startVersionValue;
        this.endVersion = endVersionValue;
    }

    public void migrate2(Program migrationDatabase) {
        migrationDatabase.getClass();
        String message = "Migration functionality with a SupportSQLiteDatabase (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.";
        throw new qf3(message);
    }

    public void migrateDriver(Database driver) {
        driver.getClass();
        if (!(driver instanceof oy4)) {
            String message = "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.";
            throw new qf3(message);
        } else {
            migrate2(((oy4) driver).d);
        }
    }
}
