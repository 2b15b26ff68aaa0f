/*
 * Immutable pairing of a text and a nullable Boolean, exposed as a ListeningModel.
 */
package app.core;

public final class StringBooleanPair implements ListeningModel {
    public final String text;
    public final Boolean value;

    public StringBooleanPair(String text, Boolean value) {
        this.text = text;
        this.value = value;
    }
}
