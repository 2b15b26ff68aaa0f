/*
 * Lists three purchase states a caller can hold: purchased, pending or unknown.
 */
package app.core;

public enum PurchaseState {
 PURCHASED,
 PENDING,
 UNKNOWN
}
