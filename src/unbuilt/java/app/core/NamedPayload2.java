/*
 * Payload that pairs a name and a description with a DirectionModel, on top of the position kept
 * by PayloadBase; name and description must be non-null.
 */
package app.core;

public final class NamedPayload2 extends PayloadBase {
    public final String description;
    public final DirectionModel config;
    public final String name;

    public NamedPayload2(String name, String description, DirectionModel directionModel, Position position) {
        super(position);
        name.getClass();
        description.getClass();
        this.name = name;
        this.description = description;
        this.config = directionModel;
    }
}
