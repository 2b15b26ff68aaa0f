/*
 * Pairs a name, checked non-null through getClass, with a TextStyle payload that isn't checked and
 * may be null.
 */
package app.core;

public final class NamedPayload extends AbstractMarker2 {
    public final String name;
    public final TextStyle payload;

    public NamedPayload(String name, TextStyle element) {
        name.getClass();
        this.name = name;
        this.payload = element;
    }
}
