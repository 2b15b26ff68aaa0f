package app.core;

/**
 * Link classification; the kind field picks the toString format.
 */
public final class LinkType {

    public final int kind;
    public final boolean isApplink;
    public final String label;

    public LinkType(String str, boolean z, int i) {
        this.kind = i;
        this.label = str;
        this.isApplink = z;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            // Example: an applink labelled "x" prints as "Applink(x)"; with no label it prints
            // only "Unclassified" or "Applink".
            case 2:
                String str2 = "Unclassified";
                if (this.isApplink) {
                    str2 = "Applink";
                }
                String str3 = this.label;
                if (str3 != null) {
                    str2 = str2 + '(' + str3 + ')';
                }
                return str2;
            default:
                return super.toString();
        }
    }

    /**
     * Same as the other constructor with the first two arguments swapped.
     */
    public LinkType(boolean z, String str, int i) {
        this.kind = i;
        this.isApplink = z;
        this.label = str;
    }
}
