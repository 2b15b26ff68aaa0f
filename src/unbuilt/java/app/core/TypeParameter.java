package app.core;

import java.util.List;

/**
 * Describes a type parameter: its owner, position, variance, upper bounds and original form, and
 * whether it is captured or reified.
 */
public interface TypeParameter extends TypeNode {
    ContainingDeclaration getContainingDeclaration();

    int getIndex();

    TypeParameter getOriginal();

    TypeVariance2 getVariance();

    List getUpperBounds();

    boolean isCaptured();

    boolean isReified();
}
