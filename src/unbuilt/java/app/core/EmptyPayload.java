/*
 * Concrete PayloadBase subtype that declares no members of its own.
 */
package app.core;

public final class EmptyPayload extends PayloadBase {
}
