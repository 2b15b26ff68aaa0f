package app.core;

/**
 * Empty abstract subclass of StateBase that adds no members.
 */
public abstract class BaseState extends StateBase {
}
