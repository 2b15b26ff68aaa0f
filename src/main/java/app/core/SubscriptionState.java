/*
 * A contract for a subscription snapshot: the primary product, the product list and the
 * active-access flag.
 */
package app.core;

import java.util.List;

public interface SubscriptionState {
    ProductInfo getPrimaryProduct();

    List getProductList();

    boolean hasActiveAccess();
}
