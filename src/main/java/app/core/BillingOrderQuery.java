/*
 * Bundles what one billing-order query needs: the owning query set, its SQL text and a row mapper.
 * The kind flag only changes the label that toString returns.
 */
package app.core;

import kotlin.jvm.functions.Function1;

/** Billing order query, selected either by id or by purchase token. */
public final class BillingOrderQuery {

    public final int kind;

    public final BillingOrderQueries database;

    public final String sql;

    public final Function1 mapper;

    public BillingOrderQuery(BillingOrderQueries database, String sql, Function1 mapper, int kind) {
        this.kind = kind;
        this.database = database;
        this.sql = sql;
        this.mapper = mapper;
    }

    @Override
    public final String toString() {
        // Kind 0 gets the by-id label, and every other value, not only 1, gets the purchase-token
        // label.
        if (kind == 0) {
            return "BillingOrder.sq:selectById";
        } else {
            return "BillingOrder.sq:selectByPurchaseToken";
        }
    }
}
