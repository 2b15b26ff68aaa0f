/*
 * Marks a list entry that can report a text label.
 */
package app.core;

public interface TitledItem extends ListEntry {
    String getLabel();
}
