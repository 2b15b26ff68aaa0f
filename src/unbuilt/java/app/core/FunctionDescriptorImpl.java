/*
 * A descriptor node built on ConditionNode. It keeps five extra references: a containing
 * declaration, a dispatch receiver, return-type info, a return-type holder and a kind. The
 * constructor passes its first thirteen arguments and Wrapper.DEFAULT to the base class and
 * null-checks several of them. newCopy builds a new instance from a new receiver, visibility,
 * name, modality, body type and codec and carries over everything else. isExternal reads a flag
 * from the containing declaration.
 */
package app.core;

public final class FunctionDescriptorImpl extends ConditionNode implements CombinedCallback {
    public final ContainingDeclaration containingDeclaration;
    public final ReceiverParameter dispatchReceiverParameter;
    public final ReturnTypeInfo extensionReceiverParameter;
    public final ReturnTypeHolder returnType;
    public final TitledItem kind;

    public FunctionDescriptorImpl(
            ParameterInfo receiverParameterDescriptor,
            Visibility functionDescriptor,
            KeyedCollection annotations,
            Name name,
            Modality kind,
            boolean modality,
            KeyCodec visibilityFlag,
            int isTailrec,
            boolean isSuspend,
            boolean isExpect,
            boolean isActual,
            boolean isDelegated,
            boolean isContractFun,
            ContainingDeclaration flags,
            ReceiverParameter dispatchReceiverParameter,
            ReturnTypeInfo extensionReceiverParameter,
            ReturnTypeHolder list,
            TitledItem returnType
    ) {
        // The base constructor receives isContractFun before isActual, the reverse of this
        // constructor's parameter order, so match arguments by position with care.
        super(receiverParameterDescriptor, functionDescriptor, annotations, name, kind, modality, visibilityFlag, isTailrec, Wrapper.DEFAULT, isSuspend, isExpect, isContractFun, isActual, isDelegated);
        receiverParameterDescriptor.getClass();
        annotations.getClass();
        name.getClass();
        kind.getClass();
        visibilityFlag.getClass();
        // isTailrec is an int, and zero is rejected: throw null raises NullPointerException.
        if (isTailrec == 0) {
            throw null;
        }
        dispatchReceiverParameter.getClass();
        // The fields come from parameters with different names: flags is stored as
        // containingDeclaration, list as returnType and returnType as kind. flags itself is not
        // null-checked.
        this.containingDeclaration = flags;
        this.dispatchReceiverParameter = dispatchReceiverParameter;
        this.extensionReceiverParameter = extensionReceiverParameter;
        this.returnType = list;
        this.kind = returnType;
    }

    @Override
    public final Declaration getContainingDeclaration() {
        return containingDeclaration;
    }

    @Override
    public final ConditionNode newCopy(
            ParameterInfo receiverParameterDescriptor,
            Name name,
            Modality modality,
            Visibility visibility,
            int bodyType,
            KeyCodec xCompatibility
    ) {
        receiverParameterDescriptor.getClass();
        name.getClass();
        modality.getClass();
        if (bodyType == 0) {
            throw null;
        }
        xCompatibility.getClass();
        // external is recomputed from the shared containing declaration, so a copy is external
        // exactly when the original is.
        KeyedCollection annotations = getAnnotations();
        boolean external = this.isExternal();
        ReturnTypeHolder list = this.returnType;
        TitledItem kind = this.kind;
        // Arguments line up with the constructor by position. visibility fills the second slot and
        // modality the fifth; this.isNullable fills the sixth; xCompatibility and bodyType fill
        // the seventh and eighth. The current isConst, isVar, external, isDelegated and
        // isContractFun fill the five booleans that follow. The last five references are shared
        // with this instance, not duplicated.
        FunctionDescriptorImpl functionDescriptorImpl = new FunctionDescriptorImpl(receiverParameterDescriptor, visibility, annotations, name, modality, this.isNullable, xCompatibility, bodyType, this.isConst, this.isVar, external, this.isDelegated, this.isContractFun, this.containingDeclaration, this.dispatchReceiverParameter, this.extensionReceiverParameter, list, kind);
        return functionDescriptorImpl;
    }

    @Override
    public final ReturnTypeInfo getReturnTypeInfo() {
        return extensionReceiverParameter;
    }

    @Override
    public final boolean isExternal() {
        // A null containingDeclaration makes this throw NullPointerException, and so does newCopy,
        // which calls it.
        return Flags.EXTERNAL.test(this.containingDeclaration.visibility);
    }

    @Override
    public final ReceiverParameter getDispatchReceiver() {
        return dispatchReceiverParameter;
    }

    @Override
    public final TitledItem getKind() {
        return kind;
    }
}
