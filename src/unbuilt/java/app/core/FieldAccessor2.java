/*
 * Declares the operations an implementation supplies to create, fill, parse, merge, copy, compare,
 * hash and size messages, which are passed either as Object or as typed handles.
 */
package app.core;

public interface FieldAccessor2 {
    void clear(Object message);

    void parseFrom(Object message, byte[] data, int offset, int limit, ParseState state);

    boolean equals(StateHandle first, StateHandle second);

    int getSerializedSize(StateHandle message);

    int hashCode(GeneratedMessage message);

    boolean isInitialized(Object message);

    void mergeFrom(Object message, DispatchHandler handler);

    StateHandle newInstance();

    void copy(Object target, Object source);
}
