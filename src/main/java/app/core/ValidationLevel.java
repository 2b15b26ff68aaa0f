/*
 * Three levels, each carrying a lowercase label that matches its name.
 */
package app.core;

public enum ValidationLevel {
    IGNORE("ignore"),
    WARN("warn"),
    STRICT("strict");
    
    public final String label;

    ValidationLevel(String label) {
        this.label = label;
    }
}
