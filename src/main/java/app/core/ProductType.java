/*
 * Separates products bought once in-app from products billed by subscription.
 */
package app.core;

public enum ProductType {
    IN_APP,
    SUBSCRIPTION
}
