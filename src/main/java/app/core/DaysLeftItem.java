/*
 * Holds the ready-made text to display; no count or date is kept here.
 */
package app.core;

/**
 * The training tab's row with the days of access left (or the last-day / expired text).
 */
public final class DaysLeftItem extends EmptyAbstractBase {
    public final String label;

    public DaysLeftItem(String label) {
        this.label = label;
    }
}
