/*
 * Value holding a link's kind, its optional label and whether it is an applink. For kind 2,
 * toString gives "Applink" or "Unclassified", followed by the label in parentheses when there is
 * one, e.g. "Applink(home)".
 */
package app.core;

public final class LinkType {

    public final int kind;
    public final boolean isApplink;
    public final String label;

    public LinkType(String label, boolean isApplink, int kind) {
        this.kind = kind;
        this.label = label;
        this.isApplink = isApplink;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                String name = "Unclassified";
                if (this.isApplink) {
                    name = "Applink";
                }
                String label = this.label;
                if (label != null) {
                    name = name + '(' + label + ')';
                }
                return name;
            default:
                return super.toString();
        }
    }

    /**
     * Sets the same three fields as the other constructor, with a different parameter order.
     */
    public LinkType(boolean isApplink, String label, int kind) {
        this.kind = kind;
        this.isApplink = isApplink;
        this.label = label;
    }
}
