/*
 * Enum of four constants, each carrying a fixed lowercase string label.
 */
package app.core;

public enum Harakat {
    Fathah("fathah"),
    Kasrah("kasrah"),
    Dammah("dammah"),
    Skoon("skoon");
    
    public final String label;

    Harakat(String label) {
        this.label = label;
    }
}
