package app.core;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Runs statements against either a {@link SupportSQLiteOpenHelper} or a lazily obtained {@link SupportSQLiteDatabase},
 * keeping used statements in a cache and tracking observers per table name.
 *
 * @param openHelper The open helper to use, or null when a database is given
 * @param database The database to use, or null when an open helper is given
 * @param cacheSize The size of the statement cache
 */
public final class ProgramEditor implements Closeable {

  public final SupportSQLiteOpenHelper openHelper;

  public final ThreadLocal transactionState;

  public final Lazy lazyDelegate;

  public final CloseableLruCache cache;

  public final LinkedHashMap observers;

  /**
   * Registers an observer on a given set of tables.
   *
   * @param observedTables The names of the tables to observe
   * @param observer The observer to add
   */
  public final void addObserver(final String[] observedTables,
      final Observer observer) {
    // The map is guarded by its own monitor, so add and remove do not interleave. Each set is a
    // LinkedHashSet, so adding the same observer twice for a table keeps one entry.
    synchronized (this.observers) {
      for (String observedTable : observedTables) {
        Set set = (Set) this.observers.get(observedTable);
        if (set == null) {
          set = new LinkedHashSet();
          this.observers.put(observedTable, set);
        }

        set.add(observer);
      }
    }
  }

  /** Closes this program editor */
  @Override
  public final void close() throws IOException {
    // The cache is emptied before the open helper or database is closed.
    this.cache.evictAll();

    SupportSQLiteOpenHelper openHelper = this.openHelper;
    // Without an open helper, the database comes from the lazy delegate. Closing reads that value and
    // initializes it if it has not been read yet.
    if (openHelper != null) {
      openHelper.close();
    } else {
      ((SupportSQLiteDatabase) this.lazyDelegate.getValue()).close();
    }
  }

  /**
   * Runs a statement for the given [sql], reusing a cached one when an identifier is given.
   *
   * @param identifier The cache key of the statement. When this is null, the statement is not
   *     cached and is closed after use.
   * @param sql The sql the statement is supplied for
   * @param prepare An optional callback invoked on the statement first
   * @return A [Result] wrapping the outcome
   */
  public final QueryResult acquire(
      final Integer identifier,
      final String sql,
      final Function1 prepare) {
    return new QueryResult(
        this.runWithCache(
            identifier,
            new StatementSupplier(this, sql),
            prepare,
            new StatementFunction(0)));
  }

  /**
   * Removes a given [observer] from the given tables.
   *
   * @param observedTables The names of the observed tables
   * @param observer The observer to remove
   */
  public final void removeObserver(
      final String[] observedTables, final Observer observer) {
    synchronized (this.observers) {
      for (String observedTable : observedTables) {
        Set set = (Set) this.observers.get(observedTable);
        // Tables that never had an observer are skipped. A set left empty stays in the map.
        if (set != null) {
          set.remove(observer);
        }
      }
    }
  }

  public final Object runWithCache(
      final Integer identifier,
      final Function0 supply,
      final Function1 prepare,
      final Function1 consume) {
    CloseableLruCache cache = this.cache;
    SqlStatement sql = null;
    if (identifier != null) {
      // The statement is taken out of the cache rather than read, so no other call can use it
      // while it runs. It goes back in only in the finally block.
      sql = (SqlStatement) cache.remove(identifier);
    }

    if (sql == null) {
      sql = (SqlStatement) supply.invoke();
    }

    Object result;
    try {
      if (prepare != null) {
        prepare.invoke(sql);
      }

      result = consume.invoke(sql);
    } finally {
      // put the statement back into the cache, or close it when it is not cached
      if (identifier != null) {
        SqlStatement previous = (SqlStatement) cache.put(identifier, sql);
        // If another call stored a statement under the same identifier in the meantime, the
        // displaced one is closed here.
        if (previous != null) {
          previous.close();
        }
      } else {
        // An uncached statement is closed even when prepare or consume throws.
        sql.close();
      }
    }

    return result;
  }

  public ProgramEditor(SupportSQLiteOpenHelper openHelper, SupportSQLiteDatabase database, int cacheSize) {
    this.openHelper = openHelper;
    // exactly one of openHelper and database must be given
    boolean exactlyOne = (openHelper != null) ^ (database != null);

    // Fails when both are null or both are given.
    if (!exactlyOne) {
      String message = "Failed requirement.";
      Preconditions2.fail(message);
      // If fail returns, throwing null raises a NullPointerException, so construction never
      // continues.
      throw null;
    }

    this.transactionState = new ThreadLocal();

    this.lazyDelegate = LazyKt.lazy(() -> openHelper != null ? openHelper.getWritableDatabase() : database);

    this.cache = new CloseableLruCache(cacheSize);
    this.observers = new LinkedHashMap();
  }

  public ProgramEditor(SupportSQLiteDatabase database) {
    // A single cache slot is used when only a database is given.
    this(null, database, 1);
  }

}
