/*
 * List item for a topic, holding its label, subtitle, selection state and icon, with its position
 * passed to the base item.
 */
package app.core;

public final class TopicItem extends ListItemBase {
    public final String label;
    public final String subtitle;
    public final boolean isSelected;
    public final IconRes icon;

    public TopicItem(String label, String subtitle, boolean isSelected, IconRes icon, Position position) {
        super(position);
        this.label = label;
        this.subtitle = subtitle;
        this.isSelected = isSelected;
        this.icon = icon;
    }
}
