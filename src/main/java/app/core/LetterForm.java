/*
 * Three letter forms (Initial, Medial, Final), each carrying its lowercase name as a string value.
 */
package app.core;

public enum LetterForm {
    Initial("initial"),
    Medial("medial"),
    Final("final");

    public final String value;

    LetterForm(String value) {
        this.value = value;
    }
}
