/*
 * Writes and deletes BillingOrder rows through a SQL driver, then tells the query layer which
 * queries the change affects. Each write binds its arguments through a StatementBinder, runs the
 * statement, and calls notifyQueries so observers of those queries can refresh.
 */
package app.core;

import io.reactivex.rxjava3.core.Scheduler;

public final class BillingOrderRepository {
    public final BillingOrderQueries database;
    public final Scheduler queries;

    public BillingOrderRepository(BillingOrderQueries database, Scheduler queries) {
        this.database = database;
        this.queries = queries;
    }

    /** Stores the order, replacing a stored one with the same id. */
    public final void insertBillingOrder(BillingOrder order) {
        // Column values follow the placeholder order of the statement; purchaseScreen is encoded
        // by the database adapter before binding, and a row with the same id is replaced rather
        // than duplicated.
        Object[] columns = {order.getId(), order.getProductId(), this.database.adapter.value.encode(order.getPurchaseScreen()),
                order.getPrice(), order.isTrial(), order.isManual(), order.getPurchaseToken()};
        ((ProgramEditor) this.database.driver).acquire(null, "INSERT OR REPLACE INTO BillingOrder(id, productId, purchaseScreen, price, isTrial, isManual, purchaseToken) VALUES (?, ?, ?, ?, ?, ?, ?)", new StatementBinder(columns, 5));
        this.database.notifyQueries(new AffectedQueries(7));
    }

    /**
     * Deleting an id that has no row changes nothing in the table, yet notifyQueries is still
     * called afterwards.
     */
    public final void deleteBillingOrder(String orderId) {
        ((ProgramEditor) this.database.driver).acquire(1183495253, "DELETE FROM BillingOrder WHERE id = ?", new StatementBinder(orderId, 4));
        this.database.notifyQueries(new AffectedQueries(9));
    }
}
