/*
 * A stateless singleton: the one shared INSTANCE stands for the banner wherever it appears.
 */
package app.core;

/**
 * The training tab's banner shown on the last day of the free access.
 */
public final class LastDayItem extends EmptyAbstractBase {
    public static final LastDayItem INSTANCE = new LastDayItem();
}
