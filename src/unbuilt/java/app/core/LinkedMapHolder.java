/*
 * Holder for a map that keeps its entries in insertion order.
 */
package app.core;

import java.util.LinkedHashMap;

public final class LinkedMapHolder extends BaseHolder {
    public final LinkedHashMap map = new LinkedHashMap<>();
}
