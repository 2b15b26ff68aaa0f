/*
 * FunctionBase2 subclass that stores the ClassDescriptor given to its constructor.
 */
package app.core;

public final class ViewModelHolder extends FunctionBase2 {
    public final ClassDescriptor source;

    public ViewModelHolder(ClassDescriptor source) {
        this.source = source;
    }
}
