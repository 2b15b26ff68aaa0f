package app.core;

/**
 * Describes the "$identify" command.
 */
public final class IdentifyCommand extends NamedEvent {

    @Override
    public String getName() {
        // The exact string is the event's wire name, so renaming it changes what receivers see.
        return "$identify";
    }
}
