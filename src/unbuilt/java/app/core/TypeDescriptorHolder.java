/*
 * Contract exposing two related descriptors: a KotlinType2 and a TypeHolder.
 */
package app.core;

public interface TypeDescriptorHolder {
    public KotlinType2 getFirstDescriptor();
    public TypeHolder getSecondDescriptor();
}
