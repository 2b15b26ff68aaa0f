package app.core;

/**
 * Deletes billing orders and notifies the queries that observe them.
 */
public final class BillingOrderRepository {
    public final BillingOrderQueries database;
    public final Scheduler queries;

    public BillingOrderRepository(BillingOrderQueries database, Scheduler queries) {
        this.database = database;
        this.queries = queries;
    }

    public final void deleteBillingOrder(String orderId) {
        ((ProgramEditor) this.database.driver).execute(1183495253, "DELETE FROM BillingOrder WHERE id = ?", new StatementBinder(orderId, 4));
        // Watchers are notified only after the delete executes, so they see the new state.
        this.database.notifyQueries(new AffectedQueries(9));
    }
}
