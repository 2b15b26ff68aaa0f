/*
 * Gives query blocks a connection over the open SupportSQLiteDatabase and wraps them as RxJava
 * sources. prepare turns an SQL text into a Cursor2. The factories wait until subscription and
 * then run the block inside a transaction on the writable database.
 */
package app.core;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import kotlin.jvm.functions.Function1;

/**
 * The connection the DAO query blocks receive (Room 2.7's SQLiteConnection), here over Room
 * 2.6.1's SupportSQLiteDatabase.
 */
public final class Database {
    public final SupportSQLiteDatabase db;

    public Database(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public Cursor2 prepare(String sql) {
        return new Cursor2(db, sql);
    }

    /** Room 2.6's query form: the rows of a statement without arguments as a Cursor. */
    public Cursor rawQuery(String sql) {
        return db.query(sql);
    }

    /** Runs the block on a connection of the database when the Single is subscribed; writes run in one transaction so observers are notified. */
    public static <T> Single<T> createSingle(RoomDatabase database, Function1<Database, T> block) {
        // fromCallable does nothing until subscribed and then runs on the subscribing thread; an
        // exception from the block fails the Single.
        return Single.fromCallable(() -> database.runInTransaction(() -> block.invoke(new Database(database.getOpenHelper().getWritableDatabase()))));
    }

    /** As createSingle, for a block that may find nothing: a null result completes empty. */
    public static <T> Maybe<T> createMaybe(RoomDatabase database, Function1<Database, T> block) {
        // A Single cannot emit null, so Optional carries a null result through and is then turned
        // into an empty Maybe.
        return createSingle(database, connection -> java.util.Optional.ofNullable(block.invoke(connection)))
                .flatMapMaybe(found -> found.isPresent() ? Maybe.just(found.get()) : Maybe.empty());
    }
}
