/*
 * Builds a copy of a ConditionNode with its types put through a substitution. The constructor
 * seeds the mutable fields (owner, modality, visibility, copyOriginal, kind, substitution,
 * copyOverrides) from the source node. Callers may change these fields before calling build, while
 * dispatchReceiver, name and returnType stay fixed. build creates the new node through newCopy and
 * makes one TypeMapper from SubstitutorFactory. That mapper is then used for the return type,
 * receivers, accessors and overridden nodes, before the lazy value computation is carried over.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class FunctionCopyBuilder {

    /**
     * Source node; every copied part that is not a builder field is read from here during build.
     */
    public final ConditionNode original;
    public KeyCodec owner;
    public ModalityKind modality;
    public VisibilityInfo visibility;
    public PropertyNode copyOriginal;
    /**
     * A value of 2 makes build replace restricted getter and setter visibilities with
     * VisibilityUtils.FALLBACK.
     */
    public int kind;
    /**
     * Starts as Transformer.DEFAULT; it is handed to SubstitutorFactory.create together with the
     * source type parameters.
     */
    public Transformer substitution;
    /**
     * When true, build rebuilds the copy's overridden set from the source's overridden nodes.
     */
    public boolean copyOverrides;
    /**
     * These three are captured once at construction, so later changes to the source node do not
     * reach the copy.
     */
    public final ExtensionMember dispatchReceiver;
    public final DeclName name;
    public final TypeRef returnType;

    public FunctionCopyBuilder(ConditionNode functionDescriptor) {
        this.original = functionDescriptor;
        this.owner = functionDescriptor.owner();
        this.modality = functionDescriptor.modality();
        this.visibility = functionDescriptor.getVisibility();
        this.copyOriginal = null;
        this.kind = functionDescriptor.kind();
        this.substitution = Transformer.DEFAULT;
        this.copyOverrides = true;
        this.dispatchReceiver = functionDescriptor.dispatchReceiver;
        this.name = functionDescriptor.getName();
        this.returnType = functionDescriptor.returnType();
    }

    // Builds a copy with all types substituted; returns null when a required type cannot be substituted.
    public final ConditionNode build() {
        KeyCodec owner2 = this.owner;
        ModalityKind modality2 = this.modality;
        VisibilityInfo visibility2 = this.visibility;
        PropertyNode copyOriginal2 = this.copyOriginal;
        int kind2 = this.kind;
        DeclName name2 = this.name;
        ConditionNode original2 = this.original;
        // The builder's current field values are used here, so any changes made after construction
        // take effect.
        ConditionNode copy = original2.newCopy(owner2, modality2, visibility2, copyOriginal2, kind2, name2);
        List typeParameters = original2.getTypeParameters();
        int size = ((ArrayList) typeParameters).size();
        // Handed to SubstitutorFactory.create and later passed to setTypes as the copy's type
        // parameters.
        ArrayList substitutedTypeParameters = new ArrayList<>(size);
        TypeMapper substitutor = SubstitutorFactory.create(typeParameters, this.substitution, copy, substitutedTypeParameters);
        TypeRef sourceType = this.returnType;
        TypeRef substitutedReturnType = substitutor.substitute(sourceType, TypeVariance2.OUT_VARIANCE);
        if (substitutedReturnType == null) {
            return null;
        }
        // The same source type is substituted again with IN variance. Unlike the OUT result this
        // one is optional: it is applied only when non-null, and a null does not stop the build.
        TypeRef substitutedSecondReturnType = substitutor.substitute(sourceType, TypeVariance2.IN_VARIANCE);
        if (substitutedSecondReturnType != null) {
            copy.setInType(substitutedSecondReturnType);
        }
        ExtensionMember overridden = this.dispatchReceiver;
        ExtensionMember substitutedDispatchReceiver = null;
        // A dispatch receiver on the source must survive substitution; if it does not, the whole
        // build yields null.
        if (overridden != null) {
            substitutedDispatchReceiver = overridden.substitute(substitutor);
            if (substitutedDispatchReceiver == null) {
                return null;
            }
        }
        ExtensionMember substitutedReceiverParameter = null;
        ExtensionMember receiverParameter3 = original2.extensionReceiver;
        // The extension receiver is optional. If its type cannot be substituted, the copy just
        // gets no extension receiver instead of failing.
        if (receiverParameter3 != null) {
            TypeRef substitutedReceiverType = substitutor.substitute(receiverParameter3.type(), TypeVariance2.IN_VARIANCE);
            if (substitutedReceiverType != null) {
                receiverParameter3.value();
                ReceiverTypeValue receiverValue = new ReceiverTypeValue(copy, substitutedReceiverType);
                AnnotationSet annotations = receiverParameter3.getAnnotations();
                substitutedReceiverParameter = new ExtensionMember(copy, receiverValue, annotations);
            }
        }
        ArrayList substitutedContextReceiverParameters = new ArrayList<>();
        // Context receivers whose type cannot be substituted are dropped, and the survivors keep
        // their order and labels.
        for (ExtensionMember contextReceiverParameter : (List<ExtensionMember>) original2.contextReceivers) {
            TypeRef type = substitutor.substitute(contextReceiverParameter.type(), TypeVariance2.IN_VARIANCE);
            ExtensionMember substitutedContextReceiver;
            if (type == null) {
                substitutedContextReceiver = null;
            } else {
                DeclName label = ((ContextValue) contextReceiverParameter.value()).label();
                contextReceiverParameter.value();
                ContextValue contextValue = new ContextValue(copy, type, label);
                AnnotationSet annotations = contextReceiverParameter.getAnnotations();
                substitutedContextReceiver = new ExtensionMember(copy, contextValue, annotations);
            }
            if (substitutedContextReceiver != null) {
                substitutedContextReceiverParameters.add(substitutedContextReceiver);
            }
        }
        // Types are set on the copy before the getter and setter are built from it.
        copy.setTypes(substitutedReturnType, substitutedTypeParameters, substitutedDispatchReceiver, substitutedReceiverParameter, substitutedContextReceiverParameters);
        BaseElement getter = original2.getter;
        SourceRef noSource = Wrapper.NO_SOURCE;
        GetterNode getter2;
        if (getter == null) {
            getter2 = null;
        } else {
            AnnotationSet annotations = getter.getAnnotations();
            VisibilityInfo getterVisibility = original2.getter.getVisibility();
            // With kind 2, a getter visibility that VisibilityUtils.isRestricted reports as
            // restricted becomes FALLBACK. Any other kind, or an unrestricted visibility, keeps
            // the getter's own.
            VisibilityInfo effectiveVisibility = this.kind == 2 && VisibilityUtils.isRestricted(VisibilityUtils.lookup(getterVisibility.delegate.key())) ? VisibilityUtils.FALLBACK : getterVisibility;
            AccessorNode accessor = original2.getter;
            // The new getter takes the builder's modality and kind, but keeps the source
            // accessor's default, external and inline flags. It links to copyOriginal's getter
            // only when copyOriginal is set.
            getter2 = new GetterNode(copy, annotations, this.modality, effectiveVisibility, accessor.isDefault, accessor.isExternal, accessor.isInline, this.kind, this.copyOriginal == null ? null : this.copyOriginal.getter(), noSource);
        }
        if (getter2 != null) {
            GetterNode originalGetter = original2.getter;
            TypeRef getterReturnType = originalGetter.returnType;
            getter2.origin = ConditionNode.copyOrigin(substitutor, originalGetter);
            // The getter's return type is substituted with OUT variance; a getter with no return
            // type gets null.
            getter2.initializeType(getterReturnType != null ? substitutor.substitute(getterReturnType, TypeVariance2.OUT_VARIANCE) : null);
        }
        BaseElement setter = original2.setter;
        BlockNode setter2;
        if (setter == null) {
            setter2 = null;
        } else {
            AnnotationSet annotations = setter.getAnnotations();
            VisibilityInfo setterVisibility = original2.setter.getVisibility();
            VisibilityInfo effectiveVisibility = this.kind == 2 && VisibilityUtils.isRestricted(VisibilityUtils.lookup(setterVisibility.delegate.key())) ? VisibilityUtils.FALLBACK : setterVisibility;
            AccessorNode accessor = original2.setter;
            setter2 = new BlockNode(copy, annotations, this.modality, effectiveVisibility, accessor.isDefault, accessor.isExternal, accessor.isInline, this.kind, this.copyOriginal == null ? null : this.copyOriginal.setter(), noSource);
        }
        if (setter2 != null) {
            // When parameter substitution yields null, a single parameter is created instead. Its
            // type is the owner's built-in default parameter type, and it keeps the annotations of
            // the source setter's first parameter.
            List substitutedParameters = ParameterCopier.substituteParameters(setter2, original2.setter.valueParameters(), substitutor, false, false, null);
            if (substitutedParameters == null) {
                substitutedParameters = Collections.singletonList(BlockNode.createParameter(setter2, BuiltInsLookup.of(this.owner).defaultParameterType(),
                        ((SetterParam) original2.setter.valueParameters().get(0)).getAnnotations()));
            }
            // A setter must end up with exactly one parameter; any other count reports a failure
            // and makes build return null.
            if (substitutedParameters.size() != 1) {
                ErrorReporter.reportFailure();
                return null;
            }
            setter2.origin = ConditionNode.copyOrigin(substitutor, original2.setter);
            SetterParam parameter = (SetterParam) substitutedParameters.get(0);
            // A null parameter is reported with code 6, and then throw null raises a
            // NullPointerException.
            if (parameter == null) {
                BlockNode.reportNull(6);
                throw null;
            }
            setter2.parameter = parameter;
        }
        BaseElement originalBackingField = original2.backingField;
        FieldHolder backingField = null;
        if (originalBackingField != null) {
            // Backing and delegate fields are recreated on the copy with only their annotations
            // carried over.
            backingField = new FieldHolder(originalBackingField.getAnnotations(), copy);
        }
        BaseElement originalDelegateField = original2.delegateField;
        FieldHolder delegateField = null;
        if (originalDelegateField != null) {
            delegateField = new FieldHolder(originalDelegateField.getAnnotations(), copy);
        }
        copy.initialize(getter2, setter2, backingField, delegateField);
        if (this.copyOverrides) {
            SmallSet copiedOverridden = new SmallSet();
            // Each overridden node is substituted with the same mapper and collected into a
            // SmallSet.
            for (PropertyNode override : (Collection<PropertyNode>) original2.overriddenNodes()) {
                copiedOverridden.add(override.substitute(substitutor));
            }
            copy.overridden = copiedOverridden;
        }
        // The value computation is shared only for nodes with a lazy initializer and a non-null
        // computation, together with the source's valueStore.
        if (original2.hasLazyInitializer()) {
            Function0 valueComputation = original2.valueComputation;
            if (valueComputation != null) {
                copy.setValueComputation(original2.valueStore, valueComputation);
            }
        }
        return copy;
    }
}
