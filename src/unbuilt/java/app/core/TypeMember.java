/*
 * Adds nothing to TypedDescriptor; ClassSignature reads parameter types through it.
 */
package app.core;

public interface TypeMember extends TypedDescriptor {}
