/*
 * Two product kinds, each holding a fixed lowercase string code.
 */
package app.core;

public enum ProductType {
    INAPP("inapp"), SUBS("subs");

    public final String productType;

    ProductType(String productType) {
        this.productType = productType;
    }
}
