/*
 * Function descriptor that also records a containing declaration, return type, visibility, source
 * and annotations. The constructor validates its base arguments through checkedWrapper before the
 * superclass receives them. createSubstitutedCopy builds a new instance that keeps these five
 * values from this one while taking the substituted parameters. It also copies substitution data
 * across, so the copy carries the same substitution state.
 */
package app.core;

public final class ReceiverAwareDescriptor extends BaseFunctionDescriptor implements CombinedCallback {
    public final DeclarationData containingDeclaration;
    public final TitledItem annotations;
    public final TypeReference returnType;
    public final VisibilityInfo visibility;
    public final SourceElement source;

    public ReceiverAwareDescriptor(ParameterInfo parameterInfo, BaseFunctionDescriptor original, KeyedCollection keyedCollection, KeyCodec keyCodec, int i, DeclarationData declarationData, TypeReference typeReference, VisibilityInfo visibilityInfo, SourceElement sourceElement, TitledItem titledItem, Wrapper wrapper) {
        // checkedWrapper runs inside the super call because nothing can execute in a constructor
        // before super; this is where arguments are validated and the wrapper is defaulted.
        super(parameterInfo, original, keyedCollection, keyCodec, i, checkedWrapper(parameterInfo, keyedCollection, keyCodec, i, typeReference, sourceElement, wrapper));
        this.containingDeclaration = declarationData;
        this.returnType = typeReference;
        this.visibility = visibilityInfo;
        this.source = sourceElement;
        this.annotations = titledItem;
    }

    /**
     * Each getClass call throws NullPointerException on a null argument. An int of 0 is also
     * rejected, since throwing null raises NullPointerException. A null wrapper becomes
     * Wrapper.DEFAULT.
     */
    private static Wrapper checkedWrapper(ParameterInfo parameterInfo, KeyedCollection keyedCollection, KeyCodec keyCodec, int i, TypeReference typeReference, SourceElement sourceElement, Wrapper wrapper) {
        Wrapper wrapper2;
        parameterInfo.getClass();
        keyedCollection.getClass();
        keyCodec.getClass();
        if (i == 0) {
            throw null;
        }
        typeReference.getClass();
        sourceElement.getClass();
        wrapper2 = wrapper == null ? Wrapper.DEFAULT : wrapper;
        return wrapper2;
    }

    @Override
    public final DeclarationElement getContainingDeclaration() {
        return this.containingDeclaration;
    }

    @Override
    public final FunctionDescriptor createSubstitutedCopy(int i, KeyedCollection keyedCollection, ParameterInfo parameterInfo, IdentifierNode identifierNode, KeyCodec keyCodec, Wrapper wrapper) {
        parameterInfo.getClass();
        if (i == 0) {
            throw null;
        }
        keyedCollection.getClass();
        KeyCodec name;
        // A null name means the copy keeps this descriptor's own name, which must then be
        // non-null.
        if (keyCodec == null) {
            name = getName();
            name.getClass();
        } else {
            name = keyCodec;
        }
        // The passed node becomes the copy's original, so it must be a BaseFunctionDescriptor or
        // the cast fails.
        ReceiverAwareDescriptor receiverAwareDescriptor = new ReceiverAwareDescriptor(parameterInfo, (BaseFunctionDescriptor) identifierNode, keyedCollection, name, i, this.containingDeclaration, this.returnType, this.visibility, this.source, this.annotations, wrapper);
        receiverAwareDescriptor.substitutionData = this.substitutionData;
        return receiverAwareDescriptor;
    }

    @Override
    public final TitledItem getAnnotations() {
        return this.annotations;
    }

    @Override
    public final VisibilityInfo getVisibility() {
        return this.visibility;
    }

    @Override
    public final TypeReference getReturnType() {
        return this.returnType;
    }
}
