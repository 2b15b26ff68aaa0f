/*
 * Builds the billing order lookups, maps their rows to BillingOrder, and notifies the listeners on
 * changed tables after a write. Each select method binds one value into a BillingOrderQuery that
 * maps every cursor row through mapRow, and executeAsOneOrNull runs such a query. notifyQueries
 * reads the driver's observer map only while holding its lock.
 */
package app.core;

import android.database.Cursor;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The BillingOrder queries of the billing database (SQLDelight's generated BillingOrderQueries):
 * the driver, the purchaseScreen column adapter, the select queries and change notices.
 */
public final class BillingOrderQueries {
    public final ProgramEditor driver;
    public final ValueHolder3 adapter;

    public BillingOrderQueries(ProgramEditor driver, ValueHolder3 adapter) {
        this.driver = driver;
        this.adapter = adapter;
    }

    /** Tells the observers of each table the provider names that its rows changed. */
    public final void notifyQueries(Function1 tableProvider) {
        // Table names are gathered first, through the callback, and the set drops any table named
        // twice.
        Set<String> tables = new LinkedHashSet<>();
        tableProvider.invoke((Function1<String, Unit>) table -> {
            tables.add(table);
            return Unit.INSTANCE;
        });
        // Listeners go into a set, so a listener on two changed tables gets a single call.
        Set<Object> listeners = new LinkedHashSet<>();
        synchronized (driver.observers) {
            for (String table : tables) {
                Set set = (Set) driver.observers.get(table);
                // A table with no observers has no entry and is skipped.
                if (set != null) {
                    listeners.addAll(set);
                }
            }
        }
        // Listeners are called after the lock is released, so other threads can use the observer
        // map while they run.
        for (Object listener : listeners) {
            ((Observer) listener).queryResultsChanged();
        }
    }

    public final BillingOrderQuery selectById(String id) {
        // The query binds the id and maps every matching row through mapRow.
        return new BillingOrderQuery(this, id, cursor -> mapRow((Cursor) cursor), 0);
    }

    public final BillingOrderQuery selectByPurchaseToken(String purchaseToken) {
        return new BillingOrderQuery(this, purchaseToken, cursor -> mapRow((Cursor) cursor), 1);
    }

    private BillingOrder mapRow(Cursor cursor) {
        // Column order is fixed: 0, 1, 3 and 6 are strings, 2 is decoded into a PaywallScreen
        // through the adapter, and 4 and 5 are flags. A flag is true only for exactly 1, so 0 and
        // 2 both read false.
        return new BillingOrder(cursor.getString(0), cursor.getString(1),
                (PaywallScreen) adapter.value.decode(cursor.getString(2)), cursor.getString(3),
                cursor.getLong(4) == 1L, cursor.getLong(5) == 1L, cursor.getString(6));
    }

    /** Runs the query (EventHandler kind 16); gives the first row through the query's mapper, or null when no row matches. */
    public final Object executeAsOneOrNull(BillingOrderQuery query) {
        return new EventHandler(16, null).apply(query);
    }
}
