/*
 * Describes a built-in function interface of a given arity as a class descriptor. The constructor
 * takes its name from the function kind and arity, builds arity input type parameters P1 to Pn
 * plus one output parameter R, and creates a type constructor and a member scope that both refer
 * back to it. The overrides then return fixed answers (a public abstract interface with no
 * constructors, an empty static scope and no annotations) or hand out the objects made at
 * construction. All of its state is final and set once in the constructor.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

public final class FunctionClassDescriptor extends AbstractClassDescriptor {

    /**
     * Identifiers for the Function and KFunction base types, each pairing a package with a simple
     * name.
     */
    public static final ClassId2 FUNCTION_CLASS_ID =
            new ClassId2(BuiltInPackages.FUNCTION_PACKAGE, KeyCodec.of("Function"));

    public static final ClassId2 K_FUNCTION_CLASS_ID =
            new ClassId2(BuiltInPackages.KFUNCTION_PACKAGE, KeyCodec.of("KFunction"));
    public final int arity;
    public final BuiltInClassDescriptor typeConstructor;
    public final FunctionClassScope scope;
    /**
     * Holds arity contravariant inputs followed by one covariant R, so its size is arity + 1.
     */
    public final List typeParameters;
    public final PackageFragment containingPackage;
    public final NamedFunctionKind kind;
    public final ObservableSource containingDeclaration;


    public FunctionClassDescriptor(ObservableSource containingDeclaration, BuiltInsPackageFragment containingPackage, NamedFunctionKind kind, int arity) {
        // The descriptor's name is kind.nameFor(arity), and toString returns that same name.
        super(containingDeclaration, kind.nameFor(arity));
        this.containingDeclaration = containingDeclaration;

        this.containingPackage = containingPackage;
        this.kind = kind;
        this.arity = arity;

        // Both helpers receive this before typeParameters is assigned below, so if they read that
        // field during their own construction they see null.
        this.typeConstructor = new BuiltInClassDescriptor(this);
        this.scope = new FunctionClassScope(containingDeclaration, this);

        ArrayList arrayList = new ArrayList();
        // IntRange(1, arity, 1) covers 1 to arity inclusive. For example, arity 2 gives P1, P2 and
        // then R at indices 0, 1 and 2, while arity 0 gives an empty range and only R.
        IntProgression progression = new IntRange(1, arity, 1);
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(progression, 10));

        Iterator guardianIterator = progression.iterator();

        // The loop reads the hasNext field through IntStepIterator and takes values through
        // PrimitiveIntIterator.nextInt, so the range's iterator must be both types.
        while (((IntStepIterator) guardianIterator).hasNext) {
            PrimitiveIntIterator expression = (PrimitiveIntIterator) guardianIterator;
            int nextInt = expression.nextInt();

            // The index passed is the current list size, so indices start at 0 while names start
            // at P1.
            arrayList.add(TypeParameterImpl.create(this, TypeVariance2.IN_VARIANCE, KeyCodec.of("P" + nextInt), arrayList.size(), this.containingDeclaration));
            arrayList2.add(Unit.INSTANCE);
        }

        // R is appended last, so its index equals arity.
        arrayList.add(TypeParameterImpl.create(this, TypeVariance2.OUT_VARIANCE, KeyCodec.of("R"), arrayList.size(), this.containingDeclaration));
        this.typeParameters = CollectionsKt.k0(arrayList);
        Dispatcher dispatcher = KindDispatchers.DEFAULT;

        NamedFunctionKind kind1 = this.kind;

        dispatcher.getClass();
        kind1.getClass();
        // The results of these kind comparisons are not used.
        if (!kind1.equals(PlainFunctionKind.INSTANCE) && !kind1.equals(ReflectFunctionKind.INSTANCE) && !kind1.equals(ReflectSuspendFunctionKind.INSTANCE)) {
            kind1.equals(SuspendFunctionKind.INSTANCE);
        }
    }

    @Override
    public final ParameterInfo getContainingDeclaration() {
        return containingPackage;
   }

    @Override
    public final Collection getConstructors() {
        return EmptyCollections.EMPTY;
    }

    @Override
    public final FunctionDescriptor getTypeConstructor() {
        return typeConstructor;
    }

    @Override
    public final Visibility getVisibility() {
        Visibility visibility = Visibilities.PUBLIC;
        visibility.getClass();
        return visibility;
    }

    @Override
    public final ClassKind getKind() {
        return ClassKind.INTERFACE;
    }

    @Override
    public final boolean isValue() {
        return false;
    }

    @Override
    public final ModalityKind getModality() {
        return ModalityKind.ABSTRACT;
    }

    @Override
    public final boolean isData() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isInner() {
        return false;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isActual() {
        return false;
    }

    @Override
    public final Wrapper getWrapper() {
        return Wrapper.DEFAULT;
    }

    @Override
    public final boolean isCompanionObject() {
        return false;
    }

    @Override
    public final boolean isFun() {
        return false;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final LoopNode getPrimaryConstructor() {
        return null;
    }

    @Override
    public final MemberScope getStaticScope() {
        return EmptyMemberScope.INSTANCE;
    }

    @Override
    public final List getDeclaredTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final MemberScope getUnsubstitutedMemberScope(DefaultHolder refiner) {
        // The refiner is ignored; every call returns the one scope built in the constructor.
        return this.scope;
    }

    @Override
    public final ValueClassRepresentation getValueClassRepresentation() {
        return null;
    }

    @Override
    public final KeyedCollection getAnnotations() {
        return AnnotationDefaults.EMPTY;
    }

    @Override
    public final String toString() {
        String name = getName().asString();
        name.getClass();
        return name;
    }


}
