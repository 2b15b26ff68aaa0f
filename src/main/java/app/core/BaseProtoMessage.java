/*
 * Abstract subtype of MessageBase that adds no members of its own.
 */
package app.core;

public abstract class BaseProtoMessage extends MessageBase {
}
