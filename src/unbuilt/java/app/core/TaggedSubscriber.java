package app.core;

/**
 * Adds no members to SubscriptionBase and only narrows the type.
 */
public interface TaggedSubscriber extends SubscriptionBase {
}
