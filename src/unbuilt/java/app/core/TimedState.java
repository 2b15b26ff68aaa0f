package app.core;

/**
 * BaseState subtype that adds a mutable long time field.
 */
public final class TimedState extends BaseState {

    public long time;
}
